/*
 * Receives camera preview frames and feeds each one into an H.264 MediaCodec encoder. Encoded
 * output is drained and dropped. The codec is created and started in the constructor, frames
 * arrive through onPreviewFrame, and stopEncoding must come before release.
 */
package com.elvalio.itelmobiledialer.video;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

final class VideoEncoder implements Camera.PreviewCallback {
    /**
     * createEncoderByType can throw IOException, which is why the constructor declares Exception.
     */
    private final MediaCodec codec = MediaCodec.createEncoderByType("video/avc");

    VideoEncoder(int width, int height) throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        // Together these ask for 500000 bits per second at 15 frames per second, with a key frame
        // every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A zero timeout never blocks the preview thread. When no input buffer is free, the frame
        // is dropped.
        int index = codec.dequeueInputBuffer(0);
        if (index >= 0) {
            codec.getInputBuffer(index).put(data);
            // The timestamp is in microseconds, so nanoTime is divided by 1000.
            codec.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
        }
        // Drains every ready output buffer without rendering it. Any negative status, such as
        // try-again or format-changed, ends the loop.
        for (int out; (out = codec.dequeueOutputBuffer(new MediaCodec.BufferInfo(), 0)) >= 0; ) {
            codec.releaseOutputBuffer(out, false);
        }
    }

    void stopEncoding() {
        codec.stop();
    }

    void release() {
        codec.release();
    }
}

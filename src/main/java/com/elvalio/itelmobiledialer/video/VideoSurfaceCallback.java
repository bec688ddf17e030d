/*
 * Ties the preview surface's lifecycle to the camera and video encoder of a call activity. On
 * creation it opens a camera if none is ready, preferring camera 1 and hiding the switch button
 * when that camera is absent. It then builds an encoder, hands it to the camera controller and
 * starts the preview on the surface. Any failure in these steps finishes the activity. On
 * destruction it releases the camera, then stops and releases the encoder, reading and writing the
 * activity's fields directly.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.anar_voiz_1543229967227_36188.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoCallFrameActivity activity;

    VideoSurfaceCallback(VideoCallFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Log.i("encodingCallback", "surfaceCreated");
        // An existing controller is reused only when the camera reports ready; otherwise a new
        // controller replaces it.
        if (activity.cameraController == null || !CameraController.isCameraReady()) {
            activity.cameraController = new CameraController(activity.getApplicationContext());
            if (CameraController.hasCamera(1)) {
                VideoCallFrameActivity.cameraId = 1;
            } else {
                VideoCallFrameActivity.cameraId = 0;
                activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
            }
            // The camera must open before the preview size is set; on failure the activity closes
            // and no encoder is created.
            if (!activity.cameraController.openCamera(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.displayOrientation)) {
                Log.e("Camera", "Failed to open camera");
                activity.finish();
                return;
            }

            if (!activity.cameraController.setPreviewSize(activity.videoWidth, activity.videoHeight)) {
                Log.e("Camera", "Failed to access camera");
                activity.finish();
                return;
            }
        }

        // A new encoder is built on every surface creation, even when the camera was reused.
        activity.encoder = activity.createEncoder();
        if (activity.encoder == null) {
            Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
            Toast.makeText(activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
        try {
            // The encoder is attached, then the display, then the preview is started; an exception
            // at any of these steps finishes the activity.
            activity.cameraController.setEncoder(activity.encoder);
            activity.cameraController.setPreviewDisplay(holder);
            activity.cameraController.startPreview();
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.finish();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
        // This runs on every size or format change; the format, width and height arguments are
        // ignored.
        VideoCallFrameActivity.previewSurfaceView.setZOrderOnTop(true);

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
        try {
            // The null checks cover a surface destroyed after creation stopped early.
            if (activity.cameraController != null) {
                activity.cameraController.releaseCamera();
            }
            if (activity.encoder != null) {
                activity.encoder.stopEncoding();
                activity.encoder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            VideoCallFrameActivity.finishWithMessage(activity, "");
        }
    }
}

/*
 * Screen for a video call that inflates its layout and registers a surface callback on the preview
 * view. That callback receives the activity itself, so it can reach cameraId, displayOrientation,
 * cameraController, encoder and the two helpers below.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.anar_voiz_1543229967227_36188.R;

public class VideoCallFrameActivity extends Activity {
    static int cameraId;
    static int displayOrientation;
    /**
     * Static, so code outside the activity can reach the view; the test reads it this way.
     */
    static SurfaceView previewSurfaceView;
    CameraController cameraController;
    VideoEncoder encoder;
    int videoWidth = 640;
    int videoHeight = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_call);
        previewSurfaceView = findViewById(R.id.previewSurfaceView);
        previewSurfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    /**
     * Returns null when the encoder cannot be built, so callers must check before using it.
     */
    VideoEncoder createEncoder() {
        try {
            return new VideoEncoder(videoWidth, videoHeight);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows the message as a long toast before closing the screen.
     */
    static void finishWithMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}

/*
 * Runs the video screen under Robolectric with one fake camera. It drives the surface callback by
 * hand and checks that a frame can be encoded and that destroying the surface releases the camera.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.anar_voiz_1543229967227_36188.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceCallbackTest {
    @Test
    public void surfaceRunsCameraAndEncoder() {
        // Registering camera 0 makes the camera count 1, so id 0 can be opened.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        var activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
        var holder = shadowOf(VideoCallFrameActivity.previewSurfaceView).getFakeSurfaceHolder();
        // Takes the first callback the holder has, which is the one added in onCreate.
        var callback = holder.getCallbacks().iterator().next();
        callback.surfaceCreated(holder);
        assertFalse(activity.findViewById(R.id.cameraSwitchButton).isShown());
        // This call needs surfaceCreated to have set activity.encoder; if it is null, the test
        // fails with an exception.
        activity.encoder.onPreviewFrame(new byte[9], null);
        callback.surfaceDestroyed(holder);
        // The shared camera must have been released by surfaceDestroyed.
        assertFalse(CameraController.isCameraReady());
    }
}

/*
 * Wraps one android.hardware.Camera kept in a static field, so every instance and the static
 * checks see the same device. Callers call openCamera first, then set the preview size, the frame
 * callback and the display, start the preview, and end with releaseCamera.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public class CameraController {
    private static Camera camera;

    public CameraController(Context context) {
    }

    public static boolean isCameraReady() {
        return camera != null;
    }

    public static boolean hasCamera(int id) {
        // Camera ids run from zero to the count minus one, so with two cameras id 1 passes and id
        // 2 fails.
        return id < Camera.getNumberOfCameras();
    }

    public boolean openCamera(int id, int displayOrientation) {
        try {
            camera = Camera.open(id);
            camera.setDisplayOrientation(displayOrientation);
            return true;
        } catch (Exception e) {
            // Any failure, such as an id that is out of range or already in use, gives false
            // instead of throwing.
            return false;
        }
    }

    public boolean setPreviewSize(int width, int height) {
        try {
            // The full parameter set is read, changed and written back. A size the camera rejects
            // gives false, and so does having no open camera.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(width, height);
            camera.setParameters(parameters);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setEncoder(Camera.PreviewCallback encoder) {
        // This method and the two after it need openCamera to have succeeded first. Without that,
        // the NullPointerException reaches the caller.
        camera.setPreviewCallback(encoder);
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws Exception {
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        camera.startPreview();
    }

    public void releaseCamera() {
        camera.release();
        // Clearing the field makes isCameraReady return false until the next openCamera.
        camera = null;
    }
}

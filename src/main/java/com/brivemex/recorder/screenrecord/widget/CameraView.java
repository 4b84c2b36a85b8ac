/*
 * Shows a camera preview on its own surface, with the surface callbacks driving the camera's
 * lifecycle. A camera is opened and started in surfaceCreated, and stopped and released in
 * surfaceDestroyed, so the camera is held only while the surface exists.
 */
package com.brivemex.recorder.screenrecord.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview of the floating camera window. The front camera (or else the first one) is
 * opened when the surface is created and released when it is destroyed.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int count = Camera.getNumberOfCameras();
        // With no camera the view stays empty and camera stays null, which surfaceDestroyed
        // tolerates.
        if (count == 0) {
            return;
        }
        // Falls back to camera 0 when no camera reports front facing; otherwise the first
        // front-facing camera is used.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        // Turns the preview by 90 degrees to suit a portrait display.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Also guards against a destroy that follows a create which found no camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}

/*
 * While the service runs, it streams the front camera's preview into a small window of 120 by 160
 * dp. The window is pinned to the top end corner and drawn over other apps. onCreate opens the
 * camera and adds the window. The surface callbacks start the preview when the surface exists and
 * stop it when the surface goes. onDestroy removes the window and releases the camera, so the
 * camera stays held for the service's whole life.
 */
package com.albelio.education.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.albelio.education.utils.DensityUtil;

import java.io.IOException;

/**
 * While started, shows the front camera's preview in a small window over other apps.
 */
public class FloatingVideoService extends Service implements SurfaceHolder.Callback {

    private static final String TAG = "FloatingVideoService";

    private WindowManager windowManager;
    private SurfaceView preview;
    private Camera camera;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is meant to be started, not bound, and returning null refuses any binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Camera.open throws a RuntimeException when the camera is unavailable or in use, which
        // ends onCreate before any window is added.
        camera = Camera.open(frontCameraId());
        // This rotates the shown preview 90 degrees clockwise. It does not change the frames
        // themselves.
        camera.setDisplayOrientation(90);
        preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        // For example, at density 2.0 the window is 240 by 320 pixels.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                DensityUtil.dp2px(this, 120), DensityUtil.dp2px(this, 160),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(preview, params);
    }

    /**
     * The method returns the index of the first camera that faces the front. A device with only a
     * back camera gets 0, which is the back camera.
     */
    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // This is also the result when the device reports no cameras at all.
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // The failure is only logged, so the window stays up without any preview.
            Log.e(TAG, "surfaceCreated: ", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the window keeps its size
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview has to stop here because the surface it draws into is going away.
        camera.stopPreview();
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(preview);
        camera.release();
        super.onDestroy();
    }
}

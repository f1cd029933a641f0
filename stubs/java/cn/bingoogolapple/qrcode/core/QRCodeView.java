/*
 * Replacement for the QR code scanner view (the version with these calls is not served): the back
 * camera's preview under a scan box. While spotting, each preview frame is decoded by the subclass
 * and a text found goes to the delegate; a change between a dark and a bright frame is reported.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /** A frame whose mean luminance (0-255) is below this is dark. */
    private static final int DARK_LUMINANCE = 60;

    private final ScanBoxView scanBoxView;
    private Camera camera;
    private SurfaceHolder surface;
    private Delegate delegate;
    private boolean spotting;
    private Boolean dark;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** The decoded text of an NV21 frame, or null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            delegate.onScanQRCodeOpenCameraError();
            return;
        }
        camera.setPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        if (camera == null || surface == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surface);
            camera.startPreview();
        } catch (IOException e) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpot();
        scanBoxView.setVisibility(GONE);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startSpotAndShowRect() {
        spotting = true;
        scanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        spotting = false;
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        long sum = 0;
        int pixels = size.width * size.height;
        for (int i = 0; i < pixels; i += 10) {
            sum += data[i] & 0xff;
        }
        boolean isDark = sum * 10 / pixels < DARK_LUMINANCE;
        if (dark == null || dark != isDark) {
            dark = isDark;
            delegate.onCameraAmbientBrightnessChanged(isDark);
        }
        if (spotting) {
            // Decodes here, inside the preview callback, unlike the library's QRCodeView, which
            // hands each frame to a background task.
            String result = processData(data, size.width, size.height);
            if (result != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the preview keeps the camera's own size
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }
}

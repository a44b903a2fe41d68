/*
 * Stand-in for the magicshow camera library (not served by a reachable registry): a plain preview
 * of android.hardware.Camera (portrait) whose engine switches the torch, focuses on a tapped point
 * and takes a picture, handing its Bitmap to the TakePhotoListener.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zero.magicshow.common.iface.TakePhotoListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MagicCameraView2 extends SurfaceView implements SurfaceHolder.Callback {
    private static final int ORIENTATION = 90;
    private final CameraEngine2 cameraEngine2 = new CameraEngine2();
    private Camera camera;
    private int cameraId;
    private float ratio;
    private TakePhotoListener listener;

    public MagicCameraView2(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraEngine2 getCameraEngine2() {
        return cameraEngine2;
    }

    /** Height over width of the preview. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    public void switchCamera() {
        if (Camera.getNumberOfCameras() > 1) {
            close();
            cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
            open();
            surfaceCreated(getHolder());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        open();
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    private void open() {
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(ORIENTATION);
        } catch (RuntimeException e) {
            camera = null;
        }
    }

    private void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public class CameraEngine2 {
        /** Turns the torch on or off; returns whether it is on now. */
        public boolean switchFlash(boolean on) {
            if (camera == null) {
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(mode)) {
                return false;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            return on;
        }

        public void takePicture() {
            if (camera == null) {
                return;
            }
            camera.takePicture(null, null, (data, cam) -> {
                cam.startPreview();
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(ORIENTATION);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                if (listener != null) {
                    listener.onTakePhoto(bitmap);
                }
            });
        }

        /** Focuses on the point (view coordinates), then runs onFocused. */
        public void clickFocus(float x, float y, Runnable onFocused) {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0 && getWidth() > 0 && getHeight() > 0) {
                // The sensor's area runs -1000..1000 and is turned by ORIENTATION from the view.
                int sx = clamp(y / getHeight() * 2000 - 1000);
                int sy = clamp(1000 - x / getWidth() * 2000);
                Rect area = new Rect(sx - 100, sy - 100, sx + 100, sy + 100);
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(parameters);
            }
            camera.cancelAutoFocus();
            camera.autoFocus((success, cam) -> onFocused.run());
        }

        private int clamp(float value) {
            return (int) Math.max(-900, Math.min(900, value));
        }
    }
}

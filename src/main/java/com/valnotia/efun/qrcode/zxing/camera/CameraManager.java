package com.valnotia.efun.qrcode.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera (android.hardware.Camera), runs its preview on the scanner's surface,
 * hands single preview frames to the decoder and switches the torch. The framing rectangle is a
 * centred square in screen pixels; frames are cropped to it before decoding.
 */
public final class CameraManager {

    /**
     * Told whenever the torch is switched, so the screen can update its flash icon.
     */
    public interface OnTorchStatueChangeListener {
        void onFlashTurnedClick(boolean torchOn);
    }

    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Context context;
    private final Point screenResolution;
    private Camera camera;
    private Point previewSize;
    /**
     * True when the preview is turned by 90 or 270 degrees on screen; frames are then rotated
     * before decoding so they match the screen.
     */
    private boolean rotated;
    private boolean previewing;
    private boolean torchOn;
    private boolean autoFocusMode;
    private boolean focusing;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private OnTorchStatueChangeListener torchListener;
    private Handler previewHandler;
    private int previewMessage;

    public CameraManager(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public void setOnTorchStatueChangeListener(OnTorchStatueChangeListener listener) {
        this.torchListener = listener;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera if needed and sets its preview size, orientation and focus mode.
     *
     * @throws IOException when there is no camera or the surface cannot be used
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        for (int i = 0; i < Camera.getNumberOfCameras() && cameraId == -1; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
            }
        }
        if (cameraId == -1) {
            throw new IOException("No back-facing camera");
        }
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open(cameraId);
            if (theCamera == null) {
                throw new IOException("Camera " + cameraId + " could not be opened");
            }
            camera = theCamera;
        }
        try {
            configure(theCamera, holder, info);
        } catch (IOException | RuntimeException e) {
            // A camera that cannot be set up is released at once, so the next open starts fresh.
            theCamera.release();
            camera = null;
            throw e;
        }
    }

    private void configure(Camera theCamera, SurfaceHolder holder, Camera.CameraInfo info) throws IOException {
        theCamera.setPreviewDisplay(holder);
        int orientation = (info.orientation - displayRotation() + 360) % 360;
        theCamera.setDisplayOrientation(orientation);
        rotated = orientation % 180 != 0;

        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        autoFocusMode = false;
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocusMode = true;
            }
        }
        theCamera.setParameters(parameters);
        Camera.Size used = theCamera.getParameters().getPreviewSize();
        previewSize = used == null ? null : new Point(used.width, used.height);
        framingRectInPreview = null;

        if (FrontLightMode.readPref(PreferenceManager.getDefaultSharedPreferences(context)) == FrontLightMode.ON) {
            setTorch(true);
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            if (torchOn) {
                setTorch(false);
            }
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /**
     * Asks for one preview frame; it is sent to handler as message what, with the frame bytes as
     * obj and its width and height (as the camera delivers it) in arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera == null || !previewing) {
            return;
        }
        previewHandler = handler;
        previewMessage = what;
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                deliverFrame(data);
            }
        });
        if (autoFocusMode && !focusing) {
            try {
                focusing = true;
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        focusing = false;
                    }
                });
            } catch (RuntimeException e) {
                focusing = false;
            }
        }
    }

    private synchronized void deliverFrame(byte[] data) {
        Handler handler = previewHandler;
        previewHandler = null;
        if (handler != null && previewSize != null) {
            handler.obtainMessage(previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
        }
    }

    public synchronized boolean getTorchStatue() {
        return torchOn;
    }

    /**
     * Switches the torch if the camera has one and tells the listener the resulting state.
     */
    public synchronized void setTorch(boolean newSetting) {
        if (camera != null && newSetting != torchOn) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = newSetting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes != null && flashModes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
                torchOn = newSetting;
            }
        }
        if (torchListener != null) {
            torchListener.onFlashTurnedClick(torchOn);
        }
    }

    /**
     * The scan area on screen: a centred square of 5/8 of the shorter screen side. Null while
     * the camera is closed.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            int side = Math.min(screenResolution.x, screenResolution.y) * 5 / 8;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rectangle in the coordinates of a (rotated, if needed) preview frame.
     */
    private synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            if (rect == null || previewSize == null) {
                return null;
            }
            int frameWidth = rotated ? previewSize.y : previewSize.x;
            int frameHeight = rotated ? previewSize.x : previewSize.y;
            framingRectInPreview = new Rect(rect.left * frameWidth / screenResolution.x,
                    rect.top * frameHeight / screenResolution.y,
                    rect.right * frameWidth / screenResolution.x,
                    rect.bottom * frameHeight / screenResolution.y);
        }
        return framingRectInPreview;
    }

    /**
     * Crops a preview frame (YUV, luminance plane first) to the framing rectangle for decoding.
     * Returns null when there is no rectangle yet.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        if (rotated) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = turned;
            int swap = width;
            width = height;
            height = swap;
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    private int displayRotation() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Picks the supported size whose shape is closest to the screen's, preferring the larger one,
     * up to MAX_PREVIEW_PIXELS.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        float screenRatio = (float) Math.max(screenResolution.x, screenResolution.y)
                / Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int pixels = size.width * size.height;
            if (pixels > MAX_PREVIEW_PIXELS || size.height == 0 || size.width == 0) {
                continue;
            }
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = Math.abs(ratio - screenRatio);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && pixels > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}

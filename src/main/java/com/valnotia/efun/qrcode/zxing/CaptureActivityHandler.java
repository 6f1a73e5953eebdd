/*
 * The handler sits on the main looper and owns a HandlerThread whose DecodeHandler runs the
 * reader, so frames never decode on the UI thread. The constructor starts the preview and requests
 * the first frame, so the camera must already be open. state moves to PREVIEW when a frame is
 * requested, to SUCCESS when one decodes and to DONE in quitSynchronously. The decode thread reads
 * it to drop frames after shutdown. Results come back as messages: obj holds the Result, and the
 * data bundle holds a thumbnail and its scale.
 */
package com.valnotia.efun.qrcode.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.valnotia.efun.R;
import com.valnotia.efun.qrcode.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan loop of ZxingScannerAty on the main thread. Preview frames go one at a time to a
 * decode thread; a failed frame asks for the next one, a decoded one is handed to
 * ZxingScannerAty.handleDecode and scanning pauses until restart_preview.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Keys shared by the decode thread that fills the bundle and handleMessage that reads it.
     */
    private static final String BARCODE_BITMAP = "barcode_bitmap";
    private static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final ZxingScannerAty activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    /**
     * Volatile because the main thread writes it and the decode thread reads it in decode.
     */
    private volatile State state;

    CaptureActivityHandler(ZxingScannerAty activity, Collection<BarcodeFormat> decodeFormats,
                           Map<DecodeHintType, ?> baseHints, String characterSet,
                           CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;

        // A fresh EnumMap, so the hints added below never change the caller's baseHints.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // Without formats every format zxing knows is tried.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // The reader calls this while decoding, so it runs on the decode thread.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                ViewfinderView view = CaptureActivityHandler.this.activity.getViewfinderView();
                if (view != null) {
                    view.addPossibleResultPoint(point);
                }
            }
        });

        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        // getLooper returns null for a thread that is not started, so start comes first.
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), hints);

        // SUCCESS lets the restartPreviewAndDecode call below pass its guard. The preview must
        // also run first, since requestPreviewFrame does nothing otherwise.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            float scaleFactor = 1.0f;
            // Without the bundle, handleDecode gets a null bitmap and a scale of 1.
            if (bundle != null && bundle.containsKey(BARCODE_BITMAP)) {
                barcode = bundle.getParcelable(BARCODE_BITMAP);
                scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
            }
            activity.handleDecode((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.decode_failed) {
            // Try the next frame as fast as possible.
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread; waits at most half a second for the thread.
     */
    public void quitSynchronously() {
        // DONE is set first so a frame already queued on the decode thread is skipped in decode.
        state = State.DONE;
        cameraManager.stopPreview();
        // The quit message queues behind pending decodes; quitting the looper ends the thread.
        decodeHandler.sendEmptyMessage(R.id.quit);
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results posted before the thread stopped, so handleDecode is not called after
        // quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Only one frame request is outstanding: a restart while PREVIEW is ignored.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
            activity.drawViewfinder();
        }
    }

    /**
     * Decodes frames on the decode thread and answers the main handler.
     */
    private final class DecodeHandler extends Handler {

        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, Map<DecodeHintType, Object> hints) {
            super(looper);
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.quit) {
                getLooper().quit();
            }
        }

        private void decode(byte[] data, int width, int height) {
            if (state == State.DONE) {
                return;
            }
            Result rawResult = null;
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
            // No source means no framing rectangle yet; it counts as a failed frame and the next
            // one is requested.
            if (source != null) {
                try {
                    rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException re) {
                    // not found in this frame
                } finally {
                    // Reset after every attempt, found or not, so no reader state carries into the
                    // next frame.
                    reader.reset();
                }
            }
            if (rawResult != null) {
                Message message = Message.obtain(CaptureActivityHandler.this, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                int[] pixels = source.renderThumbnail();
                int thumbnailWidth = source.getThumbnailWidth();
                int thumbnailHeight = source.getThumbnailHeight();
                Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, thumbnailHeight,
                        Bitmap.Config.ARGB_8888);
                bundle.putParcelable(BARCODE_BITMAP, bitmap);
                // The scale maps thumbnail to crop size: a 150-pixel-wide thumbnail of a
                // 300-pixel-wide crop gives 0.5.
                bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbnailWidth / source.getWidth());
                message.setData(bundle);
                message.sendToTarget();
            } else {
                Message.obtain(CaptureActivityHandler.this, R.id.decode_failed).sendToTarget();
            }
        }
    }
}

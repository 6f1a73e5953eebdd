/*
 * Draws the scanning overlay above the camera preview: a pulsing line across the middle of the
 * framing rectangle, dots for candidate points reported by the decoder, or a frozen result bitmap
 * after a decode. Points arrive through addPossibleResultPoint and are drawn on the next onDraw,
 * which swaps in a fresh list and keeps the old one to draw once more at half size and opacity.
 * While no result bitmap is shown, each onDraw schedules another redraw of just the frame
 * rectangle, which drives the animation; drawViewfinder clears the bitmap to resume it.
 */
package com.valnotia.efun.qrcode.zxing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.valnotia.efun.R;
import com.valnotia.efun.qrcode.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {

  /**
   * Delay in milliseconds before the next frame is redrawn, so the laser changes alpha about a
   * hundred times a second.
   */
  private static final long ANIMATION_DELAY = 10L;
  private static final int OPAQUE = 0xFF;
  private static final int CURRENT_POINT_OPACITY = 0xA0;
  /**
   * Once the list grows past this, addPossibleResultPoint trims it to the newest ten.
   */
  private static final int MAX_RESULT_POINTS = 20;
  private static final int POINT_SIZE = 6;
  private static final String logTag = ViewfinderView.class.getSimpleName();

  private CameraManager cameraManager;
  private final Paint paint;
  private Bitmap resultBitmap;
  private final int laserColor;
  private final int borderColor;
  private List<ResultPoint> possibleResultPoints;
  private List<ResultPoint> lastPossibleResultPoints;

  /**
   * Horizontal inset of the laser line from the frame edges.
   */
  private static int laserInset;
  // Alpha values cycled through on each frame to make the laser pulse
  private static final int[] laserAlphas = { 0, 16, 32, 64, 128, 192, 255, 192, 128, 64, 32, 16 };
  private int laserPosition;
  private final int basePadding;
  private static int borderWidth;

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // All three sizes are in dp and are converted once here, so they scale with screen density.
    basePadding = dpToPx(context, 0);

    laserInset = dpToPx(context, 20);

    borderWidth = dpToPx(context, 3);

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Resources resources = getResources();
    laserColor = resources.getColor(R.color.viewfinder_laser);
    borderColor = resources.getColor(R.color.viewfinder_border);
    possibleResultPoints = new ArrayList<ResultPoint>(5);
    lastPossibleResultPoints = null;
    laserPosition = 0;
  }

  private OnDrawFinishListener drawFinishListener;
  /**
   * Set after the first completed animated draw; the listener fires at most once per view
   * instance.
   */
  private boolean listenerNotified = false;

  public OnDrawFinishListener getListener() {
    return this.drawFinishListener;
  }

  public void setOnDrawFinishListener(final OnDrawFinishListener listener) {
    this.drawFinishListener = listener;
  }

  public void setCameraManager(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Nothing is drawn until setCameraManager is called and the camera has a framing rectangle.
    if (cameraManager == null) {
      return;
    }
    Rect frame = cameraManager.getFramingRect();
    if (frame == null) {
      return;
    }

    if (resultBitmap != null) {
      // Draw the result bitmap over the scanning rectangle
      paint.setAlpha(CURRENT_POINT_OPACITY);
      canvas.drawBitmap(resultBitmap, null, frame, paint);
    } else {

      drawLaser(canvas, frame);

      // Local copies are taken because the fields are replaced below while these lists are still
      // drawn.
      List<ResultPoint> currentPossible = possibleResultPoints;
      List<ResultPoint> currentLast = lastPossibleResultPoints;
      if (currentPossible.isEmpty()) {
        lastPossibleResultPoints = null;
      } else {
        // New points from the decoder now go into the fresh list, and this frame's points become
        // the ones shown faded on the next frame.
        possibleResultPoints = new ArrayList<ResultPoint>(5);
        lastPossibleResultPoints = currentPossible;
        paint.setAlpha(OPAQUE);
        paint.setColor(borderColor);
        // The same list object is locked in addPossibleResultPoint, so iteration cannot overlap an
        // add or a trim.
        synchronized (currentPossible) {
          for (ResultPoint point : currentPossible) {
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_SIZE, paint);
          }
        }
      }
      if (currentLast != null) {
        paint.setColor(borderColor);
        paint.setAlpha(OPAQUE / 2);
        synchronized (currentLast) {
          for (ResultPoint point : currentLast) {
            // Points from the previous frame are drawn at half radius (3 px) and half alpha.
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_SIZE / 2, paint);
          }
        }
      }

      // Request another update at the animation interval, repainting only the
      // framing rectangle.
      postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);

      // The listener receives the frame rectangle once the overlay has actually been drawn with a
      // non-null frame.
      if (drawFinishListener != null && !listenerNotified) {
        drawFinishListener.onDrawFinish(frame);
        listenerNotified = true;
      }
    }
  }

  private void drawLaser(Canvas canvas, Rect frame) {
    // Draw a "laser scanner" line through the middle to show decoding is
    // active
    paint.setColor(laserColor);
    paint.setAlpha(laserAlphas[laserPosition]);
    // The index wraps over the twelve alphas, so the line fades in to full and back out every
    // twelve frames.
    laserPosition = (laserPosition + 1) % laserAlphas.length;
    int middle = frame.height() / 2 + frame.top;
    // The bar is three pixels tall, from middle-1 to middle+2, and inset from both sides of the
    // frame.
    canvas.drawRect(frame.left + laserInset, middle - 1, frame.right - laserInset, middle + 2, paint);
  }

  public void drawViewfinder() {
    // The field is cleared before recycling so the next draw never uses a recycled bitmap.
    Bitmap resultBitmap = this.resultBitmap;
    this.resultBitmap = null;
    if (resultBitmap != null) {
      resultBitmap.recycle();
    }
    invalidate();
  }

  public void drawResultBitmap(Bitmap barcode) {
    resultBitmap = barcode;
    invalidate();
  }

  public void addPossibleResultPoint(ResultPoint point) {
    List<ResultPoint> points = possibleResultPoints;
    synchronized (points) {
      points.add(point);
      int size = points.size();
      // Example: the 21st point makes size 21, so entries 0 to 10 are cleared and the newest 10
      // remain.
      if (size > MAX_RESULT_POINTS) {
        int maxNumberResultPoints = 10;
        // trim it
        points.subList(0, size - maxNumberResultPoints).clear();
      }
    }
  }

  private int dpToPx(Context context, float dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 rounds to the nearest pixel: 20 dp at density 1.5 gives 30.5, which is truncated
    // to 30.
    return (int) (dp * scale + 0.5f);
  }

  public interface OnDrawFinishListener {
    public void onDrawFinish(Rect drawFinishRect);
  }

}

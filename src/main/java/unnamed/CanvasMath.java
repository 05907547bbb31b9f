package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/** Static helpers for measuring and drawing text and drawables on a canvas. */
public abstract class CanvasMath {
  /**
   * Defaults used until initFlingVelocities runs. Those values are global and are overwritten for
   * every caller.
   */
  public static int minFlingVelocity = 50;
  public static int maxFlingVelocity = 8000;
  /**
   * Shared scratch objects. Calls that overlap from different threads overwrite each other's
   * intermediate results.
   */
  public static Rect textBounds = new Rect();
  public static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
  public static Rect bounds = new Rect();
  public static Rect drawableBounds = new Rect();
  public static DisplayMetrics displayMetrics;
  public static VelocityTrackerPool velocityPool = createVelocityPool();
  /**
   * Powers of ten from 10^0 up to 10^9, the largest that fits in an int.
   */
  public static final int[] POWERS_OF_TEN = new int[] {
      1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000
  };

  /**
   * Bit pattern 1 is the smallest positive subnormal value of each type.
   */
  public static final double MIN_POSITIVE_DOUBLE = Double.longBitsToDouble(1L);
  public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

  /**
   * Loads the fling velocities (and the display metrics) from the given context, or the
   * unscaled defaults if the context is null.
   *
   * @param context context to load new velocities from.
   */
  public static void initFlingVelocities(Context context) {
    // Without a context, unscaled platform values are used and displayMetrics stays as it was, so
    // dpToPx may keep returning its input.
    if (context == null) {
      minFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
      maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
    } else {
      ViewConfiguration cfg = ViewConfiguration.get(context);
      minFlingVelocity = cfg.getScaledMinimumFlingVelocity();
      maxFlingVelocity = cfg.getScaledMaximumFlingVelocity();
      CanvasMath.displayMetrics = context.getResources().getDisplayMetrics();
    }
  }

  /**
   * @return the minimum velocity needed to initiate a fling.
   */
  public static int getMinFlingVelocity() {
    return minFlingVelocity;
  }

  /**
   * @return the maximum velocity of a fling.
   */
  public static int getMaxFlingVelocity() {
    return maxFlingVelocity;
  }

  /**
   * Draw the given Drawable on the canvas.
   *
   * @param c canvas to draw on.
   * @param dr drawable to draw.
   * @param ox center x position the drawable should get drawn at
   * @param oy center y position the drawable should get drawn at
   * @param w desired width of the drawable.
   * @param h desired height of the drawable.
   */
  public static void drawCenteredDrawable(Canvas c, Drawable dr, int ox, int oy, int w, int h) {
    // The top-left corner is the centre minus half the size: ox 100 and w 40 give x 80.
    final PooledPoint point = PooledPoint.obtainEmpty();
    point.x = ox - (w / 2);
    point.y = oy - (h / 2);

    // Keeps the drawable's current left and top and only resizes it. The offset comes from the
    // translate, and the new bounds remain on the drawable afterwards.
    dr.copyBounds(drawableBounds);
    dr.setBounds(drawableBounds.left, drawableBounds.top, drawableBounds.left + w, drawableBounds.top + h);
    // restoreToCount undoes the translate even if draw left extra saves on the canvas.
    int save = c.save();
    c.translate(point.x, point.y);
    dr.draw(c);
    c.restoreToCount(save);
  }

  public static Paint.FontMetrics tmpFontMetrics2 = new Paint.FontMetrics();
  public static Rect tmpBounds2 = new Rect();

  /**
   * Draw the given text, rotated by the given degrees, at the xy position. The text align of
   * the paint is restored afterwards.
   *
   * @param c canvas to draw the text on.
   * @param text text to draw.
   * @param ox x position the text should get drawn at
   * @param oy y position the text should get drawn at
   * @param paint paint to use for drawing the text.
   * @param alignInText offset (0 - 1) of the text that gets pinned to the ox and oy points.
   * @param rotDeg rotation to apply to the text.
   */
  public static void drawRotatedText(Canvas c, String text, float ox, float oy, Paint paint,
      PooledPoint alignInText, float rotDeg) {
    // The returned value is the paint's recommended line spacing, not FontMetrics.ascent. It
    // serves as the text height below.
    final float ascent = paint.getFontMetrics(tmpFontMetrics2);
    paint.getTextBounds(text, 0, text.length(), tmpBounds2);

    // Offsets so that the text box's top-left sits at the origin: minus bounds.left horizontally,
    // minus the font ascent vertically.
    float drawX = 0f - tmpBounds2.left;
    float drawY = -tmpFontMetrics2.ascent + 0f;

    final Paint.Align align = paint.getTextAlign();
    // Forced to LEFT so the offset math holds; the caller's alignment is restored at the end.
    paint.setTextAlign(Paint.Align.LEFT);

    // Rotated path: centre the text on the origin, then translate to (ox, oy) and rotate about
    // that point.
    if (rotDeg != 0) {
      drawX -= tmpBounds2.width() * 0.5f;
      drawY -= ascent * 0.5f;

      // pin the correct text points to the xy position
      if (alignInText.x != 0.5f || alignInText.y != 0.5f) {
        PooledSize rotationOffset = rotatedBoundsDegrees(tmpBounds2.width(), ascent, rotDeg);
        ox -= rotationOffset.x * (alignInText.x - 0.5f);
        oy -= rotationOffset.y * (alignInText.y - 0.5f);
        PooledSize.recycle(rotationOffset);
      }

      c.save();
      c.translate(ox, oy);
      c.rotate(rotDeg);
      c.drawText(text, drawX, drawY, paint);
      c.restore();
    } else {
      // alignInText (0, 0) pins the top-left, (0.5, 0.5) the centre and (1, 1) the bottom-right to
      // (ox, oy).
      if (alignInText.x != 0 || alignInText.y != 0) {
        drawX -= tmpBounds2.width() * alignInText.x;
        drawY -= ascent * alignInText.y;
      }
      c.drawText(text, drawX + ox, drawY + oy, paint);
    }

    paint.setTextAlign(align);
  }

  /** Converts a given dp to pixels based on the default display density. */
  public static float dpToPx(float dp) {
    // Until initFlingVelocities has run with a context, 1 dp is treated as 1 px.
    if (displayMetrics == null) {
      return dp; // can't do any conversion
    }
    return dp * displayMetrics.density;
  }

  /**
   * @param w width of what to rotate.
   * @param h height of what to rotate.
   * @param rot rotation to apply to W and H
   * @return the rotated bounds, i.e. how big W and H become when rotated by rot radians.
   */
  public static PooledSize rotatedBounds(float w, float h, float rot) {
    // Box of the rotated rectangle: w 10 and h 4 at 90 degrees give about (4, 10).
    float cos = (float) Math.cos(rot);
    float sin = (float) Math.sin(rot);
    return PooledSize.obtain(Math.abs(w * cos) + Math.abs(h * sin),
        Math.abs(w * sin) + Math.abs(h * cos));
  }

  /**
   * @param w width of what to rotate.
   * @param h height of what to rotate.
   * @param degrees rotation to apply to W and H
   * @return the rotated bounds, i.e. how big W and H become when rotated by degrees rotation.
   */
  public static PooledSize rotatedBoundsDegrees(float w, float h, float degrees) {
    // 0.017453292 is pi / 180, converting degrees to radians.
    return rotatedBounds(w, h, degrees * 0.017453292f);
  }

  /**
   * @return the given angle mapped into the range 0 (inclusive) to 360 (exclusive).
   */
  public static float normalizeAngle(float angle) {
    // -30 becomes 330 and 725 becomes 5. Very negative inputs loop once per 360 added.
    while (angle < 0) {
      angle += 360;
    }
    return angle % 360;
  }

  /**
   * @return the SDK version of the device.
   */
  public static int getSdkVersion() {
    return Build.VERSION.SDK_INT;
  }

  /**
   * calculates the next higher double value from the given double.
   *
   * @param d double value
   * @return next higher double
   */
  public static double nextDouble(double d) {
    // handle Infinity
    if (d == Double.POSITIVE_INFINITY) {
      // Infinity has no higher double; adding 1 to its bits would give NaN.
      return d;
    }

    // adding 0 turns -0.0 into 0.0
    // x > 0 x+ulp
    // x < 0 x-ulp
    // => x+signum(x)*ulp
    /*
     * simply increasing the longbits of x by 1 increases the value to the next double
     */
    return Double.longBitsToDouble(Double.doubleToRawLongBits(d +
        0d) + (d >= 0d ? 1L : -1L));
  }

  /**
   * Invalidates the view on the next animation frame.
   */
  @SuppressLint("NewApi")
  public static void postInvalidate(View view) {
    // postInvalidateOnAnimation needs API 16; the lint suppression hides that requirement.
    view.postInvalidateOnAnimation();
  }

  /**
   * Calculate the height of all ascents+descents in the given text using the given paint.
   *
   * @param style style to measure the text with.
   * @param text text to measure
   * @return the height of ascents+descents for the given text.
   */
  public static int measureTextHeight(Paint style, String text) {
    // Resets the shared rect so empty text measures 0.
    bounds.set(0, 0, 0, 0);
    style.getTextBounds(text, 0, text.length(), bounds);
    return bounds.height();
  }

  /**
   * Calculate the width of the text using the given paint.
   *
   * @param style style to measure the text with.
   * @param text text to measure
   * @return the width of the given text with the given paint.
   */
  public static int measureTextWidth(Paint style, String text) {
    // Truncates toward zero: a width of 12.9 becomes 12.
    return (int) style.measureText(text);
  }

  /**
   * Calculate the size of the text using the given paint.
   *
   * @param paint paint to measure the text with.
   * @param text text to measure
   * @return the width and height of the given text with the given paint.
   */
  public static PooledSize measureTextSize(Paint paint, String text) {
    PooledSize size = PooledSize.obtain(0, 0);
    measureTextInto(paint, text, size);
    return size;
  }

  /**
   * Measure the width and height of the given text, store the result in the given point.
   */
  public static void measureTextInto(Paint p, String text, PooledSize out) {
    textBounds.set(0, 0, 0, 0);
    p.getTextBounds(text, 0, text.length(), textBounds);
    out.x = textBounds.width();
    out.y = textBounds.height();
  }

  /**
   * @return the height for any text that uses the same font settings.
   */
  public static float fontHeight(Paint style) {
    return fontHeightWithMetrics(style, fontMetrics);
  }

  public static float fontLineHeight(Paint style) {
    return fontLineHeightWithMetrics(style, fontMetrics);
  }

  public static float fontLineHeightWithMetrics(Paint style, Paint.FontMetrics fm) {
    style.getFontMetrics(fm);
    // Uses the metrics' signed values: top -40, ascent -36 and bottom 10 give 14.
    return fm.ascent - fm.top + fm.bottom;
  }

  /**
   * @return the height for any text that uses the same font settings.
   */
  public static float fontHeightWithMetrics(Paint style, Paint.FontMetrics fm) {
    style.getFontMetrics(fm);
    // Ascent is negative, so ascent -36 and descent 10 give 46.
    return fm.descent - fm.ascent;
  }

  /**
   * returns the maximum number of decimal places needed to display this value.
   */
  public static int decimalPlaces(float val) {
    // Example: 0.0123 rounds to 0.01, ceil(-log10(0.01)) is 2, plus 2 gives 4.
    float r = roundSignificant(val);
    if (Float.isInfinite(r)) {
      return 0;
    }
    return (int) Math.ceil(-Math.log10(r)) + 2;
  }

  /**
   * Moves the given point by a distance in the given direction.
   *
   * @param point point to use as a start.
   * @param dist distance to step away.
   * @param angle angle (0-360) to move the point.
   * @param result out parameter that contains the result.
   */
  public static void offsetPoint(PooledPoint point, float dist, float angle, PooledPoint result) {
    // Angle is in degrees with 0 along +x. With screen y pointing down, 90 moves the point down.
    result.x = (float) (point.x + dist * Math.cos(Math.toRadians(angle)));
    result.y = (float) (point.y + dist * Math.sin(Math.toRadians(angle)));
  }

  /**
   * Rounds the number to the nearest non-zero significant place.
   */
  public static float roundSignificant(double v) {
    // Infinite, NaN and zero all yield 0.
    if (Double.isInfinite(v) || Double.isNaN(v) || v == 0.0) {
      return 0;
    }
    // Keeps one significant digit: 0.0123 uses factor 100 and gives 0.01; 4567 uses factor 0.001
    // and gives 5000.
    float roundFactor = (float) Math.pow(10, 1 - (int) (float) Math.ceil((float) Math.log10(v < 0 ? -v : v)));
    return Math.round(v * roundFactor) / roundFactor;
  }

  /**
   * Clears the velocity tracker when another pointer moves against the pointer of the
   * current action.
   *
   * @param event motion event that sets the current pointers.
   * @param velocityTracker velocity tracker that is used and can be reset when stop fling is
   * detected.
   */
  public static void stopOpposingVelocity(MotionEvent event, VelocityTracker velocityTracker) {
    // Velocities in pixels per second, capped at the current maxFlingVelocity.
    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
    int firstPointerIdx = event.getActionIndex();
    int firstPointerId = event.getPointerId(firstPointerIdx);
    final float firstPntX = velocityTracker.getXVelocity(firstPointerId);
    final float firstPntY = velocityTracker.getYVelocity(firstPointerId);
    final int pointerCount = event.getPointerCount();

    for (int i = 0; i < pointerCount; i++) {
      if (i != firstPointerIdx) {
        int otherPointerId = event.getPointerId(i);
        final float secondPntX = velocityTracker.getXVelocity(otherPointerId);
        final float secondPntY = velocityTracker.getYVelocity(otherPointerId);
        // if this results in a negative number then the vectors are headed in opposite directions
        final float cosAngle = firstPntX * secondPntX + firstPntY *
            secondPntY;
        // A negative dot product means the pointers move more than 90 degrees apart. Clearing the
        // tracker drops any fling from this gesture.
        if (cosAngle < 0) {
          velocityTracker.clear();
          return;
        }
      }
    }
  }

  public static VelocityTrackerPool createVelocityPool() {
    return new VelocityTrackerPoolImpl(1);
  }
}

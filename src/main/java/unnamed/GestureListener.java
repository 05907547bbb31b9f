/*
 * Callbacks for touch gestures: press, scroll and drag with start coordinates, rotation start and
 * end with a RotationGesture, two-event scaling with x and y factors, then release and cancel.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 手势事件回调接口
 */
public interface GestureListener {

    void onPress(MotionEvent event);

    void onScroll(MotionEvent event, float startX, float startY);

    void onDrag(MotionEvent event, float startX, float startY);

    void onRotateStart(MotionEvent event, TouchGestureHandler.RotationGesture rotation);

    void onRotateEnd(MotionEvent event, TouchGestureHandler.RotationGesture rotation);

    void onScale(MotionEvent event, MotionEvent event2, float scaleX, float scaleY);

    void onRelease(MotionEvent event);

    void onCancel(MotionEvent event);
}

/*
 * An interface with no default bodies, so an implementer must supply all three methods even if
 * only the end result matters.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Events of WheelSurfView: its go button was tapped, a frame of the turn, and the segment
 * (1-based) it stopped on with that segment's description.
 */
public interface WheelRotateListener {
    void onRotateStart(ImageView view);

    void onAnimationUpdate(ValueAnimator valueAnimator);

    void onRotateEnd(int position, String des);
}

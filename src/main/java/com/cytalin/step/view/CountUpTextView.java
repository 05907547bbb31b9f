package com.cytalin.step.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts a whole number up (or down) to a target. The text is always a plain
 * integer, so callers can read it back with Integer.valueOf.
 */
public class CountUpTextView extends TextView {
    public ValueAnimator animator;

    public CountUpTextView(Context context) {
        super(context);
    }

    public CountUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from {@code from} to {@code to} over 800 ms, starting after {@code delay} ms.
     */
    public void countUp(int from, int to, long delay) {
        if (animator != null) animator.cancel();
        setText(String.valueOf(from));
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(800);
        animator.setStartDelay(delay);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}

package com.cytalin.step.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cytalin.step.R;

import java.util.Random;

/**
 * Floating hearts over the step picture (StepFragment's fg_ac_bubble). start() sends a heart up
 * from the bottom every 600 ms; it drifts sideways, fades out over 2 s and is removed. stop() ends it.
 */
public class FloatLove extends FrameLayout {
    public final Random random = new Random();
    public boolean running;

    public final Runnable emitter = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            addLove();
            postDelayed(this, 600);
        }
    };

    public FloatLove(Context context) {
        super(context);
    }

    public FloatLove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        post(emitter);
    }

    public void stop() {
        running = false;
        removeCallbacks(emitter);
    }

    public final void addLove() {
        final ImageView love = new ImageView(getContext());
        love.setImageResource(R.drawable.float_love);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        addView(love, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        love.animate()
                .translationY(-getHeight())
                .translationX((random.nextFloat() - 0.5f) * getWidth() / 2)
                .alpha(0f)
                .setDuration(2000)
                .withEndAction(() -> removeView(love))
                .start();
    }
}

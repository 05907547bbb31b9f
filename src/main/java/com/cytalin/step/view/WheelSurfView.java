package com.cytalin.step.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.step.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelRotateListener;

/**
 * Lucky wheel: a panel of coloured segments (segment 1 starts under the pointer at the top, the
 * others follow clockwise) and a go button in the middle. Tapping the button reports
 * onRotateStart; startRotate(n) turns the panel several times and stops with segment n under the
 * pointer, then reports onRotateEnd(n, its description).
 */
public class WheelSurfView extends FrameLayout {
    public Builder config;
    public WheelRotateListener rotateListener;
    public WheelPanel panel;
    public ImageView goButton;
    public ValueAnimator animator;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new WheelPanel(context);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        goButton = new ImageView(context);
        goButton.setImageResource(R.mipmap.wheel_go);
        goButton.setOnClickListener(v -> {
            if (rotateListener != null) rotateListener.onRotateStart(goButton);
        });
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        addView(goButton, new LayoutParams(size, size, Gravity.CENTER));
        TextView goText = new TextView(context);
        goText.setText("抽奖");
        goText.setTextColor(Color.WHITE);
        goText.setTextSize(18);
        addView(goText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setConfig(Builder config) {
        this.config = config;
        panel.invalidate();
    }

    public void setRotateListener(WheelRotateListener listener) {
        this.rotateListener = listener;
    }

    public void startRotate(int position) {
        float step = 360f / config.segmentCount;
        float start = panel.getRotation() % 360;
        float end = 360 * 6 - (position - 1) * step;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            panel.setRotation((float) animation.getAnimatedValue());
            if (rotateListener != null) rotateListener.onAnimationUpdate(animation);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                String des = config.descriptions != null && position - 1 < config.descriptions.length ? config.descriptions[position - 1] : "";
                if (rotateListener != null) rotateListener.onRotateEnd(position, des);
            }
        });
        animator.start();
    }

    /**
     * Turns icon i by i segments, so that each icon faces out from the centre once drawn in its
     * segment.
     */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> bitmaps) {
        List<Bitmap> result = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Matrix matrix = new Matrix();
            matrix.setRotate(360f / bitmaps.size() * i);
            Bitmap bitmap = bitmaps.get(i);
            result.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return result;
    }

    public static class Builder {
        public Integer[] colors;
        public String[] descriptions;
        public List<Bitmap> icons;
        public int type;
        public int textColor;
        public int segmentCount = 8;

        public Builder setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setDescriptions(String[] descriptions) {
            this.descriptions = descriptions;
            return this;
        }

        public Builder setIcons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setSegmentCount(int segmentCount) {
            this.segmentCount = segmentCount;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    /**
     * Draws the segments, each with its colour, icon and description.
     */
    public class WheelPanel extends View {
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public RectF oval = new RectF();

        public WheelPanel(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (config == null) return;
            int n = config.segmentCount;
            float step = 360f / n;
            float r = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            for (int i = 0; i < n; i++) {
                float startAngle = -90 - step / 2 + i * step;
                paint.setColor(config.colors != null && i < config.colors.length ? config.colors[i] : Color.LTGRAY);
                canvas.drawArc(oval, startAngle, step, true, paint);
                double mid = Math.toRadians(startAngle + step / 2);
                float ix = cx + (float) (Math.cos(mid) * r * 0.65);
                float iy = cy + (float) (Math.sin(mid) * r * 0.65);
                if (config.icons != null && i < config.icons.size()) {
                    Bitmap icon = config.icons.get(i);
                    canvas.drawBitmap(icon, ix - icon.getWidth() / 2f, iy - icon.getHeight() / 2f, null);
                }
                if (config.descriptions != null && i < config.descriptions.length) {
                    paint.setColor(config.textColor != 0 ? getResources().getColor(config.textColor) : Color.BLACK);
                    paint.setTextSize(r / 8);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(config.descriptions[i], cx + (float) (Math.cos(mid) * r * 0.85), cy + (float) (Math.sin(mid) * r * 0.85), paint);
                }
            }
        }
    }
}

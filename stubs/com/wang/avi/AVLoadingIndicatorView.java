/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi:library), which no registry reachable here
 * serves. Written from this project's callers: a working spinner - a ring of dots whose brightness
 * turns while the view is shown. Every indicator name draws this same ring.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;
    private static final long STEP_MS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorName;
    private boolean animating;
    private int step;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % DOTS;
            invalidate();
            if (animating) {
                postDelayed(this, STEP_MS);
            }
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setIndicator(String indicatorName) {
        this.indicatorName = indicatorName;
        invalidate();
    }

    /**
     * Shows the view at once, with no fade, unlike the library, whose smoothToShow fades the view
     * in.
     */
    public void smoothToShow() {
        setVisibility(VISIBLE);
        start();
    }

    /**
     * Hides the view at once, with no fade, unlike the library, whose smoothToHide fades it out
     * first.
     */
    public void smoothToHide() {
        stop();
        setVisibility(GONE);
    }

    private void start() {
        if (!animating) {
            animating = true;
            postDelayed(advance, STEP_MS);
        }
    }

    private void stop() {
        animating = false;
        removeCallbacks(advance);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float dot = radius / 5f;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            int age = (step - i + DOTS) % DOTS;
            paint.setAlpha(255 - age * 200 / DOTS);
            canvas.drawCircle(cx + (float) Math.cos(angle) * (radius - dot),
                    cy + (float) Math.sin(angle) * (radius - dot), dot, paint);
        }
    }
}

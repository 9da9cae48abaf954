/*
 * Square badge that fills a circle with a diagonal color gradient and centres the rank number over
 * it in a solid color. onMeasure forces the height to equal the width and rebuilds the gradient
 * for that size. setRankingData replaces the number and colors, rebuilds the gradient and redraws.
 */
package com.dranelix.lemonpet.petfree.widget.cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dranelix.lemonpet.petfree.R;

public final class RankingNumberView extends View {
    public int startColor;
    public int endColor;
    public int number;
    public int angle;
    public LinearGradient gradient;
    public final Paint paint = new Paint();
    public final Rect textBounds = new Rect();
    public RankingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RankingNumberView);
        this.startColor = typedArray.getColor(R.styleable.RankingNumberView_startColor, -1);
        this.endColor = typedArray.getColor(R.styleable.RankingNumberView_endColor, -1);
        this.number = typedArray.getInteger(R.styleable.RankingNumberView_number, 0);
        this.angle = typedArray.getInteger(R.styleable.RankingNumberView_angle, 270);
        typedArray.recycle();
    }

    public final void updateGradient(int width, int height) {
        // The gradient runs from the top-left corner to (width, height) with CLAMP, so points past
        // the end stay at endColor. Until the first measure the gradient is null, and the circle
        // draws with the paint's plain color.
        gradient = new LinearGradient(0.0F, 0.0F, (float)width, (float)height, startColor, endColor, Shader.TileMode.CLAMP);
    }

    public final void setRankingData(int number, int startColor, int endColor) {
        this.number = number;
        this.startColor = startColor;
        this.endColor = endColor;
        // Rebuilds the gradient from the measured width so the new colors show, then redraws.
        this.updateGradient(this.getMeasuredWidth(), this.getMeasuredWidth());
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setShader(gradient);
        // Text size is two thirds of the width: a 90 px badge gets 60 px text and a 45 px circle
        // radius.
        paint.setTextSize((float)getMeasuredWidth() / 1.5F);
        if(canvas != null) {
            canvas.drawCircle((float)(getMeasuredWidth() / 2), (float)(getMeasuredHeight() / 2), (float)(getMeasuredWidth() / 2), paint);
        }

        paint.setShader(null);
        paint.setColor(-1);
        paint.getTextBounds(String.valueOf(number), 0, String.valueOf(number).length(), textBounds);
        if(canvas != null) {
            // Text bounds are measured relative to the baseline, so subtracting their centre from
            // the view centre puts the middle of the glyphs at the middle of the view. For
            // example, a centerY of -20 in a 90 px view puts the baseline at 65.
            canvas.drawText(String.valueOf(number), (float)(getMeasuredWidth() / 2 - textBounds.centerX()), (float)(getMeasuredHeight() / 2 - textBounds.centerY()), paint);
        }

    }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
    this.updateGradient(this.getMeasuredWidth(), this.getMeasuredWidth());
  }
}

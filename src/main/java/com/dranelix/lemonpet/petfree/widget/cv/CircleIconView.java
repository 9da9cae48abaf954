/*
 * Image view that draws its picture clipped to a circle, sized as a square from its measured
 * width, with an optional ring in borderColor around it. onMeasure forces the height to equal the
 * width and then recomputes arcBounds, which onDraw uses for the ring. The clip works by painting
 * a filled circle into an offscreen layer and drawing the image into a second layer blended with
 * SRC_IN.
 */
package com.dranelix.lemonpet.petfree.widget.cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dranelix.lemonpet.petfree.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CircleIconView extends AppCompatImageView {

  public final Paint paint;

  public final PorterDuffXfermode xfermode;

  public float borderWidth;

  public int borderColor;

  public RectF arcBounds;

  // Uses the default value for every parameter whose bit is set in mask
  public CircleIconView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Mask bit 2 drops attrs and bit 4 zeroes defStyleAttr. The two-argument constructor passes
    // mask 4, so on that path defStyleAttr is always 0.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public final void updateArcBounds() {
    // Insets the rectangle by borderWidth on every side. With a 200 px width and a border of 20,
    // it spans 20 to 180 on both axes, since onMeasure has already made the height equal the
    // width.
    this.arcBounds = new RectF(this.borderWidth, this.borderWidth, this.getMeasuredWidth() - this.borderWidth, this.getMeasuredHeight() - this.borderWidth);
  }

  @Override
  public void onDraw(Canvas canvas) {
    this.paint.setColor(-1);
    this.paint.setStyle(Paint.Style.FILL);
    int saveCount = canvas != null ? canvas.saveLayer(null, null) : 0;
    if(canvas != null) {

      canvas.drawCircle(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2, this.getMeasuredWidth() / 2 - this.borderWidth, this.paint);
    }

    // The second layer is drawn with SRC_IN, so the image from super.onDraw keeps pixels only
    // where the circle was painted in the first layer. Restoring to the first save count then pops
    // both layers at once.
    this.paint.setXfermode(this.xfermode);
    if(canvas != null) {
      canvas.saveLayer(null, this.paint);
    }
    super.onDraw(canvas);
    if(canvas != null) {
      canvas.restoreToCount(saveCount);
    }
    this.paint.setXfermode(null);
    // A zero or negative border skips the ring; arcBounds is still null only if onMeasure has not
    // run yet.
    if(this.borderWidth > (float)0) {
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(this.borderWidth);
      this.paint.setColor(this.borderColor);
      RectF bounds = this.arcBounds;
      if(bounds != null && canvas != null) {
        canvas.drawArc(bounds, 0.0F, 360.0F, true, this.paint);
      }
    }

  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
    this.updateArcBounds();
  }

  public CircleIconView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.paint = new Paint();
    this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIconView);
    // Border width is read as a plain float, not a dimension, so it is used directly in pixels and
    // defaults to 20.
    this.borderWidth = typedArray.getFloat(R.styleable.CircleIconView_iconBorder, 20.0F);
    this.borderColor = typedArray.getColor(R.styleable.CircleIconView_iconBorderColor, -16776961);
    typedArray.recycle();
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.setScaleType(ImageView.ScaleType.CENTER_CROP);
  }

  public CircleIconView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }
}

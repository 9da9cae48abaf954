/*
 * Draws outlined text by pairing this view with a second, unattached TextView built from the same
 * attributes. The second view's paint uses stroke style, with the outerColor and strokeWidth read
 * from XML. Measure, layout and layout-params changes are copied onto it so both views fill the
 * same box. onMeasure copies this view's text into it whenever the two differ. onDraw paints the
 * outline first, and this view's normal fill text is then drawn on top of it.
 */
package com.dranelix.lemonpet.petfree.home.top.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranelix.lemonpet.petfree.R;

import app.util.display.DensityUtil;

import kotlin.jvm.internal.Intrinsics;

public final class StrokeTextView extends AppCompatTextView {

    public TextView strokeView;
    public int outerColor = Color.WHITE;
    /**
     * Both fields are set again in the constructor from the StrokeTextView styleable, which falls
     * back to these same values: white, and 1dp converted to pixels.
     */
    public float strokeWidth = DensityUtil.dipToPx(1.0F);

    public StrokeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StrokeTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Built from the same XML attributes and style, so the outline uses the same text settings
        // as the fill text.
        strokeView = new TextView(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        Intrinsics.checkExpressionValueIsNotNull(a,"context?.obtainStyledAtt\u2026styleable.StrokeTextView)");
        outerColor = a.getColor(R.styleable.StrokeTextView_outerColor, Color.WHITE);
        strokeWidth = a.getDimension(R.styleable.StrokeTextView_strokeWidth, DensityUtil.dipToPx(1.0F));
        // Recycling hands the TypedArray back for reuse, so every read has to happen before this
        // call.
        a.recycle();
        // Must come after the attribute reads; called earlier, the paint would get the field
        // defaults instead of the XML values.
        initStroke();
    }

    public final void initStroke() {
        if (strokeView == null){
            throw new NullPointerException();
        }
        TextPaint tp1 = strokeView.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(tp1,"tp1");
        tp1.setStrokeWidth(strokeWidth);
        // STROKE style draws the glyph outlines at strokeWidth instead of filled shapes.
        tp1.setStyle(Paint.Style.STROKE);
        if (strokeView == null){
            throw new NullPointerException();
        }
        strokeView.setTextColor(outerColor);
        if (strokeView == null){
            throw new NullPointerException();
        }
        // Gravity is copied only once, here. A later setGravity on this view does not reach the
        // stroke view.
        strokeView.setGravity(getGravity());
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (strokeView == null){
            throw new NullPointerException();
        }
        // 先画描边，再画文字本身
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (strokeView == null){
            throw new NullPointerException();
        }
        // Gives the stroke view the same bounds as this view, so its glyphs line up under the fill
        // text.
        strokeView.layout(left,top,right,bottom);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (strokeView == null){
            throw new NullPointerException();
        }
        CharSequence charSequence = strokeView.getText();
        // Text is copied only during measure. postInvalidate schedules a redraw so the outline
        // catches up with text that changed.
        if (charSequence == null || !Intrinsics.areEqual(charSequence, getText())) {
            if (strokeView == null){
                throw new NullPointerException();
            }
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (strokeView == null){
            throw new NullPointerException();
        }
        // Measured with the same specs as this view, so both views end up the same size.
        strokeView.measure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (strokeView == null){
            throw new NullPointerException();
        }
        strokeView.setLayoutParams(params);
    }
}

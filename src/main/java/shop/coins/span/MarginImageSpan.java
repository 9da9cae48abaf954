/*
 * Image span that draws its drawable with extra horizontal space before and after it, vertically
 * centred on the text line. getSize reserves both margins in the line width, and draw shifts the
 * image right by marginStart.
 */
package shop.coins.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.jvm.internal.Intrinsics;

public final class MarginImageSpan extends ImageSpan {

    public final Drawable drawable;
    public final int marginStart;
    public final int marginEnd;

    public MarginImageSpan(Drawable dr, int marginS, int marginE) {
        super(dr);
        drawable = dr;
        marginStart = marginS;
        marginEnd = marginE;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float fx = x + marginStart;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float f = (float) y;
        // 图标在文字行内垂直居中
        float f2 = ((f + fontMetrics.descent) + f + fontMetrics.ascent) / 2.0f;
        Drawable drawable = getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        // For example, baseline y=50 with ascent -20 and descent 5 gives a centre of 42.5; a
        // bounds bottom of 20 gives an offset of 10 (integer halving), so the top of the image
        // lands at 32.5.
        float fy = f2 - ((float) (drawable.getBounds().bottom / 2));
        // save and restore keep this translation from leaking into later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(fx, fy);
        getDrawable().draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        return marginStart + super.getSize(paint, text, start, end, fm) + marginEnd;
    }

}

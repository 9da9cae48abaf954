/*
 * Text span that stays clickable but draws with its own color and underline setting instead of the
 * paint's defaults; onClick only checks its argument.
 */
package app.pet.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 可点击着色字符串标签，默认白色带下划线，点击不做响应
 */
public class ClickableColorSpan  extends ClickableSpan {

    public int color = -1;
    public boolean underlined = true;

    public final void setColor(int color){
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Read at each draw, so a color set through setColor applies the next time the text is
        // drawn.
        ds.setColor(color);
        ds.setUnderlineText(underlined);
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
    }
}

/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, package
 * master.flame.danmaku), a bullet-comment rendering engine that no registry reachable here serves.
 * Written from this project's callers, with the engine's own names: DanmakuView scrolls each added
 * item from right to left on the first free line, drawn by the context's cache stuffer.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class AndroidDisplayer {

    /** The paint an item is measured and drawn with. */
    public static class DisplayerConfig {

        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final float defaultTextSize;

        public DisplayerConfig(float defaultTextSize) {
            this.defaultTextSize = defaultTextSize;
        }

        /** Readies the paint for a draw; this stand-in has no stroke or shadow settings to apply. */
        public void definePaintParams(boolean fromWorkerThread) {
        }

        /** The shared paint, set to danmaku's text size. */
        public TextPaint getPaint(BaseDanmaku danmaku, boolean quick) {
            paint.setTextSize(danmaku != null && danmaku.textSize > 0 ? danmaku.textSize : defaultTextSize);
            return paint;
        }

        /** Sets paint to danmaku's colour, filled (or stroked when stroke is true). */
        public void applyPaintConfig(BaseDanmaku danmaku, Paint paint, boolean stroke) {
            paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setColor(danmaku != null && danmaku.textColor != 0 ? danmaku.textColor : Color.WHITE);
        }
    }
}

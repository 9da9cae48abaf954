/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, package
 * master.flame.danmaku), a bullet-comment rendering engine that no registry reachable here serves.
 * Written from this project's callers, with the engine's own names: DanmakuView scrolls each added
 * item from right to left on the first free line, drawn by the context's cache stuffer.
 */
package master.flame.danmaku.danmaku.model;

/** One bullet comment. */
public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;

    /** Text shown. */
    public CharSequence text;
    /** Caller's own data carried with the item. */
    public Object tag;
    /** Space around the text, in pixels. */
    public int padding;
    /** Measured size; -1 until measured. */
    public float paintWidth = -1;
    public float paintHeight = -1;
    public int textColor;
    public float textSize = -1;
    public boolean isLive;
    public byte priority;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isMeasured() {
        return paintWidth > -1 && paintHeight > -1;
    }
}

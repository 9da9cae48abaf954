/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, package
 * master.flame.danmaku), a bullet-comment rendering engine that no registry reachable here serves.
 * Written from this project's callers, with the engine's own names: DanmakuView scrolls each added
 * item from right to left on the first free line, drawn by the context's cache stuffer.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** Time an item takes to cross the view at speed factor 1. */
    private static final long CROSS_MILLIS = 3800;

    private static final class Active {
        final BaseDanmaku danmaku;
        final long startMillis;
        final int line;
        float left;
        boolean shown;

        Active(BaseDanmaku danmaku, long startMillis, int line) {
            this.danmaku = danmaku;
            this.startMillis = startMillis;
            this.line = line;
        }
    }

    private final List<Active> active = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final AndroidDisplayer.DisplayerConfig displayerConfig;
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long lastFrameUptime;
    private float lineHeight;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayerConfig = new AndroidDisplayer.DisplayerConfig(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    /** Takes the settings and the starting items; the callback hears prepared() on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        if (parser != null) {
            IDanmakus initial = parser.getDanmakus();
            if (initial instanceof Danmakus) {
                for (BaseDanmaku danmaku : ((Danmakus) initial).getCollection()) {
                    addDanmaku(danmaku);
                }
            }
        }
        prepared = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (prepared && callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Unlike the engine, whose start() plays from time 0, this keeps the timer where it stands, so
     * a start after release goes on from the old time.
     */
    public void start() {
        started = true;
        paused = false;
        lastFrameUptime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (paused) {
            paused = false;
            lastFrameUptime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /** Ends playing: every item goes and the view stops drawing. */
    public void release() {
        BaseCacheStuffer.Proxy proxy = config.getCacheStufferProxy();
        for (Active item : active) {
            if (proxy != null) {
                proxy.releaseResource(item.danmaku);
            }
        }
        active.clear();
        prepared = false;
        started = false;
        callback = null;
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public long getCurrentTime() {
        return timer.currMillisecond;
    }

    /** Puts danmaku on the first line with room and starts it across. */
    public void addDanmaku(BaseDanmaku danmaku) {
        measure(danmaku);
        // Each item starts crossing at the current timer value and its own time is ignored,
        // whereas the engine holds an item back until the timer reaches that item's time.
        active.add(new Active(danmaku, timer.currMillisecond, freeLine()));
        invalidate();
    }

    /** Redraws danmaku, measuring it again first when remeasure is true. */
    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
        if (danmaku != null && remeasure) {
            danmaku.paintWidth = -1;
            danmaku.paintHeight = -1;
            measure(danmaku);
        }
        invalidate();
    }

    private void measure(BaseDanmaku danmaku) {
        if (!danmaku.isMeasured()) {
            config.getCacheStuffer().measure(danmaku, displayerConfig.getPaint(danmaku, false), false);
        }
        lineHeight = Math.max(lineHeight, danmaku.paintHeight);
    }

    private int freeLine() {
        int lines = lineHeight <= 0 || getHeight() <= 0 ? 1 : Math.max(1, (int) (getHeight() / lineHeight));
        float[] lastRight = new float[lines];
        for (Active item : active) {
            int line = Math.min(item.line, lines - 1);
            lastRight[line] = Math.max(lastRight[line], item.left + item.danmaku.paintWidth);
        }
        int best = 0;
        for (int line = 0; line < lines; line++) {
            if (lastRight[line] < getWidth()) {
                return line;
            }
            if (lastRight[line] < lastRight[best]) {
                best = line;
            }
        }
        return best;
    }

    private float leftOf(Active item) {
        float distance = getWidth() + item.danmaku.paintWidth;
        float elapsed = timer.currMillisecond - item.startMillis;
        return getWidth() - distance * elapsed / (CROSS_MILLIS * config.getScrollSpeedFactor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (!paused) {
            // The timer moves only here, in onDraw on the UI thread, so it stands still whenever
            // the view is not redrawn (hidden, or nothing left to draw); the engine drives its
            // timer from its DrawHandler's own thread.
            timer.currMillisecond += now - lastFrameUptime;
        }
        lastFrameUptime = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        BaseCacheStuffer stuffer = config.getCacheStuffer();
        BaseCacheStuffer.Proxy proxy = config.getCacheStufferProxy();
        Iterator<Active> iterator = active.iterator();
        while (iterator.hasNext()) {
            Active item = iterator.next();
            item.left = leftOf(item);
            if (item.left + item.danmaku.paintWidth < 0) {
                iterator.remove();
                if (proxy != null) {
                    proxy.releaseResource(item.danmaku);
                }
                continue;
            }
            if (!item.shown) {
                item.shown = true;
                if (proxy != null) {
                    proxy.prepareDrawing(item.danmaku, false);
                }
                if (callback != null) {
                    callback.danmakuShown(item.danmaku);
                }
            }
            // The engine draws each item in its own coordinates (as into its cache), then puts it in place.
            canvas.save();
            canvas.translate(item.left, item.line * lineHeight);
            stuffer.drawDanmaku(item.danmaku, canvas, 0, 0, false, displayerConfig);
            canvas.restore();
        }
        if (active.isEmpty()) {
            if (callback != null) {
                callback.drawingFinished();
            }
        } else if (!paused) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Danmakus hits = new Danmakus();
            for (Active item : active) {
                float top = item.line * lineHeight;
                if (event.getX() >= item.left && event.getX() <= item.left + item.danmaku.paintWidth
                        && event.getY() >= top && event.getY() <= top + item.danmaku.paintHeight) {
                    hits.addItem(item.danmaku);
                }
            }
            if (hits.isEmpty() || !clickListener.onDanmakuClick(hits)) {
                clickListener.onViewClick(this);
            }
        }
        return true;
    }
}

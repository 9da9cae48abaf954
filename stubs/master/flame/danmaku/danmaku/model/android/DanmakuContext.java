/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, package
 * master.flame.danmaku), a bullet-comment rendering engine that no registry reachable here serves.
 * Written from this project's callers, with the engine's own names: DanmakuView scrolls each added
 * item from right to left on the first free line, drawn by the context's cache stuffer.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Settings of a DanmakuView, and the factory of its items. */
public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    BaseCacheStuffer.Proxy cacheStufferProxy;
    float scrollSpeedFactor = 1f;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer;
        this.cacheStufferProxy = proxy;
        return this;
    }

    /** Above 1 items cross the screen more slowly, below 1 faster. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public BaseCacheStuffer.Proxy getCacheStufferProxy() {
        return cacheStufferProxy;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public static class DanmakuFactory {
        public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
            return new BaseDanmaku(type);
        }
    }
}

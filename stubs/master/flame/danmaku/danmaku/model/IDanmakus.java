/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, package
 * master.flame.danmaku), a bullet-comment rendering engine that no registry reachable here serves.
 * Written from this project's callers, with the engine's own names: DanmakuView scrolls each added
 * item from right to left on the first free line, drawn by the context's cache stuffer.
 */
package master.flame.danmaku.danmaku.model;

/** A set of items, such as the ones under a click. */
public interface IDanmakus {
    BaseDanmaku first();

    BaseDanmaku last();

    int size();

    boolean isEmpty();
}

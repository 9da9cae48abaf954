package com.dorrolia.core.axis;

/**
 * A service that wants to hear when ServiceCenter builds it (init) and drops it (unInit).
 */
public interface ServiceLifecycle {
    void init();

    void unInit();
}

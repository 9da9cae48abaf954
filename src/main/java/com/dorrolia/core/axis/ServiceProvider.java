package com.dorrolia.core.axis;

/**
 * Builds the implementation of one service interface; each {@code <interface>$$Proxy} implements it.
 */
public interface ServiceProvider<T> {
    T buildService(Class<T> serviceInterface);
}

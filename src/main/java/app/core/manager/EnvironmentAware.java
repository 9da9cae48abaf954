/*
 * Lets a component receive the RouteManager it runs in.
 */
package app.core.manager;

public interface EnvironmentAware {
    /**
     * 添加运行时环境
     */
    void attachEnvironment(final RouteManager environment);
}

package app.core.manager;

/**
 * 框架宿主, 同时具备 {@link Navigator} 与 {@link EnvironmentAware}
 */
public interface FrameworkHost extends Navigator, EnvironmentAware {

    /**
     * Ends the host's use of its environment.
     */
    void dispose();
}

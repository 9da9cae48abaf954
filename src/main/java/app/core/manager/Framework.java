/*
 * Holds the process-wide singleton that wires the routing environment together. init runs on the
 * main thread and builds a RouteRegistry, an EnvironmentImpl and a RouteRegistrar, links them to
 * each other, and registers the provider's modules. It then attaches a FragmentNavigator and a
 * NotificationCenter. The environment accessors all go through component, which only init sets, so
 * init must run before them.
 */
package app.core.manager;

import android.content.Context;
import android.os.Looper;

import app.navigation.FragmentNavigator;
import app.params.FragmentParams;

public final class Framework {
    public RouteRegistry component;
    public boolean initialized = false;
    public FragmentParams config;
    public static Framework instance;

    /**
     * 检查是否为主线程
     */
    public static void checkMainThread() {
        // A thread without a Looper has myLooper() == null, which also fails this check and
        // throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Framework must be started in UI Thread");
        }
    }

    /**
     * 双重检查锁单例
     *
     * @return {@link Framework}
     */
    public static Framework getInstance() {
        if (instance == null) {
            synchronized (Framework.class) {
                if (instance == null) {
                    instance = new Framework();
                }
            }
        }
        return instance;
    }

    public final void setConfig(final FragmentParams config) {
        // A null config is replaced by a default FragmentParams, so getConfig is non-null after
        // init.
        if (config == null) {
            this.config = new FragmentParams();
        } else {
            this.config = config;
        }
    }

    public FragmentParams getConfig() {
        return config;
    }

    public RouteManager getEnvironment() {
        return component.getRouter();
    }

    /**
     * env, getAppManager, getHost and getController all return the same object as getEnvironment.
     */
    public RouteManager env() {
        return getEnvironment();
    }

    public RouteManager getAppManager() {
        return getEnvironment();
    }

    public RouteManager getHost() {
        return getEnvironment();
    }

    public RouteManager getController() {
        return getEnvironment();
    }

    public NotificationCenter getNotificationCenter() {
        // The cast holds for the environment that init creates.
        return ((EnvironmentImpl) getEnvironment()).notificationCenter;
    }

    /**
     * 初始化框架
     *
     * @param context        application context
     */
    public void init(final Context context, final ModuleProvider provider, final FragmentParams config) {
        // The flag is set before the context and thread checks, so every later call returns at
        // once, even if this call stopped early or threw.
        final boolean initialized = this.initialized;
        this.initialized = true;
        if (initialized) {
            return; // 已经初始化过
        }

        if (context == null) {
            return;
        }

        checkMainThread();

        setConfig(config);

        component = new RouteRegistry();
        EnvironmentImpl environment = new EnvironmentImpl();
        RouteRegistrar router = new RouteRegistrar();
        environment.setRouter(router);
        environment.setContext(context);

        router.setComponent(component);
        component.setRouter(environment);
        component.setRegistrar(router);

        // 加载modules
        RouteEntry[] info = provider.getModules();
        component.registerActions(null, info);

        FragmentNavigator manager = new FragmentNavigator();
        manager.setHost(environment);
        environment.setFragmentManager(manager);
        NotificationCenter center = new NotificationCenter();
        center.initHandler();
        environment.setNotificationCenter(center);

        // Runs last, after the navigator and notification center are attached, and makes one
        // router.fetchBundle call.
        environment.loadBundle("fr_msg_launcher_invoke"); // 主动初始化一次
    }
}

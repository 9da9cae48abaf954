/*
 * Base for modules that, once given a RouteManager, register themselves for each action named in
 * the ModuleListCompat annotation on their concrete class. attachEnvironment must run before
 * dispose, which performs the registration; RouteRegistry.getComponent calls them in that order.
 */
package app.core.manager;

import android.os.Bundle;

/**
 * 模块处理基类：注入RouteManager后，按ModuleListCompat注解中的动作注册自身为监听者
 */
public abstract class BaseRouteHandler implements FrameworkHost, EnvironmentAware, NotificationListener {

    public RouteManager router;

    @Override
    public void onNotify(Notification2 msg) {

    }

    @Override
    public void dispose() {
        registerAnnotatedActions();
    }

    @Override
    public Bundle fetchBundle(String keyword, Bundle inParam) {
        return null;
    }

    @Override
    public void attachEnvironment(RouteManager router) {
        this.router = router;
    }

    public final String[] getAnnotatedActions() {
        ModuleListCompat annAction;
        String[] result = new String[]{};
        try {
            // getClass() gives the runtime subclass, so the annotation is read from the concrete
            // handler; an absent annotation or a failed lookup leaves the empty array.
            annAction = this.getClass().getAnnotation(ModuleListCompat.class);
            if (annAction != null)
                result = annAction.value();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public RouteManager getRouter() {
        return router;
    }

    public void registerAnnotatedActions() {
        String[] actions = getAnnotatedActions();
        String action;
        for (int i = 0; i < actions.length; i++) {
            action = actions[i];
            getRouter().registerListener(action, this);
        }
    }
}

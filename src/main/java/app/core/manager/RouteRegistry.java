/*
 * Maps module names to hosts that are created on first request and then cached, and records which
 * module owns each registered entry name. setRouter and setRegistrar must be called first: loaded
 * hosts receive the router, and registerActions calls the registrar without a null check.
 */
package app.core.manager;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 当前处理过的模块集合，模块在首次获取时懒加载
 */
public class RouteRegistry {
    /**
     * 导航管理器，加载模块时注入到模块中
     */
    public RouteManager router = null;

    /**
     * 模块动作注册器
     */
    public RouteRegistrar registrar = null;

    /**
     * 已加载的模块缓存，key为模块名
     */
    public HashMap<String, FrameworkHost> componentCache;

    /**
     * 操作动作名和其所属功能模块名的映射表
     * key为动作所属的名称,
     * value为moduleName
     */
    public HashMap<String, String> ownerByName;

    public RouteRegistry() {
        componentCache = new HashMap<String, FrameworkHost>(2);
        ownerByName = new HashMap<String, String>(2);
    }

    /**
     * @return 当前的导航管理器
     */
    public RouteManager getRouter() {
        return router;
    }

    public Navigator getComponent(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        // A null from the map means the name is either unknown or only registered by
        // registerActions, and both cases lead to loading.
        FrameworkHost providerModule = componentCache.get(moduleName);
        if (providerModule == null) {
            // A load that returns null is not cached, so each later call tries again.
            providerModule = new FragmentLoader().loadHostFragment(moduleName);
            if (providerModule != null) {
                FrameworkHost taskModule = providerModule;
                // The router is attached before dispose, which for BaseRouteHandler registers
                // actions through that router.
                taskModule.attachEnvironment(router);
                taskModule.dispose();

                componentCache.put(moduleName, providerModule);
            }
        }
        return providerModule;
    }

    /**
     * 将模块的操作函数加载进来
     *
     * @param moduleName    模块名
     * @param moduleActions 模块可以提供的动作列表
     */
    public void registerActions(String moduleName, RouteEntry[] moduleActions) {
        if ((moduleActions == null) || (moduleActions.length == 0)) {
            return;
        }

        for (int i = 0; i < moduleActions.length; i++) {
            if ((TextUtils.isEmpty(moduleActions[i].name)) ||
                    ((moduleActions[i].actions == null) || (moduleActions[i].actions.length == 0)))
                continue;
            // Putting null also evicts any host already loaded under this name, so the next
            // getComponent builds a new one.
            componentCache.put(moduleActions[i].name, null);
            registrar.addActions(moduleActions[i].name, moduleActions[i].actions);
            // A name registered again by another module keeps only the last owner.
            ownerByName.put(moduleActions[i].name, moduleName);
        }
    }

    /**
     * 设置导航管理器
     *
     * @param swRouteManager
     */
    public void setRouter(RouteManager swRouteManager) {
        this.router = swRouteManager;
    }

    /**
     * 设置模块动作注册器
     *
     * @param routeRegistrar
     */
    public void setRegistrar(RouteRegistrar routeRegistrar) {
        this.registrar = routeRegistrar;
    }

}

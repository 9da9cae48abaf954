package app.core.manager;

import android.os.Bundle;

import cn.com.dranelix.genericframework.basic.IResultListener;

import java.util.HashMap;

/**
 * Maps each module action to the module that offers it, and hands the action to that module,
 * which RouteRegistry loads on first use.
 */
public class RouteRegistrar {
    public RouteRegistry component;
    public HashMap<String, String> moduleByAction = new HashMap<String, String>();

    public void setComponent(RouteRegistry component) {
        this.component = component;
    }

    public void addActions(String moduleName, String[] actions) {
        for (String action : actions) {
            moduleByAction.put(action, moduleName);
        }
    }

    public Navigator findModule(String action) {
        String moduleName = moduleByAction.get(action);
        return moduleName == null ? null : component.getComponent(moduleName);
    }

    /**
     * Answers synchronously; null when no module offers the action.
     */
    public Bundle fetchBundle(String action) {
        Navigator module = findModule(action);
        return module == null ? null : module.fetchBundle(action, null);
    }

    public void sendMessage(String action, Bundle data) {
        request(action, data, null);
    }

    public void request(String action, Bundle data, IResultListener listener) {
        Navigator module = findModule(action);
        if (module != null) {
            module.sendAsync(action, data, listener);
        }
    }
}

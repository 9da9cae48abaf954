package app.launch;

import android.app.Application;

import app.core.manager.AnnotatedModuleProvider;
import app.core.manager.Framework;
import app.params.FragmentParams;

/**
 * Starts the page and module framework with the app's modules.
 */
public final class Launcher {
    /**
     * The module classes, each listing its actions in a ModuleList annotation.
     */
    public static final String[] MODULES = {"app.ad.center.AdCenterHandler"};

    private Launcher() {
    }

    public static void init(Application application) {
        Framework.getInstance().init(application, new AnnotatedModuleProvider() {
            @Override
            public String[] getModuleNames() {
                return MODULES;
            }
        }, new FragmentParams());
    }
}

package app.base;

import android.app.Application;
import android.content.Context;

import cn.com.dranelix.appbase.env.RuntimeContext;

/**
 * Makes the application reachable process-wide (RuntimeContext) as soon as it has a context.
 */
public class BaseApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RuntimeContext.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RuntimeContext.init(this);
    }
}

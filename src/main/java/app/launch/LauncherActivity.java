package app.launch;

import android.app.Activity;
import android.os.Bundle;

import app.core.manager.Framework;
import cn.com.dranelix.lemonpet.business.pullup.PullUpManager;

/**
 * The app's entry: keeps the link it was started with for the home page, opens the home page
 * and finishes.
 */
public class LauncherActivity extends Activity {
    public static final String HOME_PAGE = "com.dranelix.lemonpet.gp.home.fragment.HomeViewPagerFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PullUpManager.INSTANCE.init(getIntent());
        Framework.getInstance().getEnvironment().postMessage(HOME_PAGE, null);
        finish();
    }
}

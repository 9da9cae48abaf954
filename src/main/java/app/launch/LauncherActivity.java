package app.launch;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import app.core.manager.Framework;
import cn.com.dranelix.lemonpet.business.pullup.PullUpManager;

/**
 * The app's entry: keeps the link it was started with for the home page, opens the home page
 * and finishes.
 */
public class LauncherActivity extends Activity {
    public static final String HOME_PAGE = "com.dranelix.lemonpet.gp.home.fragment.HomeViewPagerFragment";
    /**
     * The free flavour's home, which its links (schemes petappfp and samplefp: the desktop pet's bubbles and
     * shortcuts) open.
     */
    public static final String FP_HOME_PAGE = "cn.com.dranelix.lemonpet.business.home.HomeFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PullUpManager.INSTANCE.init(getIntent());
        Uri link = getIntent().getData();
        Framework.getInstance().getEnvironment().postMessage(
                link != null && ("petappfp".equals(link.getScheme()) || "samplefp".equals(link.getScheme()))
                        ? FP_HOME_PAGE : HOME_PAGE, null);
        finish();
    }
}

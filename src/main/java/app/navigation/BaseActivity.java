package app.navigation;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.manager.EnvironmentImpl;
import app.core.manager.Framework;
import cn.com.dranelix.appbase.R;
import cn.com.dranelix.genericframework.ui.BaseFragment;

/**
 * Host activity of framework pages. Its pages stack in one container, each a back-stack entry
 * named by its tag; Back pops the top page and finishes the activity with its last page. The
 * activity is recorded in the framework's activity stack while it lives.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String EXTRA_PAGE_KEY = "extra_framework_page_key";

    public boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.framework_page_container);
        setContentView(container);
        Framework.getInstance().getEnvironment().addActivity(this);
        if (savedInstanceState == null) {
            BaseFragment page = navigator().takePendingPage(getIntent());
            if (page != null) {
                pushFragment(page, false);
            }
        }
    }

    public FragmentNavigator navigator() {
        return ((EnvironmentImpl) Framework.getInstance().getEnvironment()).fragmentManager;
    }

    /**
     * Puts the page on top of this activity's pages; with replace it takes the top page's place.
     */
    public void pushFragment(BaseFragment fragment, boolean replace) {
        FragmentManager manager = getSupportFragmentManager();
        BaseFragment covered = getTopFragment();
        if (replace && covered != null) {
            manager.popBackStack();
            covered = null;
        }
        String tag = fragment.getClassName() + "@" + System.identityHashCode(fragment);
        FragmentTransaction transaction = manager.beginTransaction();
        if (!fragment.isSkipAnimation()) {
            transaction.setCustomAnimations(fragment.enterAnim, fragment.exitAnim, fragment.popEnterAnim, fragment.popExitAnim);
        }
        transaction.add(R.id.framework_page_container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        if (covered != null) {
            covered.onCover();
        }
    }

    public BaseFragment getTopFragment() {
        return FragmentUtil.findTopBaseFragment(getSupportFragmentManager());
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Closes the top page; with one page or none left, finishes the activity.
     */
    public void popOrExit() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStackImmediate();
            BaseFragment top = getTopFragment();
            if (top != null) {
                top.onUncover();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment top = getTopFragment();
        if (top != null && top.shouldInterceptBack()) {
            return;
        }
        popOrExit();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Framework.getInstance().getEnvironment().removeActivity(this);
        super.onDestroy();
    }
}

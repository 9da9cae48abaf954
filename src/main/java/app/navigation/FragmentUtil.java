package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.dranelix.genericframework.ui.BaseFragment;

/**
 * Reads the page stack of a host activity: each page is a back-stack entry named by its tag.
 */
public final class FragmentUtil {
    private FragmentUtil() {
    }

    public static Fragment getFragmentAt(FragmentManager manager, int index) {
        if (manager == null || index < 0 || index >= manager.getBackStackEntryCount()) {
            return null;
        }
        return manager.findFragmentByTag(manager.getBackStackEntryAt(index).getName());
    }

    public static BaseFragment findTopBaseFragment(FragmentManager manager) {
        if (manager == null) {
            return null;
        }
        Fragment top = getFragmentAt(manager, manager.getBackStackEntryCount() - 1);
        return top instanceof BaseFragment ? (BaseFragment) top : null;
    }
}

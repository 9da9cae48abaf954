package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import app.core.manager.EnvironmentAware;
import app.core.manager.EnvironmentImpl;
import app.util.Logger;
import app.util2.ReflectionUtil;
import cn.com.dranelix.genericframework.basic.IResultListener;
import cn.com.dranelix.genericframework.ui.BaseDialogFragment;
import cn.com.dranelix.genericframework.ui.BaseFragment;

/**
 * Opens pages by class name. A page (BaseFragment) goes on top of the host activity its
 * getPageClass names: into that activity when it is on top, else into a new one started for it.
 * A dialog page (BaseDialogFragment) is shown over the top activity.
 */
public class FragmentNavigator {
    /**
     * Launch flag: the new page replaces the top page of its host activity.
     */
    public static final int FLAG_REPLACE = 8;

    public EnvironmentImpl host;
    /**
     * Pages waiting for the host activity started for them, by the key in that activity's intent.
     */
    public final HashMap<String, BaseFragment> pendingPages = new HashMap<String, BaseFragment>();
    public int pageSequence;

    public void setHost(EnvironmentImpl host) {
        this.host = host;
    }

    public void attachHost(Fragment fragment) {
        if (fragment instanceof EnvironmentAware) {
            ((EnvironmentAware) fragment).attachEnvironment(host);
        }
    }

    public void startFragment(String fragmentName, Bundle data, IResultListener listener, boolean finishCurrentActivity, int flag) {
        Object page = ReflectionUtil.createInstance(fragmentName);
        if (page instanceof BaseDialogFragment) {
            showDialog((BaseDialogFragment) page, data, listener);
            return;
        }
        if (!(page instanceof BaseFragment)) {
            Logger.debug("FragmentNavigator", "not a page: " + fragmentName);
            return;
        }
        BaseFragment fragment = (BaseFragment) page;
        fragment.attachEnvironment(host);
        if (data != null) {
            fragment.setFragmentData(data);
        }
        fragment.setResultListener(listener);

        Activity top = host.getTopActivity();
        Class<?> hostClass = fragment.getPageClass();
        if (top instanceof BaseActivity && !top.isFinishing()
                && (hostClass == null || hostClass == top.getClass())) {
            ((BaseActivity) top).pushFragment(fragment, (flag & FLAG_REPLACE) != 0);
            return;
        }
        if (hostClass == null) {
            Logger.debug("FragmentNavigator", "no host activity for " + fragmentName);
            return;
        }
        String key = String.valueOf(++pageSequence);
        pendingPages.put(key, fragment);
        Context context = top != null ? top : host.getContext();
        Intent intent = new Intent(context, hostClass).putExtra(BaseActivity.EXTRA_PAGE_KEY, key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finishCurrentActivity && top != null) {
            top.finish();
        }
    }

    public void showDialogFragment(String fragmentName, Bundle data, IResultListener listener) {
        Object page = ReflectionUtil.createInstance(fragmentName);
        if (page instanceof BaseDialogFragment) {
            showDialog((BaseDialogFragment) page, data, listener);
        } else if (page instanceof BaseFragment) {
            startFragment(fragmentName, data, listener, false, 0);
        }
    }

    public void showDialog(BaseDialogFragment dialog, Bundle data, IResultListener listener) {
        dialog.attachEnvironment(host);
        if (data != null) {
            dialog.setDialogData(data);
        }
        dialog.setResultListener(listener);
        Activity top = host.getTopActivity();
        if (top instanceof FragmentActivity && !top.isFinishing()) {
            dialog.show(((FragmentActivity) top).getSupportFragmentManager(), dialog.getClass().getName());
        }
    }

    /**
     * The page waiting for the activity started with this intent, or null.
     */
    public BaseFragment takePendingPage(Intent intent) {
        String key = intent == null ? null : intent.getStringExtra(BaseActivity.EXTRA_PAGE_KEY);
        return key == null ? null : pendingPages.remove(key);
    }
}

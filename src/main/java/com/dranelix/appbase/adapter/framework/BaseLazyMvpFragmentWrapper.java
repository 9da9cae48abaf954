/*
 * Fragment base that calls loadData once the activity is created and the fragment is visible,
 * whichever comes last; later triggers do nothing unless forced.
 */
package com.dranelix.appbase.adapter.framework;

import android.os.Bundle;

public abstract class BaseLazyMvpFragmentWrapper extends BaseFragmentWrapper {

    public abstract void loadData();

    public void tryLoadData() {
        loadDataIfNeeded(false);
    }

    public void loadDataIfNeeded(boolean force) {
        // If visibility arrives first, nothing loads until onActivityCreated sets attached;
        // force=true reloads after a completed load.
        if (visible && attached && (!loaded || force)) {
            loadData();
            loaded = true;
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attached = true;
        tryLoadData();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        tryLoadData();
    }

    public boolean loaded;

    public boolean attached;

    public boolean visible;

}

/*
 * Fragment base that requests its flags in onCreate, before onCreateView builds the view and
 * starts refusing flag changes. It restyles the toolbar after the superclass setup so its own
 * values win, and clears an optional view cache whenever the view is destroyed.
 */
package com.dranelix.appbase.adapter.framework;

import android.os.Bundle;

import androidx.annotation.StringRes;

import com.dranelix.appbase.R;

import app.ui.base.BaseToolbar;
import app.util.ResourceUtils;

import java.util.HashMap;

public abstract class BaseFragmentWithToolbar extends BaseFragmentWrapper {

    @Override public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setBgColor(0xFFffffff);
        toolbar.setmSectionTitleColor(ResourceUtils.getColor2(R.color.toolbar_title_color));
        // Runs after super, so this back drawable replaces the one the superclass passed in its
        // common-toolbar branch.
        toolbar.setBgColorRgb(0, 1, R.drawable.toolbar_icon_back_pink);
    }

    public void setToolbarTitle(@StringRes int title) {
        BaseToolbar toolbar = getToolbar();
        if (toolbar != null) toolbar.setTitle(title);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20 is 0x14, so 0x04 (header toolbar) and 0x10 are kept, and setFragmentFlags adds 0x20
        // and 0x80, storing 0xB4.
        setFragmentFlags(20);
    }

    public void clearViewCache() {
        // The null check is needed because the field has no initializer.
        if (viewCache != null) viewCache.clear();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public HashMap viewCache;

}

/*
 * Activity that wraps its base context with the saved locale before attaching it, and reports
 * pause and resume to statistics around the base class's own lifecycle handling.
 */
package com.dranelix.appbase.activity;

import android.content.Context;

import app.locale.LocaleHelper;
import app.log.sink.StatisticsUtil;
import app.ui.base.BaseActivity;

public class HomeActivity extends BaseActivity {
    @Override
    public void attachBaseContext(Context newBase) {
        newBase = LocaleHelper.INSTANCE.wrapWithSavedLocale(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onPause() {
        StatisticsUtil.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtil.onResume(this);
    }
}

/*
 * Activity base that offers each key-up event to the top fragment first and falls back to default
 * handling when none is consumed.
 */
package com.dranelix.appbase.adapter.framework;

import android.view.KeyEvent;

import cn.com.dranelix.genericframework.ui.BaseFragment;

import app.ui.base.BaseActivity;

public class SubBaseActivityWrapper extends BaseActivity {

        @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
            BaseFragment f = getTopFragment();
            if (f != null && f.handleKey(keyCode, event))
                return true;
            return super.onKeyUp(keyCode, event);
        }

}

package app.ui.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import com.dranelix.appbase.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;

import app.log.sink.StatisticsUtil;
import app.rom.RomChecker;

import java.util.ArrayList;

/**
 * Adds status-bar setup, analytics lifecycle hooks and touch listeners that observe every touch
 * before the activity handles it.
 */
public class BaseActivity extends app.navigation.BaseActivity {

    public ImmersionBar immersionBar;
    /**
     * Listeners are called in insertion order. Do not add or remove entries from inside onTouch,
     * because the list is being iterated while that runs.
     */
    public ArrayList<TouchListener> touchListeners = new ArrayList<TouchListener>(10);

    @Override
    public void onPause() {
        // Statistics pause is recorded before the superclass pause, and statistics resume is
        // recorded after the superclass resume.
        StatisticsUtil.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtil.onResume(this);
    }

    @Override
    public void onDestroy() {
        // The ImmersionBar created in onCreate releases itself when the activity is destroyed.
        super.onDestroy();
    }

    public interface TouchListener {
        /**
         * Called for every touch event dispatched to the activity, before the
         * activity handles it. The return value is ignored.
         *
         * @param event the dispatched touch event
         */
        public boolean onTouch(MotionEvent event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Null entries are skipped. Listener return values are discarded, so a listener cannot
        // consume an event.
        for (TouchListener listener : touchListeners) {
            if (listener != null) {
                listener.onTouch(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { //沉浸式状态栏
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this);

        // Only stock ROMs on API 23 or higher get a fully transparent status bar. Everything else
        // gets a half-transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !RomChecker.isCustomRom()) {
            immersionBar.transparentStatusBar();
        } else {
            //设置状态栏颜色
            immersionBar.statusBarColor(R.color.color_status_bar_half_transparent);
        }
        immersionBar.statusBarDarkFont(true); //状态栏字体是深色
        immersionBar.fitsSystemWindows(false);
        immersionBar.navigationBarEnable(true);
        immersionBar.navigationBarColor(R.color.color_black);//导航栏为黑色
        immersionBar.fullScreen(false);//不隐藏状态栏和底部导航栏
        immersionBar.flymeOSStatusBarFontColor(R.color.color_666); //此方法是修改flyme OS 状态栏字体颜色
        immersionBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
            }
        });
        // The settings above take effect here, so this call must stay after all of them.
        immersionBar.init();
    }

}

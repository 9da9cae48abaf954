package app.util;

import cn.com.dranelix.appbase.R;

/**
 * 获取一些测试需要的 app 配置
 */
public class TestConfig {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        TestConfig.enabled = enabled;
    }

    /** Same as isEnabled: the app runs with its test settings. */
    public static boolean isDebug() {
        return isEnabled();
    }

    /** Same as isTestAddress. */
    public static boolean isTestEnv() {
        return isTestAddress();
    }

    /**
     * 是否是测试服务器
     */
    public static boolean isTestAddress() {
        // Read from preferences; stays false until that key is first written.
        return PrefsHelper.getBoolean(R.string.pref_key_is_test_address, false);
    }
}

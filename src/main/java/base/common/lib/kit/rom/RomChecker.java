package base.common.lib.kit.rom;

import android.text.TextUtils;

import app.common.UsageAccessUtil;

/**
 * Tells which vendor ROM the device runs, from the ROM's own system property.
 */
public final class RomChecker {
    private RomChecker() {
    }

    /** MIUI sets ro.miui.ui.version.name; other ROMs leave it empty. */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(UsageAccessUtil.getSystemProperty("ro.miui.ui.version.name"));
    }
}

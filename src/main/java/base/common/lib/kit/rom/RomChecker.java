package base.common.lib.kit.rom;

import android.text.TextUtils;

import app.common.UsageAccessUtil;

/**
 * Tells which vendor ROM the device runs, from the ROM's own system property.
 */
public final class RomChecker {
    private RomChecker() {
    }

    /** Each vendor ROM sets one of these: MIUI, EMUI, ColorOS, Funtouch OS, Flyme. */
    private static final String[] VENDOR_ROM_PROPERTIES = {
            "ro.miui.ui.version.name", "ro.build.version.emui", "ro.build.version.opporom",
            "ro.vivo.os.version", "ro.flyme.published"
    };

    /** A vendor ROM rather than a stock one. */
    public static boolean isCustomRom() {
        for (String property : VENDOR_ROM_PROPERTIES) {
            if (!TextUtils.isEmpty(UsageAccessUtil.getSystemProperty(property))) {
                return true;
            }
        }
        return false;
    }

    /** MIUI, EMUI, ColorOS or Funtouch OS: ROMs whose security app decides which apps may start by themselves. */
    public static boolean isAutoStartRom() {
        for (int i = 0; i < 4; i++) {
            if (!TextUtils.isEmpty(UsageAccessUtil.getSystemProperty(VENDOR_ROM_PROPERTIES[i]))) {
                return true;
            }
        }
        return false;
    }

    /** Flyme, whose permission manager keeps background starts under its own settings. */
    public static boolean isSpecialRom() {
        return !TextUtils.isEmpty(UsageAccessUtil.getSystemProperty(VENDOR_ROM_PROPERTIES[4]));
    }

    /** MIUI sets ro.miui.ui.version.name; other ROMs leave it empty. */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(UsageAccessUtil.getSystemProperty("ro.miui.ui.version.name"));
    }
}

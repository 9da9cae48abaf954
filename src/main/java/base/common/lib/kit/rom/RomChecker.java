package base.common.lib.kit.rom;

import android.text.TextUtils;

import app.common.UsageAccessUtil;

/**
 * Tells which vendor ROM the device runs, from the ROM's own system property.
 */
public final class RomChecker {
    private RomChecker() {
    }

    private static final String MIUI_PROPERTY = "ro.miui.ui.version.name";

    /** MIUI, EMUI, ColorOS and Funtouch OS each set one of these. */
    private static final String[] AUTO_START_ROM_PROPERTIES = {
            MIUI_PROPERTY, "ro.build.version.emui", "ro.build.version.opporom", "ro.vivo.os.version"
    };

    /** Flyme sets this one. */
    private static final String FLYME_PROPERTY = "ro.flyme.published";

    /** A vendor ROM rather than a stock one. */
    public static boolean isCustomRom() {
        return isAutoStartRom() || isSpecialRom();
    }

    /** MIUI, EMUI, ColorOS or Funtouch OS: ROMs whose security app decides which apps may start by themselves. */
    public static boolean isAutoStartRom() {
        for (String property : AUTO_START_ROM_PROPERTIES) {
            if (hasProperty(property)) {
                return true;
            }
        }
        return false;
    }

    /** Flyme, whose permission manager keeps background starts under its own settings. */
    public static boolean isSpecialRom() {
        return hasProperty(FLYME_PROPERTY);
    }

    /** MIUI sets ro.miui.ui.version.name; other ROMs leave it empty. */
    public static boolean isMiui() {
        return hasProperty(MIUI_PROPERTY);
    }

    private static boolean hasProperty(String name) {
        return !TextUtils.isEmpty(UsageAccessUtil.getSystemProperty(name));
    }
}

package cn.com.dranelix.appbase.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile operator of the SIM card, from its MCC+MNC code.
 */
public final class SIMCardUtil {
    /**
     * Ordinals are the operator codes the ad requests send: 0 unknown, 1 China Mobile, 2 China
     * Unicom, 3 China Telecom.
     */
    public enum Operator {
        UNKNOWN,
        CHINA_MOBILE,
        CHINA_UNICOM,
        CHINA_TELECOM
    }

    private SIMCardUtil() {
    }

    public static Operator getOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = manager == null ? null : manager.getSimOperator();
        if (code == null) {
            return Operator.UNKNOWN;
        }
        switch (code) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return Operator.CHINA_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return Operator.CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return Operator.CHINA_TELECOM;
            default:
                return Operator.UNKNOWN;
        }
    }
}

/*
 * Reads device identity, build, cellular and Wi-Fi details from Android system services and
 * settings, with one static call per value and no state shared between calls except two caches.
 * The telephony and Wi-Fi lookups catch exceptions and fall back to 0, an empty string or null, so
 * callers must accept those defaults. The IMEI and the WebView user agent are kept in static
 * fields once a non-null value is read, so later calls skip the system query.
 */
package app.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DeviceUtil {

    /**
     * Native ID: 唯一ID，和设备绑定
     */
    public static String getAndroidId(Context context) {
        // "android_id" is the Settings.Secure key for the Android ID. A null result becomes an
        // empty string, so this method never returns null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId == null) androidId = "";
        return androidId;
    }

    /**
     * 获取基站信息
     */
    public static int getCellId(Context context) {
        // Despite its name, this holds the GSM cell ID or the CDMA base station ID. It stays 0
        // when the location is of neither type, is null, or the query throws.
        int lac = 0;
        TelephonyManager mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            CellLocation cellLocation = mTelephonyManager.getCellLocation();
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation mGsmCellLocation = (GsmCellLocation) cellLocation;
                lac = mGsmCellLocation.getCid();
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation mCdmaCellLocation = (CdmaCellLocation) cellLocation;
                lac = mCdmaCellLocation.getBaseStationId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lac;
    }

    /**
     * 品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String deviceId;

    /**
     * 手机 IMEI
     */
    public static String getDeviceId(Context context) {
        // Null means not read yet. A null IMEI or a thrown exception leaves the field null, so the
        // next call tries again.
        if (deviceId == null) {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    deviceId = telephonyManager.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return deviceId;
    }

    /**
     * mac 地址
     */
    public static String getMacAddress(Context context) {
        // Stays empty when there is no Wi-Fi service, no connection info, or the query throws.
        String macAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * android 手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * android 版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String userAgent;

    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            // A WebView is built only to read its default user agent string, so the first call
            // must run on a thread that may create views, normally the main thread. The result is
            // then reused.
            WebView webView = new WebView(context);
            WebSettings settings = webView.getSettings();
            userAgent = settings.getUserAgentString();
        }
        return userAgent;
    }

    public static String getBssid(Context context) {
        String bssid = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // If there is no connection info, the resulting exception is caught and null is
                // returned.
                bssid = wifiInfo.getBSSID();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bssid;
    }


    public static String getSsid(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            try {
                WifiInfo info = manager.getConnectionInfo();
                if (info != null) {
                    String ssid = info.getSSID();
                    // only a quoted SSID is returned, without its quotes
                    if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                        return ssid.substring(1, ssid.length() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // An unquoted or too-short SSID, a missing service or connection info, and any exception
        // all end here with an empty string.
        return "";
    }
}

/*
 * Answers connectivity questions from the ConnectivityManager's active NetworkInfo. Each query
 * goes through getActiveNetworkInfo, which asks the system afresh and stores the answer in the
 * volatile activeNetwork field. That field therefore holds the latest snapshot any caller fetched,
 * including null. getNetType maps that snapshot's type and mobile subtype to a coarse ENetType,
 * and isNetworkConnected turns the same snapshot into a yes or no.
 */
package app.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.com.dranelix.appbase.util.network.ENetType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkUtil {
    public static NetworkCache cache = new NetworkCache();
    public static final List<?> observers = new CopyOnWriteArrayList<>();

    /** 当前网络 */
    public volatile static NetworkInfo activeNetwork;

    public static int failCount = 0;

    public static class NetworkCache {
        public String text = "";
        public String label = "";
    }

    /**
     * The info is queried again on every call, since a NetworkInfo is an immutable snapshot. The
     * latest result is kept in activeNetwork.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info = queryNetworkInfo(context);
        activeNetwork = info;

        return info;
    }

    /**
     * Returns null when the context is null, the service is missing, there is no active network,
     * or the system call throws. Every Throwable is swallowed here.
     */
    public static NetworkInfo queryNetworkInfo(Context context) {
        NetworkInfo info = null;
        try {
            if (context != null) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    info = connectivityManager.getActiveNetworkInfo();
                }
            }
        } catch (Throwable t) {
            // ignore
        }

        return info;
    }

    public static ENetType getNetType(Context context) {
        // UNKNOW_TYPE is kept when there is no active network, when the type is neither mobile nor
        // Wi-Fi/WiMAX, and when the mobile subtype is not listed below, for example
        // NETWORK_TYPE_NR.
        ENetType type = ENetType.UNKNOW_TYPE;

        NetworkInfo info = getActiveNetworkInfo(context);

        if (info != null) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    // The inner switch has no default, so an unlisted subtype leaves UNKNOW_TYPE.
                    // The break after it stops a mobile network from falling through into the WIFI
                    // case.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            type = ENetType.NET_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:// 联通3g
                        case TelephonyManager.NETWORK_TYPE_HSPA:// 联通3g
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:// 3g
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:// 电信3g
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:// 电信3g
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:// 电信3g
                        case TelephonyManager.NETWORK_TYPE_EHRPD:// 电信3g
                        case TelephonyManager.NETWORK_TYPE_UMTS: // 联通、电信3g
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            type = ENetType.NET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_IDEN:// 似乎是2g
                        case TelephonyManager.NETWORK_TYPE_EDGE:// 2g
                        case TelephonyManager.NETWORK_TYPE_GPRS:// 2g
                        case TelephonyManager.NETWORK_TYPE_CDMA:// 电信2g
                            type = ENetType.NET_2G;
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                // WiMAX is reported as WIFI.
                case ConnectivityManager.TYPE_WIMAX:
                    type = ENetType.WIFI;
                    break;

            }
        }

        return type;
    }

    /** Same as isNetworkConnected. */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        // Returning early here also means activeNetwork is not refreshed.
        if (context == null) {
            return false;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        // && binds tighter than ||, so this reads: connected, or both available and
        // connected-or-connecting. An available network that is still connecting therefore counts
        // as connected.
        if (info != null && (info.isConnected() || info.isAvailable() && info.isConnectedOrConnecting())) {
            return true;
        }

        if (info != null) {
            StringBuilder detail = new StringBuilder();
            detail.append("network type = ").append(info.getType()).append(", ")
                    .append(info.isAvailable() ? "available" : "inavailable").append(", ")
                    .append(info.isConnected() ? "" : "not").append(" connected, ")
                    .append(info.isConnectedOrConnecting() ? "" : "not").append(" isConnectedOrConnecting");

        }

        return false;
    }
}

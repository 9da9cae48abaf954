package cn.com.dranelix.appbase.util.network;

/**
 * The kind of network the device is on: none, an unknown kind, Wi-Fi, or a 2G/3G/4G mobile network.
 */
public enum ENetType {
    NULL,
    UNKNOW_TYPE,
    WIFI,
    NET_2G,
    NET_3G,
    NET_4G
}

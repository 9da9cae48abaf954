/*
 * Carries device identifiers and system details as public strings, all set at once by the
 * constructor.
 */
package cn.com.dranelix.lemonpet.business.startup.pop.model.protocol;

import androidx.annotation.Keep;

@Keep
public class DeviceInfo {
    public String mac;//mac地址
    public String androidId;//Android id
    public String imei;//设备IMEI
    public String ua;//User-Agent

    public String deviceBrand;//设备品牌
    public String sysModel;//系统型号
    public String sysVersion;//系统版本
    public String sysLanguage;//系统语言

    /**
     * The arguments run mac, androidId, ua, imei, but the fields declare imei before ua, so
     * callers must pass the user agent third and the IMEI fourth.
     */
    public DeviceInfo(String mac, String androidId, String ua, String imei, String deviceBrand, String sysModel, String sysVersion, String sysLanguage) {
        this.mac = mac;
        this.androidId = androidId;
        this.ua = ua;
        this.imei = imei;
        this.deviceBrand = deviceBrand;
        this.sysModel = sysModel;
        this.sysVersion = sysVersion;
        this.sysLanguage = sysLanguage;
    }
}

/*
 * Request body for the ad call, filled through Builder and then serialized by Gson. Builder holds
 * public, mutable fields with chainable setters, and build copies each one into the matching
 * private field of a new DkzmRequest. Fields with @SerializedName use that key, and the rest are
 * written under their field names. @Keep stops code shrinking from removing or renaming the class,
 * which reflection-based serialization depends on.
 */
package com.dranelix.appbase.ad.dkzm.model.api.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DkzmRequest {
    /**
     * The key equals the field name, so this annotation only makes the wire key explicit.
     */
    @SerializedName("aid")
    private String aid; // App ID

    /**
     * This field and the other unannotated ones down to appname are sent under their Java names,
     * so renaming any of them changes the request key.
     */
    private String adid; // 广告 ID

    private String wifiid;
    private String wifimac;
    private String wifi;
    private String imsi;
    private String appver;

    private String apppack;
    private String appname;

    @SerializedName("muidtype")
    private Long muidtype;

    @SerializedName("muid")
    private String muid;

    @SerializedName("ch")
    private Long ch; // 渠道
    @SerializedName("vendor")
    private String vendor;
    @SerializedName("cmac")
    private String cmac; // 设备mac地址
    @SerializedName("model")
    private String model; // 设备型号/名称
    /**
     * The key c_os differs from the field name cos, so only this annotation sets it.
     */
    @SerializedName("c_os")
    private Long cos; // 平台
    @SerializedName("cw")
    private Long cw; // 设备宽
    @SerializedName("vos")
    private String vos; // 系统版本
    @SerializedName("cip")
    private String cip; // IP地址
    @SerializedName("cua")
    private String cua; // User agent
    @SerializedName("carrier")
    private Long carrier; // 运营商
    @SerializedName("conn")
    private Long conn; // 联网方式
    /**
     * ah and aw are int, not Long, so they can never be null and are always written, as 0 when the
     * builder never set them.
     */
    @SerializedName("ah")
    private int ah;
    @SerializedName("aw")
    private int aw;
    @SerializedName("adtype")
    private Long adtype; // 广告形式
    @SerializedName("cori")
    private Long cori; // 设备方向
    @SerializedName("tdevice")
    private Long tdevice; // 设备类型

    /**
     * Copies every builder value once, so later builder changes do not reach the built request.
     * Builder names map to shorter fields, for example clientOs to cos (key c_os), clientWidth to
     * cw, clientOrientation to cori and adHeight to ah.
     */
    private DkzmRequest(Builder builder) {
        adtype = builder.adType;
        aid = builder.aid;
        cos = builder.clientOs;
        carrier = builder.carrier;
        ch = builder.channel;
        cip = builder.cip;
        cmac = builder.cmac;
        conn = builder.conn;

        cua = builder.cua;
        cw = builder.clientWidth;
        model = builder.model;
        muid = builder.muid;
        muidtype = builder.muidType;

        tdevice = builder.tdevice;
        vendor = builder.vendor;
        vos = builder.vos;

        cori = builder.clientOrientation;
        aw = builder.adWidth;
        ah = builder.adHeight;

        apppack = builder.appPack;
        appname = builder.appName;
        adid = builder.adid;
        wifiid = builder.wifiId;
        wifimac = builder.wifiMac;
        wifi = builder.wifi;
        imsi = builder.imsi;
        appver = builder.appVer;
    }

    /**
     * Fields are public, so they can be set directly as well as through the setters, each of which
     * returns this for chaining. Unset Long and String fields stay null.
     */
    public static final class Builder {

        public String aid; // App ID

        public String adid; // 广告 ID

        public String wifiId;

        public String wifiMac;
        public String wifi;
        public String imsi;
        public String appVer;

        public String appPack;

        public String appName;

        public Long muidType;

        public String muid;

        public Long channel; // 渠道
        public String vendor;
        public String cmac; // 设备mac地址
        public String model; // 设备型号/名称
        public Long clientOs; // 平台
        public Long clientWidth; // 设备宽
        public String vos; // 系统版本
        public String cip; // IP地址
        public String cua; // User agent
        public Long carrier; // 运营商
        public Long conn; // 联网方式
        public int adHeight;
        public int adWidth;
        public Long adType; // 广告形式
        public Long clientOrientation; // 设备方向
        public Long tdevice; // 设备类型


        /**
         * Can be called more than once; each call makes a new request from the builder's current
         * values.
         */
        public DkzmRequest build() {
            return new DkzmRequest(this);
        }

        public Builder setAdType(Long value) {
            adType = value;
            return this;
        }

        public Builder setAid(String value) {
            aid = value;
            return this;
        }

        public Builder setClientOs(Long value) {
            clientOs = value;
            return this;
        }

        public Builder setCarrier(Long value) {
            carrier = value;
            return this;
        }

        public Builder setChannel(Long value) {
            channel = value;
            return this;
        }

        public Builder setCmac(String value) {
            cmac = value;
            return this;
        }

        public Builder setConn(Long value) {
            conn = value;
            return this;
        }

        public Builder setCua(String value) {
            cua = value;
            return this;
        }

        public Builder setClientWidth(Long value) {
            clientWidth = value;
            return this;
        }

        public Builder setModel(String value) {
            model = value;
            return this;
        }

        public Builder setMuid(String value) {
            muid = value;
            return this;
        }

        public Builder setMuidType(Long value) {
            muidType = value;
            return this;
        }

        public Builder setTdevice(Long value) {
            tdevice = value;
            return this;
        }

        public Builder setVendor(String value) {
            vendor = value;
            return this;
        }

        public Builder setVos(String value) {
            vos = value;
            return this;
        }

        public Builder setClientOrientation(Long value) {
            clientOrientation = value;
            return this;
        }

        public Builder setAdWidth(int value) {
            adWidth = value;
            return this;
        }

        public Builder setAdHeight(int value) {
            adHeight = value;
            return this;
        }

        public Builder setAppPack(String appPack) {
            this.appPack = appPack;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAdid(String adid) {
            this.adid = adid;
            return this;
        }

        public Builder setWifiId(String wifiId) {
            this.wifiId = wifiId;
            return this;
        }

        public Builder setWifiMac(String wifiMac) {
            this.wifiMac = wifiMac;
            return this;
        }

        public Builder setWifi(String wifi) {
            this.wifi = wifi;
            return this;
        }

        public Builder setImsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public Builder setAppVer(String appVer) {
            this.appVer = appVer;
            return this;
        }
    }
}

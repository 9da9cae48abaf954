/*
 * Carries a WeChat payment outcome as a PayResult and can travel between Android components as a
 * Parcelable; the fields are written and read in the order code, message, success.
 */
package cn.com.dranelix.lemonpet.business.pay.dialog.result.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import app.pay.alipay.PayResult;

/**
 * 支付结果返回类
 */
public class WechatPayResult implements PayResult, Parcelable {

    /**
     * PayResultDialog picks its display from this code: 1 success, 0 unknown error, 2 failed, 3
     * cancelled.
     */
    public final int code;
    public final String message;
    /**
     * Kept apart from code; PayResultDialog uses it alone to decide whether to show pet
     * recommendations.
     */
    public boolean success;

    @Override
    public String getResult() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getResultCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(success ? (byte) 1 : (byte) 0);
    }

    public WechatPayResult(int code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }

    public WechatPayResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // Any non-zero byte reads back as true.
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WechatPayResult> CREATOR = new Parcelable.Creator<WechatPayResult>() {
        @Override
        public WechatPayResult createFromParcel(Parcel source) {
            return new WechatPayResult(source);
        }

        @Override
        public WechatPayResult[] newArray(int size) {
            return new WechatPayResult[size];
        }
    };

    @Override public String getPayType() {
        return "WECHATPAY";
    }
}

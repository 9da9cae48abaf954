/*
 * A generic Gson-mapped envelope for payment replies, holding a code, typed data, a message and an
 * optional page. Fields are read only through getters.
 */
package com.dranelix.lemonpet.pet.api.payment.bean;

import androidx.annotation.Keep;

import com.dranelix.lemonpet.pet.api.bean.Page;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class PaymentAPIResponse<T> {
    /**
     * Gson matches these JSON keys, so a renamed field still maps correctly.
     */
    @SerializedName("code")
    private final int code;
    @SerializedName("data")
    private final T data;
    @SerializedName("msg")
    private final String msg;
    @SerializedName("page")
    private final Page page;

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final Page getPage() {
        return this.page;
    }

    /**
     * msg is the only argument checked for null here.
     */
    public PaymentAPIResponse(T data, int code, String msg, Page page) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.page = page;
    }

    public PaymentAPIResponse(Object data, int code, String msg, Page page, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4 and 8 swap data, code, msg and page for null, 0, an empty string and
        // null.
        this((T) ((mask & 1) != 0 ? null : data), (mask & 2) != 0 ? 0 : code, (mask & 4) != 0 ? "" : msg, (mask & 8) != 0 ? null : page);
    }

    public PaymentAPIResponse() {
        // Mask 15 sets all four bits, so the null msg passed here is replaced by its default
        // before the null check runs.
        this(null, 0, null, null, 15, null);
    }
}

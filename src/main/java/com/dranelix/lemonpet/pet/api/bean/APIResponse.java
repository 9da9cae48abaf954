/*
 * Generic envelope for a JSON reply that Gson maps through the @SerializedName keys: the typed
 * payload under "data", an int "code", a "msg" text and a "page" object. The fields are final and
 * can only be read through the getters.
 */
package com.dranelix.lemonpet.pet.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class APIResponse<T> {
    @SerializedName("data")
    private final T data;
    @SerializedName("code")
    private final int code;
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


    public APIResponse(T data, int code, String msg, Page page) {
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.page = page;
    }

    // Each bit of mask selects the default value for the matching argument
    public APIResponse(Object data, int code, String msg, Page page, int mask, DefaultConstructorMarker marker) {
        this((T) ((mask & 1) != 0 ? null : data), (mask & 2) != 0 ? 0 : code, (mask & 4) != 0 ? "" : msg,
                (mask & 8) != 0 ? null : page);
    }

    /**
     * Mask 15 is binary 1111, so every argument takes its default: data null, code 0, msg empty
     * and page null.
     */
    public APIResponse() {
        this((T)null, 0, "", (Page)null, 15, (DefaultConstructorMarker)null);
    }


}

/*
 * Holds a server response envelope: status code, typed payload, message and paging info. The
 * fields are read by Gson under their SerializedName keys. Fields are final and exposed only
 * through getters. A Kotlin-style constructor with a bitmask substitutes defaults, and the
 * no-argument constructor uses it to select all of them.
 */
package com.dranelix.appbase.adapter.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class RemoteObj<T> {

    @SerializedName("code")
    private final int code;

    @SerializedName("data")
    private final T data;

    @SerializedName("msg")
    private final String msg;

    @SerializedName("page")
    private final Page page;

    public RemoteObj(T data, int code, String msg, Page page) {
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.page = page;
    }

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

    // Kotlin default-arguments constructor: each set bit of mask selects the default value of one parameter
    public RemoteObj(Object data, int code, String msg, Page page, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 replaces only msg with an empty string. Mask 15 (1|2|4|8) gives data
        // null, code 0, an empty msg and page null.
        this((T) ((mask & 1) != 0 ? null : data), (mask & 2) != 0 ? 0 : code, (mask & 4) != 0 ? "" : msg, (mask & 8) != 0 ? null : page);
    }

    public RemoteObj() {
        // 15 sets all four default bits, so every field takes its default. This gives Gson a plain
        // constructor to use.
        this((Object) null, 0, (String) null, (Page) null, 15, (DefaultConstructorMarker) null);
    }
}

/*
 * Holds an order outcome as an immutable Parcelable value: ID, result text and a nullable paid
 * flag. Equality, hashing and toString compare all three fields. Parceling relies on a fixed
 * order: orderID, orderResult, then payed. The nested creator rebuilds instances through the
 * Parcel constructor.
 */
package com.dranelix.lemonpet.pet.api.lemon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderResult implements Parcelable {
    /**
     * Android finds the unparceling creator through this static field, so it must stay named
     * CREATOR.
     */
    public static final OrderResultCreator CREATOR = new OrderResultCreator(null);
    public final String orderID;
    public final String orderResult;
    public final Boolean payed;

    public OrderResult(String orderID, String orderResult, Boolean payed) {
        this.orderID = orderID;
        this.orderResult = orderResult;
        this.payed = payed;
    }

    /**
     * Mask bits 1, 2 and 4 replace orderID, orderResult and payed with null.
     */
    public OrderResult(String orderID, String orderResult, Boolean payed, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : orderID, (mask & 2) != 0 ? null : orderResult, (mask & 4) != 0 ? null : payed);
    }

    public OrderResult() {
        // Mask 7 sets all three bits, so every field starts null.
        this(null, null, null, 7, null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.orderID);
        parcel.writeString(this.orderResult);
        // writeValue stores a type tag with the value, so a null flag reads back as null.
        parcel.writeValue(this.payed);
    }

    public OrderResult(Parcel parcel) {
        // The null check runs inside this(...), because nothing may come before that call.
        // Left-to-right argument evaluation keeps the reads in the same order as writeToParcel.
        this(requireParcel(parcel).readString(), parcel.readString(), readPayed(parcel));
    }

    private static Parcel requireParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    private static Boolean readPayed(Parcel parcel) {
        Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        // Any non-Boolean value becomes null instead of failing the cast.
        if (!(readValue instanceof Boolean)) {
            readValue = null;
        }
        return (Boolean) readValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof OrderResult))
            return false;
        OrderResult orderResult = (OrderResult) obj;
        return Intrinsics.areEqual(this.orderID, orderResult.orderID) &&
                Intrinsics.areEqual(this.orderResult, orderResult.orderResult) &&
                Intrinsics.areEqual(this.payed, orderResult.payed);
    }

    @Override
    public int hashCode() {
        String orderID = this.orderID;
        int payedHash = 0;
        // Null fields hash to 0 and each step multiplies by 31. For example, null ID and result
        // with payed TRUE give 0*31 + 1231 = 1231.
        int orderIDHash = (orderID != null ? orderID.hashCode() : 0) * 31;
        String orderResult = this.orderResult;
        int orderResultHash = (orderIDHash + (orderResult != null ? orderResult.hashCode() : 0)) * 31;
        Boolean payed = this.payed;
        if (payed != null) {
            payedHash = payed.hashCode();
        }
        return orderResultHash + payedHash;
    }

    public String toString() {
        return "OrderResult(orderID=" + this.orderID + ", orderResult=" + this.orderResult + ", payed=" + this.payed + ")";
    }

    public static final class OrderResultCreator implements Parcelable.Creator<OrderResult> {
        public OrderResultCreator() {
        }

        public OrderResultCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public OrderResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new OrderResult(parcel);
        }

        @Override
        public OrderResult[] newArray(int size) {
            return new OrderResult[size];
        }
    }
}

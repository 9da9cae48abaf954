/*
 * Abstract result callback that can be written to a Parcel: setResultBundle stores a Bundle,
 * notifyResult later passes it to the subclass's onResult, and writeToParcel writes only that
 * Bundle.
 */
package cn.com.dranelix.genericframework.basic;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class IResultListener implements Parcelable{
    public Bundle resultBundle;

    public void notifyResult() {
        onResult(resultBundle);
    }

    public void setResultBundle(Bundle resultBundle) {
        this.resultBundle = resultBundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(resultBundle);
    }

    public abstract void onResult(Bundle bundle);
}

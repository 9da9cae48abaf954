/*
 * Collects values into one Bundle through chained calls: each put writes into the same field and
 * returns this builder, and getBundle or create then hands out that Bundle.
 */
package app.util2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Builds a Bundle in one chained expression.
 */
public class BundleBuilder {
    /**
     * One Bundle per builder; a second put with the same key replaces the earlier value.
     */
    private final Bundle bundle = new Bundle();

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
        return this;
    }

    /**
     * Returns the live Bundle, not a copy, so puts made after this call still show up in it;
     * create returns the same object.
     */
    public Bundle getBundle() {
        return bundle;
    }

    public Bundle create() {
        return bundle;
    }
}

/*
 * Carries a notification name, which NotificationCenter uses as the observer key, and an optional
 * Bundle. of, create and the one-argument constructor all leave data null.
 */
package app.core.manager;

import android.os.Bundle;

public class Notification2 {

    public String name;
    public Bundle data;

    public Notification2(final String name) {
        this(name, null);
    }

    public Notification2(final String name, Bundle data) {
        this.name = name;
        this.data = data;
    }

    public static Notification2 of(final String name) {
        return new Notification2(name);
    }

    public static Notification2 create(final String name) {
        return new Notification2(name);
    }

    public static Notification2 ofWithData(final String name, Bundle data) {
        return new Notification2(name, data);
    }
}

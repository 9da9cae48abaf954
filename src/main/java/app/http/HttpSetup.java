package app.http;

import android.app.Application;

import l.d0;

/**
 * Both methods have no effect on their arguments or on any state.
 */
public class HttpSetup {
    public static void init(Application context) {
    }

    public static void configureClient(d0.b_2 builder) {
    }
}

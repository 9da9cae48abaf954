/*
 * Two static hooks, one taking the application and one an OkHttp client builder; both bodies are
 * empty.
 */
package app.http;

import android.app.Application;

import okhttp3.OkHttpClient;

public class HttpSetup {
    public static void init(Application context) {
    }

    public static void configureClient(OkHttpClient.Builder builder) {
    }
}

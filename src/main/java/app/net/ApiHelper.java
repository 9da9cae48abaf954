package app.net;

import cn.com.dranelix.network.HttpMaster;

/**
 * Where the app's server is. The base URL is a setting: the system property lemonpet.base_url (the stand-in server
 * sets it when it starts), else the stand-in server's default address on this machine.
 */
public final class ApiHelper {

    public static final String BASE_URL_PROPERTY = "lemonpet.base_url";

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static ApiService getApi() {
        return HttpMaster.createApi(ApiService.class);
    }
}

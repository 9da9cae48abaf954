/*
 * Converts objects to and from JSON with Gson. Serialising builds a fresh Gson for each call,
 * while parsing uses the shared static gson.
 */
package app.common;

import app.util.TestConfig;

import com.google.gson.Gson;

public final class JsonUtil {
    public static final JsonUtil INSTANCE = new JsonUtil();
   public static Gson gson = new Gson();

    public static String toJson2(final Object obj) {
        String json = new Gson().toJson(obj);
        return json;
    }

    /** Same as toJson2. */
    public static String toJson(final Object obj) {
        return toJson2(obj);
    }

    /**
     * Null input gives null. A parse error is printed and gives null, unless
     * TestConfig.isEnabled() is true, in which case the exception is rethrown.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }

        T result = null;
        try {
            result = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();

            if (TestConfig.isEnabled()) {
                throw e;
            }
        }

        return result;
    }
};

package app.common;

import app.util.TestConfig;

public final class JsonUtil {
    public static final JsonUtil INSTANCE = new JsonUtil();
   /**
    * Shared by fromJson; toJson2 creates a new instance on every call.
    */
   public static g.j.d.d_2 gson = new g.j.d.d_2();

    public final String toJson2(final Object obj) {
        String json = new g.j.d.d_2().r(obj);
        return json;
    }

    /**
     * Null input or a parse failure gives null; when TestConfig is enabled the failure is
     * rethrown.
     */
    public final <T> T fromJson(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }

        T result = null;
        try {
            result = gson.i(json, cls);
        } catch (Exception e) {
            e.printStackTrace();

            if (TestConfig.isEnabled()) {
                throw e;
            }
        }

        return result;
    }
};

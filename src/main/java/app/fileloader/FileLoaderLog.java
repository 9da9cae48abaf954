/*
 * Logging helpers under the tag FileLoader, plus a long parser with a fallback value.
 */
package app.fileloader;

import android.util.Log;

public class FileLoaderLog {
    public static void logError(Object object){
        Log.e("FileLoader",object.toString());
    }

    public static void logDebug(Object object){
        Log.d("FileLoader",object.toString());
    }

    public static long parseLongOr(String value, long defaultVal) {
        try {
            // A null value or an unparsable one such as "abc" yields defaultVal, while "2048"
            // gives 2048.
            long result = value == null ? defaultVal : Long.parseLong(value);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultVal;
        }
    }
}

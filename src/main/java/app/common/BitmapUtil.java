/*
 * Turns a file path or Base64 text into a Bitmap. loadBitmap decodes paths containing ".png"
 * directly with BitmapFactory. Any other path is read as text by readFileText, stripped of
 * newlines, decrypted by CryptoUtil.decryptBase64 with CryptoUtil.aesKey, and the resulting string
 * is handed to decodeBase64Bitmap. Every failure on that route ends in null rather than an
 * exception. getTempCachePath is separate and returns the app's temp cache directory path, or an
 * empty string.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.com.dranelix.appbase.util.AppCacheFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BitmapUtil {

    /**
     * Base64.DEFAULT tolerates embedded line breaks. Malformed Base64 throws
     * IllegalArgumentException, and bytes that are not a recognised image make BitmapFactory
     * return null.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap loadBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // This is a case-sensitive substring match anywhere in the path, so "a.png.enc" also takes
        // this branch and ".PNG" does not.
        if (filePath.contains(".png")) {
            return BitmapFactory.decodeFile(filePath);
        }

        // Other files hold encrypted Base64 text that decrypts to a Base64-encoded image.
        String str = readFileText(filePath);
        if (!TextUtils.isEmpty(str)) {
            try {
                // readFileText appends "\n" after every line, so those breaks are removed here
                // before the Base64 decode.
                String strFormat = str.replace("\n", "");
                byte[] decrypt = CryptoUtil.decryptBase64(strFormat, CryptoUtil.aesKey, Base64.DEFAULT);
                String strBitmap = new String(decrypt);
                // A bad key, IV or padding makes decryptBase64 return null, and new String(null)
                // then throws NullPointerException. The catch below turns that into null.
                if (TextUtils.isEmpty(strBitmap)) {
                    return null;
                }
                return BitmapUtil.decodeBase64Bitmap(strBitmap);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Any exception from the cache lookup is swallowed, which leaves the empty string as the
     * result.
     */
    public static String getTempCachePath() {
        String resultPath = "";
        try {
            File tempPath = AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.AndrTempCache);
            if (tempPath == null) {
                return "";
            }
            resultPath = tempPath.getPath();
        } catch (Exception e) {
        }
        return resultPath;
    }

    /**
     * Each line is followed by "\n", so a file without a trailing newline gains one. An empty
     * path, a directory, a missing file or a read error gives whatever was gathered so far,
     * usually "".
     */
    public static String readFileText(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                Log.d("TestFile", "The File doesn't not exist.");
            } else {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    result.append(line).append("\n");
                }
                instream.close();
            }
        } catch (FileNotFoundException e) {
            Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
            Log.d("TestFile", e.getMessage());
        }
        return result.toString();
    }
}

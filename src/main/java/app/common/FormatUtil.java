/*
 * Collects small helpers: DecimalFormat number formatting, building a shareable Uri for a file,
 * and opening the privacy policy or user agreement pages. Both page openers post a message keyed
 * by CommonWebviewFragment's class name to the Framework environment. The message carries a Bundle
 * with the page URL, a show_title flag, and a title made of the app name followed by the page
 * name. getFileUri reads the top activity from the same environment.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.core.manager.Framework;
import app.util.ResourceUtils;
import app.util2.BundleBuilder;

import com.dranelix.appbase.R;
import com.dranelix.appbase.widget.CommonWebviewFragment;

import java.io.File;
import java.text.DecimalFormat;

public class FormatUtil {
    public static String formatInteger(double number) {
        // Pattern "0" rounds to a whole number with DecimalFormat's default HALF_EVEN mode, so 2.5
        // gives "2" and 3.5 gives "4".
        return new DecimalFormat("0").format(number);
    }

    public static String formatTwoDecimals(double value) {
        // Always prints two places: 3 gives "3.00", and 0.125 gives "0.12" under HALF_EVEN.
        return new DecimalFormat("0.00").format(value);
    }

    public static Uri getFileUri(Intent intent, File file) {
        Uri uri;
        Activity activity = Framework.getInstance().getEnvironment().getTopActivity();
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent.addFlags(1);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    public static void openPrivacyPolicy() {
        // The title joins the two string resources with no separator between them.
        Framework.getInstance().getEnvironment().postMessage(CommonWebviewFragment.class.getName(),
                new BundleBuilder()
                        .putString("url", "http://site.example/privacy_app.html")
                        .putBoolean("show_title", true)
                        .putString("title", ResourceUtils.getString2(R.string.app_name) + ResourceUtils.getString2(R.string.setting_privacy_policy))
                        .getBundle()
        );
    }

    public static void openUserAgreement() {
        Framework.getInstance().getEnvironment().postMessage(CommonWebviewFragment.class.getName(),
                new BundleBuilder()
                        .putString("url", "http://app.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
                        .putBoolean("show_title", true)
                        .putString("title", ResourceUtils.getString2(R.string.app_name) + ResourceUtils.getString2(R.string.setting_user_agreement))
                        .getBundle()
        );
    }
}

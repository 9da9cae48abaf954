/*
 * Handles sharing the app's download link. logShareDownloadLink records which link a share used.
 * shareAppLink opens the system share sheet with a formatted message that contains
 * RuntimeContext's download link.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.log.sink.StatisticsUtil;
import app.util.ResourceUtils;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.appbase.R;

public class ShareUtil {
    public static void logShareDownloadLink(final String eventName, String eventParams, String downLoadUrl) {
        String websiteLink;
        TextUtils.isEmpty(eventName);
        TextUtils.isEmpty(eventParams);
        // An empty downLoadUrl falls back to a fixed default address, which is used only when the
        // cache has no website link.
        if (TextUtils.isEmpty(downLoadUrl)) {
            downLoadUrl = "http://app.example";
        }

        // A cached website link takes precedence over the given one.
        if (!TextUtils.isEmpty(CommonDBCache.INSTANCE.getString(R.string.db_website))) {
            websiteLink = CommonDBCache.INSTANCE.getString(R.string.db_website);
        } else {
            websiteLink = downLoadUrl;
        }

        new Bundle();

        // Only the event name "ShareDownLoadLink" and the chosen link are sent, so eventName and
        // eventParams do not change what is recorded.
        StatisticsUtil.onEventWithLabel("ShareDownLoadLink", websiteLink);
    }

    public static void shareAppLink(Context context) {
        // The message comes from the settings_link_share_download format string with the download
        // link as its argument. The chooser is titled with settings_share_title.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, ResourceUtils.getFormattedString(R.string.settings_link_share_download, RuntimeContext.getDownloadLink()));
        context.startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString2(R.string.settings_share_title)));
    }
}

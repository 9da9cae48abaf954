/*
 * Routes bundle messages to one AdCenter by dispatch key: fetching one ad or a list for a
 * position, opening an ad, and recording shows and clicks by ad id. Only the two fetch keys check
 * that their required extra is present and throw if it is missing. The other keys read their
 * extras without checking.
 */
package app.ad.center;

import android.os.Bundle;

import cn.com.dranelix.genericframework.basic.IResultListener;

import com.dranelix.appbase.R;
import com.dranelix.appbase.ad.model.pojo.Ad;

import app.ad.center2.AdCenter;
import app.util.ResourceUtils;
import app.core.manager.BaseRouteHandler;
import app.core.manager.ModuleList;

@ModuleList({"ad_center_fetch_ad", "ad_center_fetch_ads", "click_self_ad", "mark_self_ad_show", "mark_self_ad_click"})
public class AdCenterHandler extends BaseRouteHandler {
    // One AdCenter per handler, shared by every dispatch key.
    public AdCenter adManager = new AdCenter();

    @Override
    public void sendAsync(String dispatchKey, Bundle message, IResultListener listener) {

        switch (dispatchKey) {
            case "ad_center_fetch_ad":
                // Checked first because Bundle.getInt returns 0 for a missing key, which would
                // otherwise fetch position 0.
                if (!message.containsKey("ad_center_ad_position")) {
                    throw new RuntimeException(ResourceUtils.getString2(R.string.exception_api_use));
                }
                int position = message.getInt("ad_center_ad_position");
                adManager.fetchAd(position, listener);
                break;
            case "ad_center_fetch_ads":
                if (!message.containsKey("ad_center_ad_position")) {
                    throw new RuntimeException(ResourceUtils.getString2(R.string.exception_api_use));
                }
                int pos = message.getInt("ad_center_ad_position");
                // An absent flag reads as false, so local fetching stays off unless the caller
                // sets it.
                boolean enableFetchLocal = message.getBoolean("ad_center_show_cycle");
                adManager.fetchAdList(pos, listener, enableFetchLocal);
                break;
            case "click_self_ad":
                // No presence check here; a missing object comes back as null and is handed to
                // openAd.
                Ad ad = (Ad) message.getSerializable("ad_center_ad_object");
                adManager.openAd(ad);
                break;
            case "mark_self_ad_show":
                // A missing id reads as 0L.
                long adId = message.getLong("ad_center_ad_id");
                adManager.markShowed(adId);
                break;
            case "mark_self_ad_click":
                long adId2 = message.getLong("ad_center_ad_id");
                adManager.markClicked(adId2);
                break;
            // Unknown keys are ignored without calling the listener.
            default:
                break;
        }
    }
}

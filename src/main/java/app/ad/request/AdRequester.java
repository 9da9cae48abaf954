/*
 * Fetches an ad from the external ad server and fills click macros into its tracking URLs.
 * requestAd runs a DkzmAdFetchTask with an empty slot id through HttpMaster and relays the outcome
 * to an AdRequestListener. fillClickUrls passes each URL field of an ad item through
 * replaceMacros, either directly or through replaceMacrosInList.
 */
package app.ad.request;

import android.text.TextUtils;

import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.appbase.ad.dkzm.model.api.model.GetAdResponse;
import com.dranelix.appbase.ad.dkzm.model.pojo.ClickPoint;

import java.util.ArrayList;
import java.util.List;

import app.ad.request.dkzm.DkzmAdFetchTask;
import app.util.CommonUtils;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;

public class AdRequester {
    public void requestAd(final AdRequestListener listener) {
        HttpMaster.INSTANCE.request(new DkzmAdFetchTask(""), new Callback<GetAdResponse>() {
            @Override
            public void onError(DataFrom dataFrom, ErrorInfo errorInfo) {
                // The error details are dropped; the listener only learns that the request failed.
                listener.onFailure();
            }

            @Override
            public void onSuccess(DataFrom dataFrom, GetAdResponse result) {
                listener.onSuccess(result);
            }
        });
    }

    /**
     * 完善点击链接
     *
     * @param adItem 广告
     * @param point  点击点
     */
    public void fillClickUrls(GetAdResponse.AdItem adItem, ClickPoint point) {
        // Fields are rewritten in place on the item, so a second call finds none of these
        // placeholders left and changes nothing.
        adItem.setClickUrl(replaceMacros(adItem.getClickUrl(), point));
        adItem.setClickUrls(replaceMacrosInList(adItem.getClickUrls(), point));
        adItem.setDownStart(replaceMacrosInList(adItem.getDownStart(), point));
        adItem.setDownSuc(replaceMacrosInList(adItem.getDownSuc(), point));
        adItem.setInstallStart(replaceMacrosInList(adItem.getInstallStart(), point));
        adItem.setInstallSuc(replaceMacrosInList(adItem.getInstallSuc(), point));
        adItem.setDeepLink(replaceMacros(adItem.getDeepLink(), point));
        adItem.setDeepBack(replaceMacros(adItem.getDeepBack(), point));
    }

    /**
     * Puts the current time in milliseconds in place of the timestamp placeholder. When a point is
     * given, it also fills the four coordinate placeholders from the last down and up positions.
     * Example: "x={{CLICK_DOWN_X}}" with lastDownX 120 becomes "x=120". Null or empty URLs come
     * back unchanged.
     */
    public String replaceMacros(String url, ClickPoint point) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Without a point, the coordinate placeholders stay in the URL as literal text.
        if (point == null) {
            return url.replace("{{TIMESTAMP}}", String.valueOf(System.currentTimeMillis()));
        }
        return url.replace("{{TIMESTAMP}}", String.valueOf(System.currentTimeMillis()))
                .replace("{{CLICK_DOWN_X}}", String.valueOf(point.getLastDownX()))
                .replace("{{CLICK_DOWN_Y}}", String.valueOf(point.getLastDownY()))
                .replace("{{CLICK_UP_X}}", String.valueOf(point.getLastUpX()))
                .replace("{{CLICK_UP_Y}}", String.valueOf(point.getLastUpY()));
    }

    public List<String> replaceMacrosInList(List<String> urls, ClickPoint point) {
        // Null or empty input gives null rather than an empty list.
        if (CommonUtils.isEmpty(urls))
            return null;
        // A new list is built, so the caller's list is not modified.
        List<String> newList = new ArrayList<>(urls.size());
        for (String s : urls) {
            newList.add(replaceMacros(s, point));
        }
        return newList;
    }

    public interface AdRequestListener {
        void onFailure();

        void onSuccess(GetAdResponse result);
    }
}

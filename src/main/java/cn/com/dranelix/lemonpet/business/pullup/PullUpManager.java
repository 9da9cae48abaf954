/*
 * Enum singleton that keeps a scheme URL taken from the launch intent, reports a start_up
 * statistics event labelled by where the launch came from, and later routes to that URL. init must
 * run before pullup, because pullup only reads the URL that init stored. pullup clears the URL
 * after routing, so later calls return false until init runs again.
 */
package cn.com.dranelix.lemonpet.business.pullup;

import android.content.Intent;
import android.text.TextUtils;

import app.util.Logger;
import app.router.PageRouter;
import app.router.QueryParser;
import app.router.UrlUtils;

import app.log.sink.StatisticsUtil;

import java.util.HashMap;

public enum PullUpManager {

    INSTANCE;
    private String mSchemeUrl;

    /**
     * Returns the intent's data string only when UrlUtils.isShareUrl accepts it; any other data
     * gives null.
     */
    public static String getSchemeUrlFromIntent(Intent intent) {
        String dataString = intent.getDataString();
        Logger.debug("getDataString = " + dataString);
        if (UrlUtils.isShareUrl(dataString)) {
            return dataString;
        }

        return null;
    }

    public void init(Intent intent) {
        mSchemeUrl = getSchemeUrlFromIntent(intent);

        // The label stays NORMAL for launches without a share URL or without a pullUpFrom
        // parameter; otherwise the value of that parameter is used.
        String mLabel = "NORMAL";
        if (TextUtils.isEmpty(mSchemeUrl)) {
            //TAG: ------for statistics of start up ---------------------------------------
            StatisticsUtil.onEventWithLabel("start_up", mLabel);
            //TAG: ------for statistics of start up---------------------------------------
            return;
        }

        HashMap<String, String> paramsMap = QueryParser.parseParams(mSchemeUrl);
        if (paramsMap.containsKey("pullUpFrom")) {
            mLabel = paramsMap.get("pullUpFrom");
        }

        //TAG: ------for statistics of start up ---------------------------------------
        StatisticsUtil.onEventWithLabel("start_up", mLabel);
        //TAG: ------for statistics of start up---------------------------------------
    }

    public boolean pullup() {
        boolean result = true;
        if (TextUtils.isEmpty(mSchemeUrl)) {
            return false;
        }

        HashMap<String, String> params = QueryParser.parseParams(mSchemeUrl);

        if (params.containsKey("pageType")) {
            String pageType = params.get("pageType");
            // A HomeFragment page type returns false without routing and leaves mSchemeUrl set.
            if ("cn.com.dranelix.lemonpet.business.home.HomeFragment".equals(pageType)) {//when page type is HomeFragment
                result = false;
            }
        }

        if (result) {
            PageRouter.handleUrl(mSchemeUrl);
            mSchemeUrl = null;
        }
        return result;
    }
}

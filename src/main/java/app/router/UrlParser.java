/*
 * Parses a URL once at construction and exposes its query pairs, along with the pageType and url
 * entries taken from them.
 */
package app.router;

import android.text.TextUtils;

import java.util.Map;

/**
 * URL解析
 *
 */
public final class UrlParser {

    public Map<String, String> params;
    public String pageType;
    public String url;

    public UrlParser(String url) {
        parse(url);
    }

    public final void parse(String url) {
        // An empty or null URL leaves all three fields null.
        if (TextUtils.isEmpty(url))
            return;
        params = QueryParser.parseParams(url);
        pageType = params.get("pageType");
        this.url = params.get("url");
    }

    public String getPageType() {
        return pageType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }
}

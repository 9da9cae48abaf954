/*
 * Splits a URL's query string into raw key/value pairs without any decoding.
 */
package app.router;

import java.util.HashMap;

/**
 * 解析 url 中的参数对，不对 url 解码
 *
 */
public class QueryParser {
    /**
     * 获取查询串
     */
    public static String extractQuery(String url) {
        url = url.trim();
        String[] parts = url.split("[?]");
        // Only the text between the first and second '?' counts, so "a?x=1?y=2" yields "x=1"; a
        // URL with no query, or one ending in '?', yields null.
        return (url.length() > 1 && parts.length > 1 && parts[1] != null) ? parts[1] : null;
    }

    /**
     * 解析 URL 查询串为键值对
     *
     * @param url url
     * @return 键值对
     */
    public static HashMap<String, String> parseParams(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        String query = extractQuery(url);
        if (query == null) {
            return params;
        }

        String[] kvs = query.split("[&]");
        for (String kvContent : kvs) {
            // For "k=v=w" only v is kept. A bare key such as "flag" maps to an empty string, and
            // the empty pieces produced by "&&" are skipped.
            String[] kv = kvContent.split("[=]");
            if (kv.length > 1) {
                params.put(kv[0], kv[1]);
            } else if (!"".equals(kv[0])) {
                params.put(kv[0], "");
            }
        }
        return params;
    }
}

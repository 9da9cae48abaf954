/*
 * Static router settings shared app-wide; the first three stay null until PageRouter.loadMetaData
 * fills them.
 */
package app.router;

/**
 * 配置
 */
public class RouterConfig {

    public static String scheme;
    public static String host;
    public static String webViewClass;

    public static final String[] httpSchemes = { "http", "https" };
    public static final String[] webSchemes = { "http", "https" };
}

/*
 * Per-request cache settings: entry key, on/off flag and maximum age.
 */
package app.http.master;

/**
 * 数据缓存策略.
 */
public class CacheConfig {
    public String key;
    public boolean enabled = true;

    /**
     * 缓存数据的最大时间
     */
    public int maxAgeSeconds = 0;
}

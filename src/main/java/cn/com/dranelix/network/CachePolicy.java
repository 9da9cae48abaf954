package cn.com.dranelix.network;

/**
 * <pre>
 *      desc   :  缓存策略
 * </pre>
 */
public enum CachePolicy {

    ONLY_CACHE,         // 仅获取缓存

    /**
     * This is the policy used by request without an explicit policy.
     */
    ONLY_NET,           // 仅获取网络数据

    CACHE_NET,          // 先使用缓存, 后获取网络数据

    CACHE_PRIORITY      // 优先使用缓存,不管缓存是否存在, 都获取网络数据
}

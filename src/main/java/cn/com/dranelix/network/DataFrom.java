package cn.com.dranelix.network;

/**
 * <pre>
 *      desc   :  数据来源, 针对缓存策略
 * </pre>
 */
public enum DataFrom {

    Net,            // 网络数据

    Cache;          // 来自缓存

    /**
     * With only two constants, isCache and isNet are always opposites.
     */
    public boolean isCache(){
        return this == Cache;
    }

    public boolean isNet(){
        return this == Net;
    }
}

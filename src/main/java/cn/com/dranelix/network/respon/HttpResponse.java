package cn.com.dranelix.network.respon;

/**
 * The envelope of every answer of the app's server: {code, msg, data, page}. code 200 is a success.
 */
public class HttpResponse<T> {
    public int code;
    public String msg;
    public T data;
    public PageInfo page;
}

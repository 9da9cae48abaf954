package app.http.master;

/**
 * 错误码定义
 */
public class ErrorCodes {
    public static int CODE_NO_NETWORK = -100;

    public static int CODE_PARSE_ERROR = -101;

    /**
     * Used when a failed response yields no ErrorInfo.
     */
    public static int CODE_BIZ_ERROR = -102;

    public static int CODE_BAD_REQUEST = 400;

    /**
     * The envelope code the server answers for a token it no longer accepts.
     */
    public static int TOKEN_INVALID = 401;
}

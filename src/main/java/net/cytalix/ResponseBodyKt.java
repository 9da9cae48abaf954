/*
 * Reads an OkHttp response body as a string, returning null for a null body and rethrowing any
 * failure, including checked IOException, unwrapped.
 */
package net.cytalix;

import okhttp3.ResponseBody;

public final class ResponseBodyKt {

    public static final String readString(ResponseBody responseBody) {
        try {
            return responseBody != null ? responseBody.string() : null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

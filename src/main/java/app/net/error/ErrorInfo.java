/*
 * Carries an error as a numeric code plus text, built either from a failed Retrofit response's
 * JSON error body or from fixed codes and string resources. The text is stored twice, in message
 * and msg, and each construction path here keeps the two equal.
 */
package app.net.error;

import android.text.TextUtils;

import cn.com.dranelix.network.R;
import cn.com.dranelix.network.respon.HttpResponse;

import app.util.Logger;
import app.util.ResourceUtils;
import app.http.master.ErrorCodes;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 错误信息类
 */

public class ErrorInfo {

    /**
     * 状态码
     */
    public int code;
    /**
     * 消息
     */
    public String message;
    /**
     * The same text as message, under the name some callers read.
     */
    public String msg;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
        this.msg = message;
    }

    public ErrorInfo() {
    }

    /**
     * 解析失败的response
     */
    public static ErrorInfo parseResponse(Response<HttpResponse> response) {
        try {
            // Reads the whole error body as text and expects an object with a text object holding
            // code and msg; for example {"text":{"code":401,"msg":"denied"}} gives code 401, with
            // message and msg both set to denied.
            if (response.errorBody() != null) {
                String error = response.errorBody().string();
                Logger.debug("error: " + error);
                JSONObject errorBody = new JSONObject(error);
                JSONObject text = errorBody.getJSONObject("text");
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.code = text.getInt("code");
                errorInfo.message = text.getString("msg");
                errorInfo.msg = errorInfo.message;

                return errorInfo;
            }
        } catch (JSONException | java.io.IOException e) {
            e.printStackTrace();
        }
        // Null means there was no error body, or the body could not be read or was not in that
        // shape, so callers must check for it.
        return null;
    }


    public static ErrorInfo nullNetworkError() {

        return new ErrorInfo(ErrorCodes.CODE_NO_NETWORK, ResourceUtils.getString2(R.string.str_error_null_network));
    }

    public static ErrorInfo serviceError() {
        // Uses the same parse-error code as unknownError; the two differ only in their message
        // text.
        return new ErrorInfo(ErrorCodes.CODE_PARSE_ERROR, ResourceUtils.getString2(R.string.str_error_service));
    }

    public static ErrorInfo unknownError() {
        return new ErrorInfo(ErrorCodes.CODE_PARSE_ERROR, ResourceUtils.getString2(R.string.str_error_unknown));

    }

    public static String getMessageOrDefault(ErrorInfo error, String defaultMessage) {
        return null == error || TextUtils.isEmpty(error.message) == true ? defaultMessage : error.message;
    }

}

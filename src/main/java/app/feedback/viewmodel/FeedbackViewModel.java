/*
 * Lets a screen submit feedback through HttpMaster without waiting for the result or getting it
 * back.
 */
package app.feedback.viewmodel;

import androidx.lifecycle.ViewModel;

import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import app.feedback.request.FeedbackRequest;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.util.Logger;

public final class FeedbackViewModel extends ViewModel {
    private static final String TAG = "FeedbackViewModel";

    /**
     * 提交反馈，结果只记录日志
     */
    public final void sendFeedback(String content, Integer cateId) {
        // Each call builds and sends a new request, and repeated submissions are not filtered.
        HttpMaster.INSTANCE.request(new FeedbackRequest(content, cateId), new Callback<String>() {
            @Override
            public void onSuccess(DataFrom from, String results) {
                Logger.debugWithTag(TAG, "feedback success " + results);
            }

            @Override
            public void onError(DataFrom from, ErrorInfo errorInfo) {
                // A result with code 500 and message "x" logs "feedback failed 500 x"; a null
                // errorInfo logs "feedback failed null null".
                Logger.debugWithTag(TAG, "feedback failed "
                        + (errorInfo != null ? Integer.valueOf(errorInfo.code) : null)
                        + ' '
                        + (errorInfo != null ? errorInfo.message : null));
            }
        });
    }
}

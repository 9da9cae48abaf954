/*
 * Builds the Retrofit call that posts a feedback text and category for the current user, as a
 * ServiceCache whose response body is a String.
 */
package app.feedback.request;

import cn.com.dranelix.network.respon.HttpResponse;

import app.api.ApiService;
import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class FeedbackRequest extends ServiceCache<String> {
    public final String content;
    public final Integer cateId;

    public FeedbackRequest(String content, Integer cateId) {
        super();
        this.content = content;
        this.cateId = cateId;
    }

    /**
     * Text and category are fixed at construction, but the user id is read and turned into a
     * string each time the call is created.
     */
    @Override
    public Call<HttpResponse<String>> createCall() {
        // Mask 10 leaves the second and fourth arguments at their defaults.
        return ApiService.DefaultImpls.feedback$default(
                getApi(ApiService.class),
                content,
                null,
                String.valueOf(SessionManager.getUserId()),
                null,
                cateId,
                10,
                null
        );
    }
}

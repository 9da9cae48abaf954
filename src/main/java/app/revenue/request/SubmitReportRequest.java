/*
 * Sends the given content with the session user id, captured at construction, through the legacy
 * API's bindInvitation call, and expects a String result.
 */
package app.revenue.request;

import app.auth.session.SessionManager;
import app.net.BaseApi;
import cn.com.dranelix.network.respon.HttpResponse;

import retrofit2.Call;

public class SubmitReportRequest extends BaseApi<String> {

    public String content;
    public String userId;


    public SubmitReportRequest(String content) {
        this.content = content;
        this.userId = SessionManager.CurrentUser.getUserId();
    }

    @Override
    public Call<HttpResponse<String>> createCall() {
        return getLegacyApi().bindInvitation(userId, content);
    }
}

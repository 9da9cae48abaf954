/*
 * Requests one page of the current user's messages through ServiceCache, using the user ID, page
 * number, page size and unread-only flag held in public fields.
 */
package app.message.request;

import app.auth.session.SessionManager;
import app.net.ApiService;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.lemonpet.business.setting.mymessage.bean.MyMessageBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.List;

import retrofit2.Call;

public class MyMessageRequest extends ServiceCache<List<MyMessageBean>> {

    public String userId;
    public int page;
    /**
     * Defaults of 20 per page and all messages, read or unread; callers may change them before the
     * call is made.
     */
    public int pageSize = 20;
    public boolean unreadOnly = false;

    public MyMessageRequest(int page) {
        this.page = page;
        // The user ID is read once, here, so a request built before a change of user keeps the
        // earlier ID.
        this.userId = SessionManager.CurrentUser.getUserId();
    }

    @Override
    public Call<HttpResponse<List<MyMessageBean>>> createObservable() {

        ApiService apiService = getApi(ApiService.class);
        return apiService.getMessages(userId, page, pageSize, unreadOnly);
    }
}

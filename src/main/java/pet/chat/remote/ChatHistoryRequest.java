package pet.chat.remote;

import app.auth.session.SessionManager;
import app.pet.request.PetApi;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import java.util.List;

import retrofit2.Call;

/**
 * One page of the chat inbox: the last message of each conversation of the current user. The
 * local flag goes to the server as its force parameter.
 */
public final class ChatHistoryRequest extends ServiceCache<List<MessageInfo>> {
    public final boolean local;
    public final int page;
    public final int pageSize;

    public ChatHistoryRequest(boolean local, int page, int pageSize) {
        super();
        this.local = local;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public Call<HttpResponse<List<MessageInfo>>> createCall() {
        return ((PetApi) getApi(PetApi.class)).listChatMessages(SessionManager.getToken(), local, page, pageSize);
    }
}

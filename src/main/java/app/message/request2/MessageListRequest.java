/*
 * Describes one page of a user's messages for the service-cache layer: it holds the user id,
 * offset, page size and unread-only flag, and when asked for a call it gets the PetApi proxy and
 * passes those four values to listUserMessages.
 */
package app.message.request2;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import app.ui.base.result.ServiceCache;
import app.pet.request.PetApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import retrofit2.Call;

public final class MessageListRequest extends ServiceCache<List<? extends MessageInfo>> {
    public final String  userId;
    public final int offset;
    public final int pageSize;
    public final boolean unreadOnly;

    public MessageListRequest(String userId, int offset, int pageSize, boolean unreadOnly) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.offset = offset;
        this.pageSize = pageSize;
        this.unreadOnly = unreadOnly;
    }

    // Default-argument constructor: mask bits 2, 4 and 8 select the defaults for offset, pageSize and unreadOnly
    public MessageListRequest(String userId, int offset, int pageSize, boolean unreadOnly, int mask, DefaultConstructorMarker marker) {
        // Example: mask 12 keeps the caller's offset but forces pageSize to 10 and unreadOnly to
        // false; the pageSize and unreadOnly arguments passed in are then ignored.
        this(userId, (mask & 2) != 0 ? 0 : offset,(mask & 4) != 0 ? 10 : pageSize, (mask & 8) != 0 ? false : unreadOnly);
    }

    @Override
    public Call<HttpResponse<List<MessageInfo>>> createCall() {
        PetApi petApi = (PetApi)this.getApi(PetApi.class);
        // The API takes the flag before the paging values, so the arguments are not in field
        // order.
        return petApi.listUserMessages(userId,unreadOnly,offset,pageSize);
    }
}

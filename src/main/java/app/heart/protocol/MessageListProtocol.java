/*
 * Builds the Retrofit call for one page of heart messages through ServiceCache's getApi. It passes
 * the force flag, page and size with the session token, which is null when no account is signed
 * in.
 */
package app.heart.protocol;

import app.auth.session.SessionManager;
import app.pet.request.PetApi;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import retrofit2.Call;

/**
 * Fetches one page of the current user's heart messages.
 */
public final class MessageListProtocol extends ServiceCache<List<MessageInfo>> {
    public final boolean force;
    public final int page;
    public final int size;

    public MessageListProtocol(boolean force, int page, int size) {
        this.force = force;
        this.page = page;
        this.size = size;
    }

    // Default-argument constructor: mask bits 1, 2 and 4 select the defaults for force, page and size
    public MessageListProtocol(boolean force, int page, int size, int mask, DefaultConstructorMarker marker) {
        // For example, a Kotlin call that gives only page = 2 passes mask 1 | 4 = 5, so force
        // becomes false, page stays 2 and size becomes 10.
        this((mask & 1) != 0 ? false : force, (mask & 2) != 0 ? 0 : page, (mask & 4) != 0 ? 10 : size);
    }

    @Override
    public Call<HttpResponse<List<MessageInfo>>> createCall() {
        return getApi(PetApi.class).listHeartMessages(force, page, size, SessionManager.getToken());
    }
}

/*
 * Loads pages of message history through HttpMaster and publishes each result to messageList, with
 * noMoreData flagging that the end was reached. Requesting page 0 clears that flag. Once it is
 * true, later calls for other pages return without a request. Each successful response first goes
 * through updateLastReadTime, which records the current time only when every returned message has
 * already been read. Errors show a toast and publish an empty list.
 */
package pet.message.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.ToastUtil;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;

import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import pet.chat.remote.ChatHistoryRequest;
import app.jalveza.RateDialogPrefs;

public final class MessageViewModel extends ViewModel {

    // Kotlin default-argument bridge for loadMessages
    public static void loadMessages$default(MessageViewModel messageViewModel, boolean z, int i2, int i3, int i4, Object obj) {
        // Each mask bit picks a default: bit 0 sets local to false, bit 1 sets page to 0 and bit 2
        // sets pageSize to 10. For example, mask 6 keeps the caller's local flag and loads page 0
        // with 10 items.
        if ((i4 & 1) != 0) {
            z = false;
        }
        if ((i4 & 2) != 0) {
            i2 = 0;
        }
        if ((i4 & 4) != 0) {
            i3 = 10;
        }
        messageViewModel.loadMessages(z, i2, i3);
    }

    /**
     * Set to true when a page comes back null or empty, and reset to false when page 0 is
     * requested.
     */
    public final MutableLiveData<Boolean> noMoreData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getNoMoreData() {
        return noMoreData;
    }

    public final MutableLiveData<List<MessageInfo>> messageList = new MutableLiveData<>();

    public final MutableLiveData<List<MessageInfo>> getMessageList() {
        return messageList;
    }

    /**
     * The last page actually requested; calls that stop at the end-of-data check leave it
     * unchanged.
     */
    public int currentPage;

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final void loadMessages(final boolean local, final int page, int pageSize) {
        // Clearing the flag here lets a refresh from page 0 go through even after the end of the
        // data was reached.
        if (page == 0) {
            this.noMoreData.setValue(false);
        }
        if (Intrinsics.areEqual(this.noMoreData.getValue(), true)) {
            return;
        }
        // The previous check returned if the flag was true, so this branch always runs and records
        // the requested page.
        if (this.noMoreData.getValue() == null || Intrinsics.areEqual(this.noMoreData.getValue(), false)) {
            this.currentPage = page;
        }
        HttpMaster.INSTANCE.request(new ChatHistoryRequest(local, page, pageSize), new Callback<List<MessageInfo>>() {
            @Override
            public void onSuccess(DataFrom dataFrom, List<MessageInfo> response) {
                // Runs before the list is published, so observers see the list only after the read
                // time may have been updated.
                updateLastReadTime(response);
                if (response != null && !response.isEmpty()) {
                    messageList.setValue(response);
                } else {
                    // An empty or null page publishes an empty list and marks the end, so any
                    // later call for a page other than 0 does nothing.
                    messageList.setValue(new ArrayList<>());
                    noMoreData.setValue(true);
                }
            }

            @Override
            public void onError(DataFrom from, ErrorInfo err) {
                ToastUtil.showLongMessage(err != null ? err.message : null);
                // noMoreData is left unchanged here, so a failed page can be requested again.
                messageList.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Scans every message against its sender's stored read time and clears noUnread when any
     * message is newer. It saves the current time only for a non-empty response with no unread
     * message; null or empty responses save nothing.
     */
    public final void updateLastReadTime(List<MessageInfo> response) {
        boolean noUnread = true;
        if (response != null) {
            for (MessageInfo it : response) {
                if (it.getCreateTime() > RateDialogPrefs.getReadMsgTime(it.getUserId())) {
                    noUnread = false;
                }
            }
        }
        if (!(response != null && !response.isEmpty() && noUnread)) {
            return;
        }
        RateDialogPrefs.saveMsgUpdateTime(System.currentTimeMillis());
    }
}

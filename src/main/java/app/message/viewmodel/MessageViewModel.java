/*
 * Loads a user's messages one page at a time and turns them into list rows. loadMessages sends a
 * MessageListRequest through HttpMaster and keeps only messages of type 0. buildMessageItems adds
 * a date header before the first message of each new date and posts the page to messageItems. An
 * empty or null page sets endReached, which blocks every later load on this instance.
 */
package app.message.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.ToastUtil;
import app.jalveza.TimeFormatter;
import app.message.request2.MessageListRequest;

import app.util.time.TimeUtil;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;

import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.petfree.msg.MessageItem;
import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageViewModel extends ViewModel {

    public final MutableLiveData<List<MessageItem>> messageItems = new MutableLiveData<>();

    public final MutableLiveData<List<MessageItem>> getMessageItems() {
        return messageItems;
    }

    /**
     * Only set from the newOffset argument; this class never advances it after a page arrives.
     */
    public int offset;

    /**
     * Stays null until an empty page arrives, then true; nothing here resets it to false.
     */
    public final MutableLiveData<Boolean> endReached = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getEndReached() {
        return endReached;
    }

    /**
     * Dates that already have a header row, kept across pages and never cleared, so a date
     * spanning two pages gets only one header.
     */
    public final List<String> shownDates = new ArrayList<>();

    public final void loadMessages(String userId,int newOffset) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Once the end is reached every call returns at once and sends no request.
        Boolean value = endReached.getValue();
        if(Intrinsics.areEqual(value, Boolean.TRUE)){
            return;
        }

        if(value == null || Intrinsics.areEqual(value, Boolean.FALSE)){
            offset = newOffset;
        }

        // mask 12: pageSize and unreadOnly take their defaults
        HttpMaster.INSTANCE.request(new MessageListRequest(userId, offset, 0, false, 12, null),
                new Callback<List<? extends MessageInfo>>() {
                    public void onError(DataFrom from, ErrorInfo error) {
                        ToastUtil.showLongMessage(error != null ? error.message : null);
                        messageItems.setValue(CollectionsKt.emptyList());
                    }

                    public void onSuccess(DataFrom from, List<? extends MessageInfo> infos) {
                        boolean isEmpty = true;
                        if (infos != null && !infos.isEmpty()) {
                            isEmpty = false;
                        }

                        if (!isEmpty) {
                            List<MessageInfo> messages = new ArrayList<>();
                            Iterator<? extends MessageInfo> iterator = infos.iterator();

                            while(iterator.hasNext()) {
                                MessageInfo info = iterator.next();
                                // Other message types are dropped; if a page has only those, an
                                // empty list is posted but endReached stays unset.
                                if (info.getType() == 0) {
                                    messages.add(info);
                                }
                            }

                            MessageViewModel.this.buildMessageItems(messages);
                        } else {
                            // A null or empty page marks the end of the data.
                            messageItems.setValue(CollectionsKt.emptyList());
                            endReached.setValue(true);
                        }
                    }
                });
    }

    public final void buildMessageItems(List<MessageInfo> infos) {
        List<MessageItem> newItems = new ArrayList<>();
        Iterator<MessageInfo> iterator = infos.iterator();
        while(iterator.hasNext()){
            MessageInfo info = iterator.next();
            // createTime is in seconds and is widened to long before multiplying, because
            // 1,700,000,000 × 1000 would overflow an int.
            String showDate = TimeFormatter.instance.formatDateLabel((long)info.getCreateTime() * 1000L);
            String timeStr = TimeUtil.formatDateTime((long)info.getCreateTime() * 1000L);
            if(!this.shownDates.contains(showDate)){
                this.shownDates.add(showDate);
                // Header row of kind 1 carrying only the date label; message rows use kind 0 and
                // carry the MessageInfo.
                newItems.add(new MessageItem(1, null, showDate,2, null));
            }
            info.setShowDate(showDate);
            info.setShowTime(timeStr);
            newItems.add(new MessageItem(0, info, null,5, null));
        }
        // Replaces the LiveData value with this page's rows only, so observers must append pages
        // themselves.
        messageItems.setValue(newItems);
    }

    public final int getOffset() {
        return offset;
    }
}

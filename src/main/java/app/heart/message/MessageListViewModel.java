/*
 * Loads one page of messages through HttpMaster and turns each MessageInfo into MessageItem rows,
 * putting a date header row before the first message of every date label not seen before.
 * requestMessages sends the request, and its callback either hands a non-empty result to
 * buildMessageItems or publishes an empty list. shownDates lives as long as the view model, so a
 * date that got a header on an earlier page gets none on later pages. Each successful call
 * replaces the messages value with the rows of that page alone. Once noMoreData is TRUE, no
 * further request is sent.
 */
package app.heart.message;

import app.common.ToastUtil;
import app.heart.protocol.MessageListProtocol;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.jalveza.TimeFormatter;
import app.util.time.TimeUtil;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.petfree.msg.MessageItem;
import com.dranelix.lemonpet.petfree.remote.pojo.MessageInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 消息列表的视图模型类。
 * 该类用于管理消息列表数据的逻辑处理，并维护与消息列表相关的状态信息。
 * 它通过网络请求获取消息数据，更新UI显示的内容，并处理分页加载等功能。
 */
public final class MessageListViewModel extends ViewModel {

    /**
     * 消息列表，包含所有加载到的消息条目。
     */
    @NotNull
    public final MutableLiveData<List<MessageItem>> messages = new MutableLiveData<>();

    /**
     * 是否已经加载完所有消息的标志位。
     * 如果为 true，则表示没有更多数据可供加载；否则可以继续请求更多页的数据。
     */
    public final MutableLiveData<Boolean> noMoreData = new MutableLiveData<>();

    /**
     * 当前请求的数据页码。
     */
    public int page = 0;

    /**
     * 用于跟踪哪些日期已经被显示给用户，防止重复添加相同日期标签到消息列表中。
     */
    public final List<String> shownDates = new ArrayList<>();

    /**
     * 获取是否还有更多数据需要加载的状态值。
     *
     * @return MutableLiveData<Boolean> 表示是否有更多数据需要加载。
     */
    @NotNull
    public final MutableLiveData<Boolean> getNoMoreData() {
        return noMoreData;
    }

    /**
     * 获取消息列表的LiveData对象。
     *
     * @return MutableLiveData<List<MessageItem>> 消息项列表的observable对象。
     */
    @NotNull
    public final MutableLiveData<List<MessageItem>> getMessages() {
        return messages;
    }

    /**
     * 获取当前页码。
     *
     * @return 当前请求的数据页码
     */
    public final int getPage() {
        return page;
    }

    /**
     * 根据当前页码获取相应的消息列表信息。
     *
     * @param userId 用户的唯一标识符
     * @param page   当前请求的消息列表所对应的页码
     */
    public final void requestMessages(@NotNull String userId, int page) {
        // Intrinsics.areEqual is null-safe, so a flag that was never set (null) does not block the
        // request.
        if (Intrinsics.areEqual(noMoreData.getValue(), Boolean.TRUE)) {
            // 如果已经加载完所有数据，则直接返回不再发起新的请求。
            return;
        }

        // The check above has already returned on TRUE, so at this point the flag is null or FALSE
        // and the page passed in is always stored before the request is built.
        if (noMoreData.getValue() == null || Intrinsics.areEqual(noMoreData.getValue(), Boolean.FALSE)) {
            // 更新当前页码。
            this.page = page;
        }

        // 构建并执行消息查询请求
        HttpMaster.INSTANCE.request(
                new MessageListProtocol(false, this.page, 0, 5, null),
                new Callback<List<MessageInfo>>() {
                    @Override
                    public void onSuccess(@NotNull DataFrom from, @Nullable List<MessageInfo> result) {
                        // A null result and an empty list take the same path, and both end paging.
                        boolean isEmptyList = result == null || result.isEmpty();

                        if (!isEmptyList) {
                            // buildMessageItems sets messages itself, replacing the previous value
                            // with this page's rows only.
                            buildMessageItems(result);
                        } else {
                            // 如果没有更多数据，则更新LiveData模型，清空现有消息列表并标记为没有更多数据
                            messages.setValue(CollectionsKt.emptyList());
                            noMoreData.setValue(Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onError(@NotNull DataFrom from, @Nullable ErrorInfo error) {
                        // With a null error the toast is shown with a null message.
                        ToastUtil.showLongMessage(error != null ? error.message : null);
                        // The list is emptied, but noMoreData is left as it was, so a later call
                        // can still send the request.
                        messages.setValue(CollectionsKt.emptyList());
                    }
                });
    }

    /**
     * 将从服务器获取的消息信息转换为消息项列表，并设置其显示时间等属性。
     * 此外，还会在每个尚未出现过的日期前插入日期分隔项。
     * @param data 包含来自服务器的消息信息列表
     */
    public final void buildMessageItems(List<MessageInfo> data) {
        // Rows come out in response order, with each date header placed directly before the first
        // message that carries it. For example, messages dated A, A, B give [header A, msg, msg,
        // header B, msg].
        List<MessageItem> items = new ArrayList<>();

        for (MessageInfo info : data) {
            // createTime is multiplied by 1000 before formatting, so it is read as seconds and
            // handed on as milliseconds: 1700000000 becomes 1700000000000.
            String dateLabel = TimeFormatter.instance.formatDateLabel(1_000L * info.getCreateTime());
            String timeStr = TimeUtil.formatDateTime(1_000L * info.getCreateTime());

            // The contains check runs against every label recorded so far, on this page and on all
            // earlier pages.
            if (!shownDates.contains(dateLabel)) {
                // 添加新的日期标签到消息项列表中
                shownDates.add(dateLabel);
                // Header rows use 1 as the first argument and carry only the label, with a null
                // MessageInfo.
                items.add(new MessageItem(1, null, dateLabel, 2, null));
            }

            // 构建完整的消息条目并添加到列表中
            info.setShowDate(dateLabel);
            info.setShowTime(timeStr);
            // The row wraps the same MessageInfo object whose showDate and showTime were just
            // written, so the row sees those values.
            items.add(new MessageItem(0, info, null, 5, null));
        }

        // 最终更新消息列表数据
        messages.setValue(items);
    }
}

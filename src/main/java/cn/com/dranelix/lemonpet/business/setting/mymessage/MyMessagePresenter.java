/*
 * Loads the message list page by page, tells MessageView what to show, and opens a pet page when a
 * message is tapped. loadPage(0) serves first load, retry and pull-to-refresh. loadNextPage serves
 * scrolling, and pageIndex records the last page that loaded.
 */
package cn.com.dranelix.lemonpet.business.setting.mymessage;

import cn.com.dranelix.lemonpet.business.setting.mymessage.bean.MyMessageBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;

import app.message.view.MessageView;
import app.message.provider.LikeListProvider;
import app.message.request.MyMessageRequest;
import app.util.CommonUtils;
import app.mvp.BasePresenter;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;

import app.common.StatsLogger;
import app.log.sink.StatisticsUtil;

import java.util.List;

public class MyMessagePresenter extends BasePresenter<MessageView> {

    /**
     * Changes only on success, so a failed next page is asked for again: at 2, a failed request
     * for 3 leaves it at 2, and the next scroll asks for 3 again.
     */
    public int pageIndex = 0;

    public void onItemChildClick(LikeListProvider adapter, int index) {
        MyMessageBean item = (MyMessageBean) adapter.getData().get(index);

        // Skips the launch when no IFreePetService is registered or the row holds null.
        if (Axis.Companion.getService(IFreePetService.class) != null && item != null) {
            Axis.Companion.getService(IFreePetService.class).launchFreePetFragmentName(item.getPetGroupId());
            StatisticsUtil.onEventWithLabel("statistics_key_pet_entry", "我的消息");
            StatsLogger.INSTANCE.logPetDetailEntrance();
        }
    }

    public void loadNextPage() {
        loadPage(pageIndex + 1);
    }

    public void loadPage(int page) {
        HttpMaster.INSTANCE.request(new MyMessageRequest(page), new Callback<List<MyMessageBean>> () {

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                if (isViewDetached()) return;

                // A failed first page shows the error screen only when nothing is listed yet, so a
                // failed refresh keeps the old rows.
                if (page == 0) {
                    if (getView().isEmpty()) {
                        getView().showError();
                    }
                } else {
                    getView().showLoading4();
                }
            }

            @Override
            public void onSuccess(DataFrom from, List<MyMessageBean> resultBean) {
                if (isViewDetached()) return;

                getView().hideLoading();

                pageIndex = page;

                // An empty first page means there are no messages at all; an empty later page
                // means the list is exhausted.
                if (CommonUtils.isEmpty(resultBean)) {
                    if (page == 0) {
                        getView().showEmpty();
                    } else {
                        getView().setRefreshing(true);
                    }

                } else {
                    if (page == 0) {
                        getView().showContent();
                        getView().appendMessages(resultBean);
                    } else {
                        getView().hideLoading4();
                        getView().showMessages(resultBean);
                    }
                }
            }
        });
    }
}

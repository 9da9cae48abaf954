/*
 * Loads pet pages from the network and tells the attached MinePetView how to show them. Page 0 is
 * a fresh load: its result replaces the list or shows the empty state, and its failure shows the
 * error screen only if nothing is listed yet. Any other page appends rows, or ends or fails the
 * load-more footer. page holds the last page that loaded, so loadNextPage asks for the one after
 * it.
 */
package cn.com.dranelix.lemonpet.business.personal.minepet.presenter;

import cn.com.dranelix.lemonpet.business.pet.pojo.MyPetBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import app.pet.list.request.PetListRequest;
import app.core.lib.business.personal.minepet.mvp.view.MinePetView;
import app.util.CommonUtils;
import app.mvp.BasePresenter;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;

import java.util.ArrayList;

public class MinePetPresenter extends BasePresenter<MinePetView> {

    /**
     * Starts at 0 and changes only on success; after page 2 succeeds and page 3 fails, the next
     * load-more asks for 3 again.
     */
    public int page = 0;

    public void loadNextPage() {
        loadPage(page + 1);
    }

    public void loadPage(final int page) {

        PetListRequest request = new PetListRequest(page);
        HttpMaster.INSTANCE.request(request, new Callback<ArrayList<MyPetBean>>() {

            @Override
            public void onError(DataFrom dataFrom, ErrorInfo error) {
                // The reply can arrive after the view is gone, so nothing is shown then.
                if (isViewDetached()) {
                    return;
                }

                if (page == 0) {
                    getView().finishRefresh();
                    // Rows already on screen stay after a failed refresh; the error screen only
                    // replaces an empty list.
                    if (getView().isEmpty()) {
                        getView().showError();
                    }
                } else {
                    getView().loadMoreFail();
                }
            }

            @Override
            public void onSuccess(DataFrom dataFrom, ArrayList<MyPetBean> list) {
                if (isViewDetached()) {
                    return;
                }

                getView().finishRefresh();

                // Recorded before the empty check, so an empty later page still advances the
                // counter.
                MinePetPresenter.this.page = page;

                if (CommonUtils.isEmpty(list)) {
                    if (page == 0) {
                        getView().showEmpty();
                    } else {
                        getView().loadMoreEnd(true);
                    }
                } else {
                    if (page == 0) {
                        getView().showContent();
                        getView().setData(list);
                    } else {
                        getView().loadMoreComplete();
                        getView().addData(list);
                    }
                }
            }
        });
    }

}

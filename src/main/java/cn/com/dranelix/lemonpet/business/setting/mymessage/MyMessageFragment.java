/*
 * Shows the user's messages in a paged RecyclerView with pull-to-refresh, sending each load and
 * tap to MyMessagePresenter and carrying out the MessageView calls it makes back. onCreateContent
 * builds the adapter and then asks for page 0. Replies land in the adapter's rows and load-more
 * state, or in the stateful layout's empty, error and content screens.
 */
package cn.com.dranelix.lemonpet.business.setting.mymessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.core.view.ViewCompat;

import androidx.recyclerview.widget.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import cn.com.dranelix.lemonpet.business.setting.mymessage.bean.MyMessageBean;

import com.dranelix.appbase.adapter.framework.mvp.BaseMvpFragment;

import app.message.view.MessageView;
import app.message.provider.LikeListProvider;
import app.util.CommonUtils;
import app.util.ResourceUtils;
import app.ui.base.BaseToolbar;

import java.util.List;

public class MyMessageFragment extends BaseMvpFragment<MyMessagePresenter, MessageView> implements MessageView {

    @BindView(2131297577)
    public RecyclerView mRvMessageList;

    public LikeListProvider mAdapter;

    private void onLoadMore() {
        getPresenter().loadNextPage();
    }

    /**
     * Uses mAdapter and the tapped position rather than the passed arguments, so the presenter can
     * look up the bean for that row.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        getPresenter().onItemChildClick(mAdapter, position);
    }

    @Override
    public void showLoading() {
        getPtrFrame().refreshComplete();
    }

    @Override
    public void showMessages(List<MyMessageBean> list) {
        mAdapter.addData(list);
    }

    @Override
    public void onCreateContent(LayoutInflater inflaterm, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(2131493161);

        // Must come before loadPage(0) below, since the presenter's reply writes into mAdapter.
        initRecyclerView();

        getStatefulLayout().setEmptyText(2131821315);
        getStatefulLayout().setEmptyImageResource(2131230944);
        getStatefulLayout().getEmptyView().setClickable(true);

        presenter.loadPage(0);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadPage(0);
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);

        toolbar.setTitle(2131821314);
    }

    public final void initRecyclerView() {
        mAdapter = new LikeListProvider();
        mRvMessageList.setAdapter(mAdapter);
        mRvMessageList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The 1 is DividerItemDecoration's vertical orientation, so a line is drawn between
        // stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable2(2131231240));
        mRvMessageList.addItemDecoration(dividerItemDecoration);

        // When the list nears its end the adapter calls onLoadMore, which asks for pageIndex + 1.
        mAdapter.setOnLoadMoreListener(this::onLoadMore, mRvMessageList);
        mAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void showLoading4() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void hideLoading4() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Passes the flag straight to loadMoreEnd; the presenter sends true when a later page
        // comes back empty.
        mAdapter.loadMoreEnd(refreshing);
    }

    @Override
    public void appendMessages(List<MyMessageBean> list) {
        // Replaces all rows, so a page-0 reply after a refresh drops older rows instead of
        // appending to them.
        mAdapter.setNewData(list);
    }

    @Override
    public boolean isEmpty() {
        // Checked on a page-0 failure to decide between the error screen and keeping the current
        // rows.
        return CommonUtils.isEmpty(mAdapter.getData());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentFlags(132);
    }

    @Override
    public PtrHandler getPtrHandler() {
        return new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadPage(0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only while no load-more is running and the list
                // cannot scroll further up, meaning it is at the top.
                return !mAdapter.isLoading() && !ViewCompat.canScrollVertically(mRvMessageList, -1);
            }
        };
    }
}

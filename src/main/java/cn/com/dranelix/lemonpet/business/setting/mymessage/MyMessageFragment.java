package cn.com.dranelix.lemonpet.business.setting.mymessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.i.k.u;

import c.s.a.d_2;

import cn.com.dranelix.lemonpet.business.setting.mymessage.bean.MyMessageBean;

import com.dranelix.appbase.adapter.framework.mvp.BaseMvpFragment;

import app.message.view.MessageView;
import app.message.provider.LikeListProvider;
import app.util.CommonUtils;
import app.util.ResourceUtils;
import app.ui.base.BaseToolbar;

import java.util.List;

/**
 * Screen listing messages page by page; MyMessagePresenter fetches each page and this fragment
 * shows the result through LikeListProvider.
 */
public class MyMessageFragment extends BaseMvpFragment<MyMessagePresenter, MessageView> implements MessageView {

    @BindView(2131297577)
    public RecyclerView mRvMessageList;

    public LikeListProvider mAdapter;

    private void onLoadMore() {
        getPresenter().loadNextPage();
    }

    private void onItemClick(g.d.a.a.a.b_2 adapter, View view, int position) {
        getPresenter().onItemChildClick(mAdapter, position);
    }

    @Override
    public void showLoading() {
        getPtrFrame().w();
    }

    @Override
    public void showMessages(List<MyMessageBean> list) {
        mAdapter.J(list);
    }

    @Override
    public void onCreateContent(LayoutInflater inflaterm, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(2131493161);

        initRecyclerView();

        getStatefulLayout().setEmptyText(2131821315);
        getStatefulLayout().setEmptyImageResource(2131230944);
        getStatefulLayout().getEmptyView().setClickable(true);

        // The first load always asks for page 0; the presenter records a page only once it loads
        // successfully.
        presenter.loadPage(0);
    }

    @Override
    public void onRetry3() {
        super.onRetry3();
        // Retry starts again from page 0, not from the last page reached.
        presenter.loadPage(0);
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);

        toolbar.setTitle(2131821314);
    }

    /**
     * Dereferences mRvMessageList, so it must run after view binding and before the first load in
     * onCreateContent.
     */
    public final void initRecyclerView() {
        mAdapter = new LikeListProvider();
        mRvMessageList.setAdapter(mAdapter);
        mRvMessageList.setLayoutManager(new LinearLayoutManager(getContext()));

        d_2 dividerItemDecoration = new d_2(getContext(), 1);
        dividerItemDecoration.m(ResourceUtils.getDrawable2(2131231240));
        mRvMessageList.i(dividerItemDecoration);

        // Each load-more trigger asks the presenter for the page after the last successful one.
        mAdapter.H0(this::onLoadMore, mRvMessageList);
        mAdapter.F0(this::onItemClick);
    }

    @Override
    public void showLoading4() {
        mAdapter.s0();
    }

    @Override
    public void hideLoading4() {
        mAdapter.p0();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mAdapter.r0(refreshing);
    }

    @Override
    public void appendMessages(List<MyMessageBean> list) {
        mAdapter.C0(list);
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is read from the adapter's data, so the presenter's page-0 error path depends
        // on what is already listed.
        return CommonUtils.isEmpty(mAdapter.T());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentFlags(132);
    }

    @Override
    public h.a.a.a.a.c_2 getPtrHandler() {
        return new h.a.a.a.a.c_2() {
            @Override
            public void a(h.a.a.a.a.b_2 frame) {
                // Pull-to-refresh also reloads from page 0.
                presenter.loadPage(0);
            }

            @Override
            public boolean b(h.a.a.a.a.b_2 frame, View content, View header) {
                // Refresh may start only when both checks below return false.
                return !mAdapter.m0() && !u.e(mRvMessageList, -1);
            }
        };
    }
}

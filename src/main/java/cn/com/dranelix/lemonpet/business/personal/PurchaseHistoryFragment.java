/*
 * Lists the user's orders page by page in a RecyclerView, with pull-to-refresh and load-more at
 * the bottom. loadPage sends an OrderListRequest through HttpMaster. Its callback stops both
 * spinners, then replaces the list for page 0, appends for later pages, or shows the empty or
 * error state. Page 0 is loaded on creation, on retry and on pull-to-refresh, and the load-more
 * listener asks for the page after the last one that returned rows.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.core.view.ViewCompat;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.pojo.OrderItemBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;
import cn.com.dranelix.network.respon.PageInfo;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;

import app.record.OrderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.revenue.request.OrderListRequest;
import app.net.error.ErrorInfo;
import app.http.callback.PageCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class PurchaseHistoryFragment extends BaseFragmentWrapper {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public OrderAdapter adapter;

    /**
     * Index of the last page that returned rows; an empty or failed response does not advance it.
     */
    public int page;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_purchase_history);

        // The adapter must exist before loadPage runs, because its callback uses it.
        setupRecyclerView();
        loadPage(0);

        getStatefulLayout().setEmptyText("暂无订单信息");
        getStatefulLayout().setEmptyImageResource(R.drawable.ic_empty_order);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadPage(0);
    }

    public final void loadPage(final int page) {
        getStatefulLayout().showContent();
        HttpMaster.INSTANCE.request(new OrderListRequest(page),
                new PageCallback<ArrayList<OrderItemBean>>() {

                    @Override
                    public void onPageSuccess(DataFrom from, ArrayList<OrderItemBean> result, PageInfo pageInfo) {
                        // Both completion calls run on every outcome, since the same callback
                        // serves the first load, refresh and load-more.
                        getPtrFrame().refreshComplete();
                        adapter.loadMoreComplete();
                        if (result == null || result.size() <= 0) {
                            adapter.loadMoreEnd(true);
                            // The empty state appears only when no rows are loaded at all; an
                            // empty later page just ends load-more and keeps the current rows.
                            if (adapter.getData().size() == 0) {
                                //缺省页
                                getStatefulLayout().showEmpty();
                            }
                            return;
                        }
                        PurchaseHistoryFragment.this.page = page;
                        getStatefulLayout().showContent();
                        // Example: with pages 0 to 2 shown, a pull-to-refresh loads page 0, which
                        // replaces the list and resets page to 0, so the next load-more asks for
                        // page 1.
                        updateList(result, (page == 0));
                    }

                    @Override
                    public void onError(DataFrom from, ErrorInfo error) {
                        getPtrFrame().refreshComplete();
                        adapter.loadMoreComplete();
                        // Any failure, including one from load-more, switches the whole screen to
                        // the error state, and onRetry then starts again from page 0.
                        getStatefulLayout().showError();
                    }
                });
    }

    public final void setupRecyclerView() {
        mRecyclerView.setAdapter(adapter = new OrderAdapter());
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This reads the page field at the moment of the request. loadPage keeps its own
                // page argument, so the field changes only when that response has rows.
                loadPage(page + 1);
            }
        }, mRecyclerView);
    }

    public void updateList(List<OrderItemBean> result, boolean override) {
        if (override) {
            adapter.setNewData(result);
        } else {
            adapter.addData(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentFlags(2);
    }

    @Override
    public PtrHandler getPtrHandler() {
        return new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returns true only when adapter.isLoading() and ViewCompat.canScrollVertically(mRecyclerView, -1) are both false. A
                // true result lets onRefreshBegin(frame) reload page 0.
                return !adapter.isLoading()
                        && !ViewCompat.canScrollVertically(mRecyclerView, -1);
            }
        };
    }
}

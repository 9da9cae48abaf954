package cn.com.dranelix.lemonpet.business.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.i.k.u;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.pojo.OrderItemBean;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;
import cn.com.dranelix.network.respon.PageInfo;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;

import app.record.OrderAdapter;
import app.revenue.request.OrderListRequest;
import app.net.error.ErrorInfo;
import app.http.callback.PageCallback;

import h.a.a.a.a.b_2;
import h.a.a.a.a.c_2;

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
     * The last page that returned items. Load-more requests page + 1.
     */
    public int page;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_purchase_history);

        setupRecyclerView();
        // Paging starts at 0. The same call is used by retry and pull-to-refresh.
        loadPage(0);

        getStatefulLayout().setEmptyText("暂无订单信息");
        getStatefulLayout().setEmptyImageResource(R.drawable.ic_empty_order);
    }

    @Override
    public void onRetry3() {
        super.onRetry3();
        loadPage(0);
    }

    public final void loadPage(final int page) {
        getStatefulLayout().showContent();
        HttpMaster.INSTANCE.request(new OrderListRequest(page),
                new PageCallback<ArrayList<OrderItemBean>>() {

                    @Override
                    public void onPageSuccess(DataFrom from, ArrayList<OrderItemBean> result, PageInfo pageInfo) {
                        getRefreshLayout().w();
                        // A null or empty result leaves page unchanged, so the next load-more asks
                        // for the same page again. The empty view appears only when the adapter
                        // holds no items.
                        if (result == null || result.size() <= 0) {
                            adapter.r0(true);
                            if (adapter.T().size() == 0) {
                                //缺省页
                                getStatefulLayout().showEmpty();
                            }
                            return;
                        }
                        // Recorded only for a non-empty result.
                        PurchaseHistoryFragment.this.page = page;
                        getStatefulLayout().showContent();
                        // Page 0 replaces the whole list, and later pages are appended. For
                        // example, after pages 0 and 1, a refresh clears the list and shows only
                        // the new page 0.
                        updateList(result, (page == 0));
                    }

                    @Override
                    public void onError(DataFrom from, ErrorInfo error) {
                        // The error state replaces the content even when earlier pages are already
                        // listed.
                        getRefreshLayout().w();
                        getStatefulLayout().showError();
                    }
                });
    }

    public final void setupRecyclerView() {
        mRecyclerView.setAdapter(adapter = new OrderAdapter());
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(x(),
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.H0(new g.d.a.a.a.b_2.i_2() {
            @Override
            public void a() {
                // Asks for the page after the last successful one. After page 0 loads, this
                // requests 1.
                loadPage(page + 1);
            }
        }, mRecyclerView);
    }

    public void updateList(List<OrderItemBean> result, boolean override) {
        if (override) {
            adapter.C0(result);
        } else {
            adapter.J(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentFlags(2);
    }

    @Override
    public c_2 getPtrHandler() {
        return new c_2() {
            @Override
            public void a(b_2 frame) {
                loadPage(0);
            }

            @Override
            public boolean b(b_2 frame, View content, View header) {
                // Returns true only when adapter.m0() and u.e(mRecyclerView, -1) are both false. A
                // true result lets a(frame) reload page 0.
                return !adapter.m0()
                        && !u.e(mRecyclerView, -1);
            }
        };
    }
}

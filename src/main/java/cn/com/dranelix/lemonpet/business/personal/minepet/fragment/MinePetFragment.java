package cn.com.dranelix.lemonpet.business.personal.minepet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.business.personal.minepet.mvp.view.MinePetView;
import app.core.lib.business.personal.minepet.ui.adapter.MinePetAdapter;
import app.core.lib.common.util.ListHelper;
import app.core.lib.widget.titlebar.view.PageTitleBar;

import butterknife.BindView;

import c.i.k.u;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.minepet.presenter.MinePetPresenter;
import cn.com.dranelix.lemonpet.business.pet.pojo.MyPetBean;

import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.adapter.framework.mvp.BaseMvpFragment;
import com.dranelix.lemonpet.pet.api.lemon.IPetService;

import g.d.a.a.a.b_2;

import h.a.a.a.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the user's pets. Pages come from MinePetPresenter and are shown through the
 * MinePetView callbacks below.
 */
public class MinePetFragment extends BaseMvpFragment<MinePetPresenter, MinePetView> implements MinePetView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public MinePetAdapter mAdapter;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(2131493124);
        initRecyclerView();
        getStateView().setEmptyText("暂无宠物");
        getStateView().setEmptyImageResource(2131231605);
        // initRecyclerView must run before the first load, since setData and addData write into
        // mAdapter, which is only created there.
        mPresenter.loadPage(0);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry restarts from page 0, so the presenter replaces the list rather than appending to
        // it.
        mPresenter.loadPage(0);
    }

    @Override
    public void initTitleBar(PageTitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setTitle("我的宠物");
    }

    public final void initRecyclerView() {
        mRecyclerView.setAdapter(mAdapter = new MinePetAdapter());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.F0(new b_2.g_2() {
            @Override
            public void a(b_2 adapter, View view, int position) {
                List<MyPetBean> list = mAdapter.T();
                MyPetBean bean = list.get(position);

                // The pet service from Axis may be null, and so may the bean, so the detail screen
                // opens only when both exist.
                if (Axis.Companion.getService(IPetService.class) != null && bean != null) {
                    Axis.Companion.getService(IPetService.class).launchPetDetailFragment(bean.getPetGroupId());
                }

            }
        });

        mAdapter.H0(new b_2.i_2() {
            @Override
            public void a() {
                // Asks for the page after the last one that loaded successfully.
                mPresenter.loadNextPage();
            }
        }, mRecyclerView);
    }

    @Override
    public c_2 createRefreshHandler() {
        return new c_2() {
            @Override
            public void a(h.a.a.a.a.b_2 frame) {
                // Pull-to-refresh reloads page 0, which replaces the whole list.
                mPresenter.loadPage(0);
            }

            // Pull-to-refresh only while not loading more and the list is at its top
            @Override
            public boolean b(h.a.a.a.a.b_2 frame, View view, View v1) {
                return !mAdapter.m0() && !u.e(mRecyclerView, -1);
            }
        };
    }

    @Override
    public boolean isEmpty() {
        // The presenter uses this on a page-0 failure: the error screen appears only when no pets
        // are listed yet.
        return ListHelper.isEmpty(mAdapter.T());
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        mAdapter.r0(gone);
    }

    @Override
    public void loadMoreFail() {
        mAdapter.s0();
    }

    @Override
    public void loadMoreComplete() {
        mAdapter.p0();
    }

    @Override
    public void finishRefresh() {
        getRefreshLayout().w();
    }

    @Override
    public void setData(ArrayList<MyPetBean> list) {
        // Called for page 0 and replaces the current list.
        mAdapter.C0(list);
    }

    @Override
    public void addData(ArrayList<MyPetBean> list) {
        // Called for later pages and appends to the current list.
        mAdapter.J(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId(132);
    }


}

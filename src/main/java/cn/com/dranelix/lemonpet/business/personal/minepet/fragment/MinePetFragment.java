/*
 * Shows a paged list of MyPetBean rows and acts as the MinePetView that MinePetPresenter drives.
 * Page 0 is requested when the content is created, on retry and on pull-to-refresh, while reaching
 * the list end asks the presenter for the next page. The presenter answers through setData,
 * addData, finishRefresh and the loadMore methods, which forward to mAdapter or the
 * pull-to-refresh frame. Tapping a row opens its detail through the IPetService that Axis returns,
 * when there is one.
 */
package cn.com.dranelix.lemonpet.business.personal.minepet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.business.personal.minepet.mvp.view.MinePetView;
import app.mine.adapter.PetAdapter;
import app.util.CommonUtils;
import app.ui.base.BaseToolbar;

import butterknife.BindView;

import androidx.core.view.ViewCompat;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.minepet.presenter.MinePetPresenter;
import cn.com.dranelix.lemonpet.business.pet.pojo.MyPetBean;

import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.adapter.framework.mvp.BaseMvpFragment;
import com.dranelix.lemonpet.pet.api.lemon.IPetService;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MinePetFragment extends BaseMvpFragment<MinePetPresenter, MinePetView> implements MinePetView {

    /**
     * Assigned by MinePetFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView; every view callback below dereferences it, so none may run
     * before onCreateContent.
     */
    public PetAdapter mAdapter;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(2131493124);
        // Uses mRecyclerView, so the binding must already have filled it when this runs.
        initRecyclerView();
        getStatefulLayout().setEmptyText("暂无宠物");
        getStatefulLayout().setEmptyImageResource(2131231605);
        // Page 0 is the fresh load: on success the presenter replaces the list or shows the empty
        // state.
        presenter.loadPage(0);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Reload from page 0 so the list is replaced rather than appended to.
        presenter.loadPage(0);
    }

    @Override
    public void configureToolbar(BaseToolbar titleBar) {
        super.configureToolbar(titleBar);
        titleBar.setTitle("我的宠物");
    }

    public final void initRecyclerView() {
        // The field is assigned inside the call so the listeners added below reach this same
        // adapter.
        mRecyclerView.setAdapter(mAdapter = new PetAdapter());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyPetBean> list = mAdapter.getData();
                MyPetBean bean = list.get(position);

                // When no IPetService is registered, or the row is null, the tap does nothing.
                if (Axis.Companion.getService(IPetService.class) != null && bean != null) {
                    Axis.Companion.getService(IPetService.class).launchPetDetailFragment(bean.getPetGroupId());
                }

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The presenter asks for its last loaded page plus one, e.g. page 3 after page 2
                // succeeded.
                presenter.loadNextPage();
            }
        }, mRecyclerView);
    }

    @Override
    public PtrHandler getPtrHandler() {
        return new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadPage(0);
            }

            // Pull-to-refresh only while not loading more and the list is at its top
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View v1) {
                // A direction of -1 checks upward scrolling, so false means nothing lies above the
                // first row.
                return !mAdapter.isLoading() && !ViewCompat.canScrollVertically(mRecyclerView, -1);
            }
        };
    }

    @Override
    public boolean isEmpty() {
        // The presenter checks this after a failed page-0 load to decide whether to cover the list
        // with the error screen.
        return CommonUtils.isEmpty(mAdapter.getData());
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        mAdapter.loadMoreEnd(gone);
    }

    @Override
    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        // Stops the refresh indicator; the presenter calls it on every page-0 failure and every
        // success.
        getPtrFrame().refreshComplete();
    }

    @Override
    public void setData(ArrayList<MyPetBean> list) {
        // Replaces the whole list; used for page 0 only.
        mAdapter.setNewData(list);
    }

    @Override
    public void addData(ArrayList<MyPetBean> list) {
        mAdapter.addData(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentFlags(132);
    }


}

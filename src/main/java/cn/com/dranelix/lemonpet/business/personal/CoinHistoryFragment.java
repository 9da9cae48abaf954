/*
 * Shows the coin revenue history as a paged list grouped under date headers, with pull-to-refresh
 * and load-more. loadPage fetches one page; groupByDate turns a successful non-empty page into
 * entities, which either replace the list (page 0) or are appended. dateKeys collects the date
 * labels that already have a header and lives across pages, so every path that reloads page 0
 * after the first load clears it first. An empty page ends load-more and shows the empty state
 * only if nothing is listed yet.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.core.view.ViewCompat;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.pojo.RevenueItem;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;
import cn.com.dranelix.network.respon.PageInfo;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;

import app.record.RevenueAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.record.RevenueEntity;
import app.revenue.request.RevenueListRequest;
import app.http.callback.PageCallback;
import app.net.error.ErrorInfo;

import app.jalveza.TimeFormatter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CoinHistoryFragment extends BaseFragmentWrapper {

  @BindView(R.id.rv_coin_list) public RecyclerView mRecyclerView;

  public RevenueAdapter adapter;
  /**
   * Page number the server reported last; load-more asks for the next one.
   */
  public int page;
  /**
   * Date labels already given a header in the shown list.
   */
  public List<String> dateKeys = new ArrayList<>();

  @Override public void onCreateContent(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setContentLayout(R.layout.fragment_coin_history);
    initRecyclerView();
    loadPage(0);
    getStatefulLayout().setEmptyText("暂无相关记录哦");
    getStatefulLayout().setEmptyImageResource(R.drawable.ic_empty);
  }

  @Override public void onRetry() {
    super.onRetry();
    dateKeys.clear();
    loadPage(0);
  }

  public final void loadPage(final int newPage) {
    getStatefulLayout().showContent();
    HttpMaster.INSTANCE.request(new RevenueListRequest(0, newPage),
        new PageCallback<ArrayList<RevenueItem>>() {
          @Override public void onPageSuccess(DataFrom from, ArrayList<RevenueItem> item,
              PageInfo pageInfo) {
            getPtrFrame().refreshComplete();
            adapter.loadMoreComplete();

            if (item != null && item.size() > 0) {
              // The reported currPage, not newPage, decides whether the list is replaced.
              page = pageInfo.currPage;
              getStatefulLayout().showContent();
              showItems(groupByDate(item), page == 0);
            } else {
              // An empty page means there is no more data; the load-more footer is hidden.
              adapter.loadMoreEnd(true);
              if (adapter.getData().size() == 0) {
                getStatefulLayout().showEmpty();
              }
            }
          }

          @Override public void onError(DataFrom from, ErrorInfo error) {
            getPtrFrame().refreshComplete();
            adapter.loadMoreComplete();
            // Any failure switches to the error state; onRetry clears dateKeys and reloads page 0.
            getStatefulLayout().showError();
          }
        });
  }

  public final void initRecyclerView() {
    adapter = new RevenueAdapter();
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setNestedScrollingEnabled(false);
    LinearLayoutManager manager =
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(manager);
    // The listener is tied to mRecyclerView so the adapter can trigger it when scrolling reaches
    // the end.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        loadPage(page + 1);
      }
    }, mRecyclerView);
  }

  // item types: 1 opens a new date, 3 is the last record before the date changes, 2 any other record
  public final List<RevenueEntity> groupByDate(List<RevenueItem> revenueItems) {
    // Example with empty dateKeys and dates D1, D1, D2: header(1) for item 0, item 0 as 2, item 1
    // as 3 because the next date differs, header(1) for item 2, item 2 as 2, giving 1, 2, 3, 1, 2.
    List<RevenueEntity> entities = new ArrayList<>();
    RevenueEntity entity;
    TimeFormatter formatter = TimeFormatter.instance;
    for (int i = 0; i < revenueItems.size(); i++) {
      RevenueItem item = revenueItems.get(i);
      // The long literal keeps the multiplication in long arithmetic.
      String dateLabel = formatter.formatDateLabel(item.create_time * 1000L);
      // A date already in dateKeys, for example one continued from the previous page, gets no new
      // header.
      if (!dateKeys.contains(dateLabel)) {
        dateKeys.add(dateLabel);
        entity = new RevenueEntity();
        entity.setItemType(1);
        entity.setRevenueItem(item);
        entities.add(entity);
      }

      int nextItemType = 2;
      // The lookahead stays within this page, so a page's last item is always type 2 even if the
      // next page begins a new date.
      if (i < revenueItems.size() - 1) {
        RevenueItem nextItem = revenueItems.get(i + 1);
        boolean isSameDay = TextUtils.equals(
            formatter.formatDateLabel(nextItem.create_time * 1000L),
            formatter.formatDateLabel(item.create_time * 1000L));
        if (!isSameDay) {
          nextItemType = 3;
        }
      }
      entity = new RevenueEntity();
      entity.setItemType(nextItemType);
      entity.setRevenueItem(item);
      entities.add(entity);

      if (entities.size() - 2 >= 0) {
        RevenueEntity preEntity = entities.get(entities.size() - 2);
        if (preEntity.getItemType() == 3) {
          boolean isSameDay = TextUtils.equals(
              formatter.formatDateLabel(preEntity.getRevenueItem().create_time * 1000L),
              formatter.formatDateLabel(entity.getRevenueItem().create_time * 1000L));
          if (isSameDay) {
            RevenueEntity createDay = new RevenueEntity();
            createDay.setItemType(2);
            createDay.setRevenueItem(item);
            entities.add(entities.size() - 2, createDay);
          }
        }
      }
    }
    return entities;
  }

  public void showItems(List<RevenueEntity> entities, boolean refresh) {
    if (refresh) {
      adapter.setNewData(entities);
    } else {
      adapter.addData(entities);
    }
  }

  @Override public PtrHandler getPtrHandler() {
    return new PtrHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // Clearing first lets page 0 rebuild its headers.
        dateKeys.clear();
        loadPage(0);
      }

      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when no load-more is running and the list cannot scroll further
        // up, that is, when it sits at its top.
        boolean canScroll = !adapter.isLoading() && !ViewCompat.canScrollVertically(mRecyclerView, -1);
        return canScroll;
      }
    };
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentFlags(130);
  }
}

/*
 * Shows a grid of pets for one category and a title, both read from the fragment arguments.
 * onViewCreated checks the category, wires the title, observes the view model's pets LiveData,
 * builds the RecyclerView and then calls loadPets. Each emission either replaces the adapter items
 * or shows the refresh view when the list is empty. The retry button hides that view and loads the
 * same category again. Tapping a row of type 400 or 401 that is a PetItem dispatches a detail
 * notification carrying the pet id and group id.
 */
package com.dranelix.lemonpet.gp.home.fragment.shimejiclassification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.Logger
import app.view.setGone
import app.view.setVisible
import app.core.manager.Notification2
import app.util2.BundleBuilder
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import app.log.sink.StatisticsUtil
import app.home.holder.HomeListAdapter
import app.tordara.classification.TordaraClassificationViewModel
import app.home.holder.OnItemClickListener
import app.home.list.item.ListItem
import app.home.list.item.PetItem
import com.dranelix.lemonpet.petfree.R

/**
 * 【首页-功能点】TordaraClassification列表页
 */
class GpTordaraClassificationListFragment : BaseFragmentWrapper() {

    companion object

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so it
     * lives as long as the fragment's ViewModelStore.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this).get(TordaraClassificationViewModel::class.java)
    }

    /**
     * 页面适配器
     */
    private val mHomeAdapter by lazy { HomeListAdapter() }

    /**
     * 创建布局
     */
    override fun onCreateContent(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.fragment_gp_tordara_classification_list)
    }

    /**
     * 初始化view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsUtil.onEvent("tordara_classification_page_expose")
        // 判断参数是否正确
        val category = bundleArguments?.getString("category")
        // With a null or empty category the page closes; the close is posted to the root view
        // instead of running inside onViewCreated, and the early return skips the observer and the
        // load.
        if (category.isNullOrEmpty()) {
            rootView.post { finishHostIfIdle() }
            return
        }
        // A missing title falls back to an empty string.
        val title = bundleArguments?.getString("title") ?: ""
        Logger.debug("category=$category, title=$title")
        // 标题
        val mTvTitle = requireView().findViewById<TextView>(R.id.mTvTitle)
        mTvTitle.text = title
        // Tapping the title closes the page through the same call used for bad arguments.
        mTvTitle.setOnClickListener { finishHostIfIdle() }
        // 请求数据
        mViewModel.petsLiveData.observe(viewLifecycleOwner) { pets ->
            // 停止刷新加载
            showContent()
            // Clearing first means an empty emission leaves the list empty rather than keeping the
            // previous results on screen.
            mHomeAdapter.clearItems()
            if (pets.isNotEmpty()) {
                mHomeAdapter.setItems(pets)
            } else {
                showRefreshView()
            }
        }
        // 重试按钮逻辑
        val mTvRefresh = requireView().findViewById<TextView>(R.id.mTvRefresh)
        // Retry hides the refresh view, shows loading through onRetry and requests the same
        // category again; the result arrives through the observer above.
        mTvRefresh.setOnClickListener {
            hideRefreshView()
            onRetry()
            mViewModel.loadPets(category)
        }
        // 列表控件
        setupRecyclerView()
        // 初始化以后，默认显示加载
        onRetry()
        // The first load runs only after the observer is registered and the list is set up.
        mViewModel.loadPets(category)
    }

    /**
     * 初始化列表控件
     */
    private fun setupRecyclerView() {
        val mRvShimejis = requireView().findViewById<RecyclerView>(R.id.mRvShimejis)
        mRvShimejis.adapter = mHomeAdapter
        // Caps the shared recycled pool for view type 404 at 8 holders.
        mRvShimejis.recycledViewPool.setMaxRecycledViews(404, 8)
        // Looks up the same RecyclerView again, so this is the same instance as mRvShimejis.
        mHomeAdapter.attachRecyclerView(requireView().findViewById(R.id.mRvShimejis))

        // A row has 60 spans, so an item with spanSize 30 fills half a row and one with spanSize
        // 20 fills a third.
        val layoutManager = GridLayoutManager(requireContext(), 60)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // An item span size must stay within 1..60, because GridLayoutManager rejects a span
                // size larger than its span count. A position with no item takes a full row.
                return mHomeAdapter.getItem(position)?.spanSize ?: 60
            }
        }
        requireView().findViewById<RecyclerView>(R.id.mRvShimejis).layoutManager = layoutManager

        // 监听子项点击
        mHomeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(data: ListItem) {
                // Items with any other rowType ignore clicks.
                if (data.rowType == 400
                    || data.rowType == 401
                ) {
                    // 桌面宠 和 Tordara 类型，点击了跳转到详情
                    openPetDetail(data)
                }
            }
        })
    }

    /**
     * 跳转到详情
     */
    private fun openPetDetail(item: ListItem) {
        // Rows of type 400 or 401 that are not PetItem are ignored.
        if (item is PetItem) {
            controller.dispatchEvent(
                Notification2.ofWithData(
                    "notification_go_pet_detail", BundleBuilder()
                        .putString("id", item.pet.id)
                        .putString("groupId", item.pet.petGroupId)
                        .bundle
                )
            )
            StatisticsUtil.onEventWithLabel("tordara_classification_list_item_click", item.pet.id.toString())
        }
    }

    /**
     * 隐藏刷新布局
     */
    private fun hideRefreshView() {
        val mRefreshView = requireView().findViewById<LinearLayout>(R.id.mRefreshView)
        mRefreshView.setGone()
    }

    /**
     * 显示刷新布局
     */
    private fun showRefreshView() {
        val mRefreshView = requireView().findViewById<LinearLayout>(R.id.mRefreshView)
        mRefreshView.setVisible()
    }
}

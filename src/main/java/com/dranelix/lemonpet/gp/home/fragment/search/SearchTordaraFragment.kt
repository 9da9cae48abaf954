/*
 * Search screen: on the search button or the keyboard's search action, the typed keyword goes to
 * SearchViewModel. Its matches come back through resultsLiveData and fill a grid RecyclerView
 * through HomeListAdapter. The views are looked up in onViewCreated, so doSearch and every
 * listener depend on that having run first. Tapping a pet result goes through InterstitialAdHelper
 * before the pet detail screen opens. An empty result list shows the empty layout, and each new
 * search hides it again.
 */
package com.dranelix.lemonpet.gp.home.fragment.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment
import com.dranelix.lemonpet.petfree.R
import app.view.setGone
import app.view.setVisible
import app.util.KeyboardUtils
import app.bean.list.setClickListener
import app.log.sink.StatisticsUtil
import app.ads.interstitial.InterstitialAdHelper
import app.home.holder.HomeListAdapter
import app.home.list.item.ListItem
import app.home.list.item.PetItem

class SearchTordaraFragment : BaseFragmentWrapper() {

    val adapter: HomeListAdapter = HomeListAdapter()
    /**
     * Created on first use and scoped to this fragment, so the same SearchViewModel instance is
     * kept for as long as the fragment's ViewModelStore lives.
     */
    val mViewModel by lazy {
        ViewModelProvider(this).get(
                SearchViewModel::class.java
        )
    }
    private lateinit var mRv: RecyclerView
    private lateinit var mTvBtnSearch: TextView
    private lateinit var mIvBtnBack: ImageView
    private lateinit var mEtInputSearch: EditText
    private lateinit var mEmptyLayout: View
    private lateinit var mTvEmptyBtn: View

    override fun onCreateContent(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?
    ) {
        setContentLayout(R.layout.fragment_gp_tordara_search)
    }

    /**
     * Always hides the empty state and the keyboard first, then searches only for a non-empty
     * query. A blank query leaves the results already in the adapter untouched.
     */
    private fun doSearch() {
        mEmptyLayout.setGone()
        KeyboardUtils.hideSoftInput(activity, mEtInputSearch)
        val searchStr = mEtInputSearch.text.toString()
        if (searchStr.isNotEmpty()) {
            onRetry()
            mViewModel.searchKeyword(mEtInputSearch.text.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsUtil.onEvent("search_page_expose")
        mRv = mRootView.findViewById(R.id.mRv)
        mTvBtnSearch = mRootView.findViewById(R.id.mTvBtnSearch)
        mIvBtnBack = mRootView.findViewById(R.id.mIvBtnBack)
        mEtInputSearch = mRootView.findViewById(R.id.mEtInputSearch)
        mEmptyLayout = mRootView.findViewById(R.id.mEmptyLayout)
        mTvEmptyBtn = mRootView.findViewById(R.id.mTvEmptyBtn)
        mRv.adapter = adapter
        adapter.bindToRecyclerView(mRv)
        // The grid has 60 spans per row. A ListItem takes its own spanSize and any other item
        // takes the full 60, so an item with spanSize 20 fits three to a row.
        val layoutManager = GridLayoutManager(requireContext(), 60)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val listItem = adapter.getItem(position)
                return if (listItem is ListItem) {
                    listItem.spanSize
                } else {
                    60
                }
            }
        }
        mRv.layoutManager = layoutManager
        mTvBtnSearch.setClickListener({ doSearch() }, "search_btn_click")
        mIvBtnBack.setClickListener({ finishHostIfIdle() })
        mTvEmptyBtn.setOnClickListener(EmptyButtonClickListener)
        mEtInputSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is consumed by returning true; any other editor
                // action returns false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    StatisticsUtil.onEventWithLabel("search_btn_click", "keyboard")

                    doSearch()
                    return true
                }
                return false
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item is PetItem) {
                // The callback may run later than the tap, by which time the fragment can be
                // detached; the isAdded check then returns before anything is opened or logged.
                InterstitialAdHelper.showAdOrRun(
                        environment.currentActivity, "search_list"
                ) {
                    if (!isAdded) return@showAdOrRun

                    val petId = item.pet.id
                    val petGroupId = item.pet.petGroupId
                    // Opening the detail screen needs both ids, so a pet missing either one is not
                    // opened, but its click event is still logged.
                    if (petId != null && petGroupId != null) {
                        GpPetDetailFragment.openPetDetail(petId, petGroupId)
                    }
                    StatisticsUtil.onEventWithLabel("search_result_item_click", "${item.pet.id}")
                }
            }
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each posted
        // list replaces the adapter data, and the empty layout appears only for an empty list, not
        // for null.
        mViewModel.resultsLiveData.observe(viewLifecycleOwner, object : Observer<List<ListItem>?> {
            override fun onChanged(listItems: List<ListItem>?) {
                showContent()
                adapter.setNewData(listItems)
                if (listItems?.isEmpty() == true) {
                    mEmptyLayout.setVisible()
                }
            }
        })
        // Focuses the input and opens the keyboard 500 ms after view creation, so the user can
        // start typing without tapping the field.
        mEtInputSearch.postDelayed({
            KeyboardUtils.showSoftInput(activity, mEtInputSearch)
            mEtInputSearch.requestFocus()
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    object EmptyButtonClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

}

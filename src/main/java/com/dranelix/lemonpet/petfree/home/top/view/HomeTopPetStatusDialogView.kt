/*
 * Panel that lists adopted pets' statuses in a horizontal RecyclerView. Tapping a pet opens the
 * feed shop, and the goods type is chosen by whether that pet is hungry. A rule link opens the
 * feeding rules. Both taps then call mItemClickListener so the host can react, for example by
 * closing its container. setData replaces the list, and refreshAdapter redraws the current items
 * after in-place changes.
 */
package com.dranelix.lemonpet.petfree.home.top.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bean.list.setClickListener
import app.log.sink.StatisticsUtil
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment
import com.dranelix.lemonpet.petfree.feed.shop.FeedShopFragment
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import app.pet.home.status.AdoptedPetStatusAdapter
import app.util2.BundleBuilder
import app.core.manager.Framework

class HomeTopPetStatusDialogView : FrameLayout {

    /**
     * Created on first use, which is inside onFinishInflate.
     */
    private val mAdapter by lazy {
        AdoptedPetStatusAdapter()
    }

    /**
     * Set by the host and called after either navigation. If it is null, no callback happens.
     */
    var mItemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.pet_home_top_pet_status_dialog_view, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<RecyclerView>(R.id.mRvTopPetStatus).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mAdapter.setOnItemClickListener { _, _, position ->
                val item: AdoptedPetBean? = mAdapter.getItem(position)
                item?.apply {
                    Framework.getInstance().environment.startFragment(
                        FeedShopFragment::class.java.name,
                        BundleBuilder().apply {
                            // A hungry pet opens the shop on "free_hunger". Any other pet opens it
                            // on "free_clean", even if it needs nothing.
                            putString("extra_goods_type", if (item.isHungry()) "free_hunger" else "free_clean")
                            putString("extra_pet_id", item.petId)
                            putInt("extra_from", 3)
                        }.bundle
                    )
                    // Called after startFragment, so the host reacts once navigation has been
                    // requested.
                    mItemClickListener?.onItemClick()
                    StatisticsUtil.onEvent("pet_top_status_view_go_to_shop_click")
                }
            }
            this.adapter = mAdapter
        }

        findViewById<TextView>(R.id.mTvVisitPlayRule).setClickListener({
            FeedRuleFragment.show(2)
            // Unlike the pet tap, this handler logs no event through StatisticsUtil itself.
            mItemClickListener?.onItemClick()
        }, "pet_top_status_view_rule_click")
    }

    fun setData(items: List<AdoptedPetBean>?) {
        // The whole list is replaced, and null is passed on to the adapter unchanged.
        mAdapter.setNewData(items)
    }

    fun refreshAdapter() {
        // Redraws every row without swapping the list, for changes made inside the existing
        // AdoptedPetBean objects.
        mAdapter.notifyDataSetChanged()
    }
}

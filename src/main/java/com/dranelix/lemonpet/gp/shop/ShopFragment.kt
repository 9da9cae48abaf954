/*
 * Shows the shop screen: a tool bar, a tab strip and a ViewPager2 fed by a
 * SubscriptionPagerAdapter. onViewCreated sets the tool bar's back action and then calls
 * initViewPager, which binds the adapter, attaches the tab titles and, after layout, moves to the
 * start page given in the fragment's data.
 */
package com.dranelix.lemonpet.gp.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import cn.com.dranelix.appui.AppDefToolBar
import app.shop.pager.SubscriptionPagerAdapter
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.petfree.R
import com.google.android.material.tabs.TabLayoutMediator

class ShopFragment : BaseFragmentWrapper() {

  companion object

  /**
   * Built on first use from the child fragment manager and the fragment lifecycle.
   */
  val mShopTabsAdapter by lazy {
    SubscriptionPagerAdapter(this.childFragmentManager, this.lifecycle)
  }

  override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
    setContentLayout(R.layout.gp_shop_fragment)
  }

  fun initViewPager() {
    requireView().findViewById<ViewPager2>(R.id.mFragmentPager).adapter = mShopTabsAdapter
    TabLayoutMediator(
      requireView().findViewById(R.id.mTabs),
      requireView().findViewById(R.id.mFragmentPager)
    ) { tab, position ->
      tab.setText(resources.getString(
        if (position == 0) R.string.gp_consumer_shop_tabs_shop else R.string.gp_consumer_shop_tabs_coin)
      )
    }.attach()
    // Jump to the requested initial page once the pager has been laid out
    requireView().findViewById<ViewPager2>(R.id.mFragmentPager).post {
      // A missing key yields 0, which keeps the first tab. Passing false makes the jump without an
      // animation.
      val pos = fragmentData.getInt("init_fragment_position", 0)
      requireView().findViewById<ViewPager2>(R.id.mFragmentPager).setCurrentItem(pos,false)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<AppDefToolBar>(R.id.mAppToolBar).setNavigationAction {
      finishHostIfIdle()
    }
    initViewPager()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}

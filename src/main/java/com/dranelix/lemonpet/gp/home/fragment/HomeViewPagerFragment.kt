package com.dranelix.lemonpet.gp.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.core.manager.ModuleListCompat
import app.core.manager.Notification2
import app.home.tabs.HomeTabsViewModel
import app.pager.transform.VerticalPageTransformer
import cn.com.dranelix.genericframework.ui.BaseFragment
import cn.com.dranelix.lemonpet.business.pullup.PullUpManager
import com.dranelix.appbase.activity.HomeActivity
import com.dranelix.lemonpet.gp.home.NavigationViewWrapper
import com.dranelix.lemonpet.gp.home.widget.DrawerLayoutWithViewPager
import com.dranelix.lemonpet.petfree.R
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService

/**
 * The GP home page: a vertical pager over the home tabs (the lawn, then the pet list) inside the
 * drawer layout, whose drawer NavigationViewWrapper drives. The tabs and the pet pages ask it,
 * through notifications, to open the drawer, to turn to either tab and to hide the lawn's pets
 * while a pet page covers it.
 */
@ModuleListCompat(
    value = [
        "notification_open_drawer",
        "notification_lawn_page_to_pet_list",
        "notification_pet_list_to_lawn_page",
        "notification_hide_pets_in_lawn_page",
        "notification_go_tordara_list_from_home"
    ]
)
class HomeViewPagerFragment : BaseFragment() {

    private val mTabsViewModel by lazy { ViewModelProvider(this).get(HomeTabsViewModel::class.java) }
    private var mNavigationViewWrapper: NavigationViewWrapper? = null
    private var mViewPager: ViewPager2? = null

    override fun getPageClass(): Class<*> = HomeActivity::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.gp_home_view_pager_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val drawerLayout = view.findViewById<DrawerLayoutWithViewPager>(R.id.mDrawerLayout)
        mNavigationViewWrapper = NavigationViewWrapper(view.findViewById(R.id.mNavigationView), drawerLayout)

        val pager = view.findViewById<ViewPager2>(R.id.mHomeViewPager)
        mViewPager = pager
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.setPageTransformer(VerticalPageTransformer())
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                drawerLayout.setIsInLawnPage(position == 0)
            }
        })
        mTabsViewModel.fragments.observe(viewLifecycleOwner) { tabs ->
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = tabs.size

                override fun createFragment(position: Int): Fragment =
                    controller.instantiateFragment(tabs[position].name)
            }
        }
        mTabsViewModel.loadFragments()
        // The pets saved on the device come back at start, onto the desktop and the lawn (the pet list tab, which
        // does this too, is made only when it is turned to).
        PetFloatService.initPets(requireContext())
        // A page named by the link the app was started with opens over the home page.
        PullUpManager.INSTANCE.pullup()
    }

    override fun onUncover() {
        super.onUncover()
        view?.findViewById<View>(R.id.mTopPetMotionArea)?.visibility = View.VISIBLE
    }

    override fun onNotify(notification: Notification2?) {
        when (notification?.name) {
            "notification_open_drawer" -> mNavigationViewWrapper?.openDrawer()
            "notification_lawn_page_to_pet_list", "notification_go_tordara_list_from_home" -> mViewPager?.currentItem = 1
            "notification_pet_list_to_lawn_page" -> mViewPager?.currentItem = 0
            "notification_hide_pets_in_lawn_page" ->
                view?.findViewById<View>(R.id.mTopPetMotionArea)?.visibility = View.INVISIBLE
        }
    }
}

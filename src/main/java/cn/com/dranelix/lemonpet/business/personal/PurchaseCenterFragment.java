/*
 * Shows two swipeable pages, purchase records and coin records, under a sliding tab strip, and
 * opens on the page whose index the caller passes under tabIndexKey. onCreateContent builds the
 * pager from PagerAdapter, links the tab strip to it and selects the requested tab. It then adds
 * tab and page listeners that log a statistics event for each selection. PagerAdapter creates the
 * page fragments and logs the same events when it does.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;
import cn.com.dranelix.lemonpet.business.widget.ViewPagerSlide;

import com.flyco.tablayout.SlidingTabLayout;

import app.ui.base.BaseToolbar;

import com.flyco.tablayout.listener.OnTabSelectListener;
import app.log.sink.StatisticsUtil;

/**
 * 购买中心 内含两个界面，购买历史记录界面和金币消耗记录界面
 */
public class PurchaseCenterFragment extends BaseFragmentWithToolbar {
    @BindView(R.id.title_selector)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.fragment_vp)
    public ViewPagerSlide mFragmentVp;

    /**
     * Callers put the start page index under this key; PersonalInfoFragment passes 1 to open the
     * coin records page.
     */
    public static String tabIndexKey = "tab_index";

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_purchase_center);
        mFragmentVp.setSlide(true);
        mFragmentVp.setAdapter(new PagerAdapter(getChildFragmentManager()));
        mTabLayout.setViewPager(mFragmentVp);
        // A missing key gives 0, the purchase records page.
        int index = getFragmentData().getInt(tabIndexKey, 0);
        // The selection is made before the listeners below are added, so opening on a tab logs
        // nothing through them.
        mTabLayout.onPageSelected(index);
        mTabLayout.setCurrentTab(index);


        // Uses the same keys as the page listener below and PagerAdapter.getItem. Keep all three in
        // step.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 counts as coin records.
                if (position == 0) {
                    //购买记录
                    StatisticsUtil.onEvent("purchase_history");
                } else {
                    //金币记录
                    StatisticsUtil.onEvent("coin_history");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mFragmentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    //购买记录
                    StatisticsUtil.onEvent("purchase_history");
                } else {
                    //金币记录
                    StatisticsUtil.onEvent("coin_history");
                }
            }
        });
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setTitle("收支明细");
    }

    /**
     * This is an inner class, so each instance holds the enclosing fragment. FragmentPagerAdapter
     * calls getItem only when it has no fragment for that position yet, so the events below are
     * logged when a page is first created, not on every visit.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public final String[] titles = new String[]{"购买记录", "金币记录"};

        public PagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                //购买记录
                StatisticsUtil.onEvent("purchase_history");
                return new PurchaseHistoryFragment();
            }
            //金币记录
            StatisticsUtil.onEvent("coin_history");
            return new CoinHistoryFragment();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 1 throw ArrayIndexOutOfBoundsException; getCount keeps the
            // pager within that range.
            return titles[position];
        }

        @Override
        public int getCount() {
            // The page count comes from titles. Adding a page means adding a title and a branch in
            // getItem.
            return titles.length;
        }
    }
}

package cn.com.dranelix.lemonpet.business.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import c.l.a.k_2;
import c.l.a.n_2;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;
import cn.com.dranelix.lemonpet.business.widget.ViewPagerSlide;

import com.flyco.tablayout.SlidingTabLayout;

import app.ui.base.BaseToolbar;

import app.session.api.b_2;
import app.log.sink.a;

/**
 * 购买中心 内含两个界面，购买历史记录界面和金币消耗记录界面
 */
public class PurchaseCenterFragment extends BaseFragmentWithToolbar {
    @BindView(R.id.title_selector)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.fragment_vp)
    public ViewPagerSlide mFragmentVp;

    /**
     * Read in onCreateContent to pick the starting tab: 0 is purchase records and 1 is coin
     * records. A missing key falls back to 0.
     */
    public static String tabIndexKey = "tab_index";

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_purchase_center);
        mFragmentVp.setSlide(true);
        mFragmentVp.setAdapter(new PagerAdapter(getChildFragmentManager()));
        // setViewPager reads the page titles from the adapter, so the adapter has to be set first.
        mTabLayout.setViewPager(mFragmentVp);
        int index = getFragmentData().getInt(tabIndexKey, 0);
        mTabLayout.c(index);
        mTabLayout.setCurrentTab(index);


        // Uses the same keys as the page listener below and PagerAdapter.p. Keep all three in
        // step.
        mTabLayout.setOnTabSelectListener(new b_2() {
            @Override
            public void b(int position) {
                if (position == 0) {
                    //购买记录
                    a.b("purchase_history");
                } else {
                    //金币记录
                    a.b("coin_history");
                }
            }

            @Override
            public void a(int position) {

            }
        });

        mFragmentVp.c(new ViewPager.j_2() {
            @Override
            public void a(int i, float v, int i1) {

            }

            @Override
            public void b(int state) {

            }

            @Override
            public void c(int position) {
                if (position == 0) {
                    //购买记录
                    a.b("purchase_history");
                } else {
                    //金币记录
                    a.b("coin_history");
                }
            }
        });
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setTitle("收支明细");
    }

    public class PagerAdapter extends n_2 {

        public final String[] titles = new String[]{"购买记录", "金币记录"};

        public PagerAdapter(k_2 supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * A new fragment is created for each position. Position 0 is purchase history, and any
         * other position is coin history.
         */
        @Override
        public Fragment p(int position) {
            if (position == 0) {
                //购买记录
                a.b("purchase_history");
                return new PurchaseHistoryFragment();
            }
            //金币记录
            a.b("coin_history");
            return new CoinHistoryFragment();
        }


        @Override
        public CharSequence e(int position) {
            // Titles are indexed directly, so position must be 0 or 1.
            return titles[position];
        }

        @Override
        public int c() {
            // The page count comes from titles. Adding a page means adding a title and a branch in
            // p.
            return titles.length;
        }
    }
}

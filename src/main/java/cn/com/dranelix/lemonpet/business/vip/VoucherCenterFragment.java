package cn.com.dranelix.lemonpet.business.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.R2;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;
import cn.com.dranelix.lemonpet.business.widget.ViewPagerSlide;

import com.flyco.tablayout.SlidingTabLayout;

import app.ui.base.BaseToolbar;
import app.log.sink.StatisticsUtil;

/**
 * Hosts the VIP page at position 0 and the coin page at position 1, with a "金币充值" toolbar title.
 */
public class VoucherCenterFragment extends BaseFragmentWithToolbar {

    @BindView(R2.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R2.id.fragment_vp)
    public ViewPagerSlide mFragmentVp;

    public String sourcePath;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_voucher_center);
        // getString returns null when the key is missing. That value is handed to both child pages
        // as their source.
        sourcePath = getFragmentData().getString("key_source_path_id");
        int tabAt = getFragmentData().getInt("tabAt", 0);
        mFragmentVp.setSlide(true);
        mFragmentVp.setAdapter(new VoucherPagerAdapter(getChildFragmentManager()));
        mTabLayout.setViewPager(mFragmentVp);
        // Tab 1 is chosen for the three coin sources or when tabAt is 1. Otherwise tab 0 is
        // chosen.
        if ("PayByCoin".equals(sourcePath) || "LuckyWheelHistoryCoin".equals(sourcePath)|| "LuckyWheelHomeCoin".equals(sourcePath)||tabAt==1) {

            mTabLayout.setCurrentTab(1);
            mTabLayout.c(1);

        } else {
            mTabLayout.c(0);

        }
        // The tabs are hidden, and the pager is then set to item 1 whichever tab was chosen above.
        mTabLayout.setVisibility(View.GONE);

        mFragmentVp.setCurrentItem(1);
        mFragmentVp.setSlide(false);
    }


    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setTitle("金币充值");

    }

    public class VoucherPagerAdapter extends FragmentPagerAdapter {


        public VoucherPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Always 2, so getItem receives only 0 or 1.
         */
        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public Fragment getItem(int position) {
            if (position == 0) {

                // Fires each time the pager creates this page, not on each view.
                StatisticsUtil.onEvent("join_vip");

                JoinVipFragment s = new JoinVipFragment();
                s.setSource(sourcePath);
                return s;
            }

            StatisticsUtil.onEvent("coin_exchange");
            CoinChangeFragment s = new CoinChangeFragment();
            s.setSource(sourcePath);
            return s;
        }

        /**
         * Order must match getItem: index 0 is the VIP page and index 1 is the coin page.
         */
        public final String[] titles = {
                "开通会员",
                "金币充值"
        };

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}

/*
 * Supplies the two pages of a ViewPager2: membership subscription and coin recharge. Each page is
 * made through the framework environment from its class name.
 */
package app.shop.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.com.dranelix.genericframework.ui.BaseFragment;

import app.core.manager.Framework;

import com.dranelix.lemonpet.gp.shop.coins.CoinsRechargeFragment;
import com.dranelix.lemonpet.gp.shop.subs.MemberSubscriptionFragment;

public final class SubscriptionPagerAdapter extends FragmentStateAdapter {

    public SubscriptionPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the branches in createFragment, which handle only positions 0 and
        // not-0.
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        BaseFragment fragment;
        // Position 0 gives the subscription page; every other position, including any value
        // outside the range, gives the coin recharge page.
        if (position == 0) {
            fragment = Framework.getInstance().getEnvironment().instantiateFragment(MemberSubscriptionFragment.class.getName());
        } else {
            fragment = Framework.getInstance().getEnvironment().instantiateFragment(CoinsRechargeFragment.class.getName());
        }
        return fragment;
    }
}

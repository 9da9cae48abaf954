/*
 * Walks the Mine tab's portrait to personal info, then to the purchase center's history tab, and
 * checks that user 1600's orders load twenty at a time. The session is switched from the 900 that
 * openMineTab signs in, so the pages opened after that run as 1600. The test finds the history
 * page among the center's child fragments, then drives paging by scrolling its list to the end.
 * Each step waits with MineTabTest.await, which runs the main looper until the condition holds or
 * ten seconds pass.
 */
package cn.com.dranelix.lemonpet.business.personal;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.ReseededServerTest;
import cn.com.dranelix.lemonpet.business.personal.mine.MineFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import com.dranelix.appbase.activity.HomeActivity;

/** The purchase center's orders tab, reached from the Mine tab's personal info: the orders, twenty a page. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryFragmentTest extends ReseededServerTest {

    /** User 1600 has 22 orders: the first page shows 20, scrolling to its end loads the last 2, and then the list ends. */
    @Test
    public void ordersTabListsTheOrdersPageByPage() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        // From here on the session holds account 1600, so the orders asked for below are that
        // user's rather than 900's.
        SessionManager.setAccount(new Account(1600, "fphome-orders", "Ada", ""));
        MineFragment mine = MineTabTest.visibleMine(home);
        // The portrait opens the personal info page, which the next await waits for before its
        // order row is tapped.
        mine.mUserPortrait.performClick();
        await(() -> home.getTopFragment() instanceof PersonalInfoFragment);
        ((PersonalInfoFragment) home.getTopFragment()).mMyOrder.performClick();
        await(() -> home.getTopFragment() instanceof PurchaseCenterFragment);
        PurchaseCenterFragment center = (PurchaseCenterFragment) home.getTopFragment();
        // find walks the tab layout for the TextView showing exactly this text and clicks that
        // label.
        find(center.mTabLayout, "购买记录").performClick();
        await(() -> center.mFragmentVp.getCurrentItem() == 0);
        PurchaseHistoryFragment orders = null;
        // Every child fragment is checked and the last history page found is kept.
        for (Fragment page : center.getChildFragmentManager().getFragments()) {
            if (page instanceof PurchaseHistoryFragment) {
                orders = (PurchaseHistoryFragment) page;
            }
        }
        // orders is reassigned in the loop, so the lambdas below can't capture it; this final copy
        // is what they read.
        PurchaseHistoryFragment list = orders;
        // At least 20, because the first page holds twenty orders.
        await(() -> list.adapter.getData().size() >= 20);
        assertNotNull(find(list.mRecyclerView, "O1600-1"));

        // Scrolling to the last item reaches the list's end, which asks for the next page.
        list.mRecyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        await(() -> list.adapter.getData().size() == 22);
        // Index 21 is the 22nd order; the order numbers count up from O1600-1.
        assertEquals("O1600-22", list.adapter.getData().get(21).getOrderNo());
        // The page counter reads 1 after the one extra page loaded.
        assertEquals(1, list.page);

        // The page after the last is empty: the load-more footer goes and nothing more is asked.
        list.mRecyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        // Twenty-two items and no more, so the adapter no longer counts a load-more footer row.
        await(() -> list.adapter.getItemCount() == 22);
        assertFalse(list.adapter.isLoading());
        assertEquals(1, list.page);
    }
}

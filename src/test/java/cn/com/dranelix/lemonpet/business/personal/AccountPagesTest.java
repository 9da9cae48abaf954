/*
 * Walks the account pages reached from the Mine tab as user 900 against StandInServer, reseeded
 * before each test. It covers personal info and the nickname change, the purchase center's coin
 * history, my pets, messages and the invite-code dialog. Server effects are read back through
 * StandInServer.userState. One plain test calls CoinHistoryFragment.groupByDate on an unattached
 * fragment to check row types, and child finds the visible page inside a tabbed top fragment.
 */
package cn.com.dranelix.lemonpet.business.personal;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.find;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.record.RevenueEntity;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.ReseededServerTest;
import cn.com.dranelix.lemonpet.business.personal.dialog.BindFriendDialog;
import cn.com.dranelix.lemonpet.business.personal.minepet.fragment.MinePetFragment;
import cn.com.dranelix.lemonpet.business.personal.pojo.RevenueItem;
import cn.com.dranelix.lemonpet.business.setting.SettingFragment;
import cn.com.dranelix.lemonpet.business.setting.mymessage.MyMessageFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.MineFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import com.dranelix.appbase.activity.HomeActivity;
import server.StandInServer;

/** The account pages reached from the Mine tab: personal info, nickname, purchase center, my pets, messages, invite code. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest extends ReseededServerTest {

    @Test
    public void personalInfoChangesTheNickname() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        MineFragment mine = MineTabTest.visibleMine(home);
        // Tapping the portrait opens personal info, the page later steps return to.
        mine.mUserPortrait.performClick();
        await(() -> home.getTopFragment() instanceof PersonalInfoFragment);
        PersonalInfoFragment info = (PersonalInfoFragment) home.getTopFragment();

        info.mItemNicknameLl.performClick();
        await(() -> home.getTopFragment() instanceof ChangeNicknameFragment);
        ChangeNicknameFragment change = (ChangeNicknameFragment) home.getTopFragment();
        // The field starts with the current nickname.
        assertEquals("Mia", change.mNicknameEt.getText().toString());
        // An empty nickname is refused: the confirm button is enabled again, a toast explains why,
        // and the server keeps Mia.
        change.mNicknameEt.setText("");
        change.mConfirmChangeTv.performClick();
        await(() -> change.mConfirmChangeTv.isEnabled());
        assertEquals("nickname can't be empty", toastText());
        assertEquals("Mia", StandInServer.userState(900).get("nick_name").getAsString());
        change.mNicknameEt.setText("Lemon");
        change.mConfirmChangeTv.performClick();
        // A valid name pops the change page back to the same personal info instance, and both the
        // server and the info row show Lemon.
        await(() -> home.getTopFragment() == info);
        assertEquals("Lemon", StandInServer.userState(900).get("nick_name").getAsString());
        assertEquals("Lemon", info.mNicknameTv.getText().toString());

        // Purchase center, on its coin tab: the coin flow grouped by date (one date row, then the day's two rows).
        info.mMyOrder.performClick();
        await(() -> home.getTopFragment() instanceof PurchaseCenterFragment);
        // The purchase center holds its tabs as child fragments; child waits for the visible coin
        // history page with its view created.
        CoinHistoryFragment coins = child(home, CoinHistoryFragment.class);
        await(() -> coins.adapter.getData().size() == 3);
        assertNotNull(find(coins.mRecyclerView, "Berry Bunny"));
        assertNotNull(find(coins.mRecyclerView, "+50"));
        assertNotNull(find(coins.mRecyclerView, "-30"));
        home.onBackPressed();
        await(() -> home.getTopFragment() == info);

        // My pets: the user's pets from the server.
        info.mMyPet.performClick();
        await(() -> home.getTopFragment() instanceof MinePetFragment);
        MinePetFragment pets = (MinePetFragment) home.getTopFragment();
        // The seed gives user 900 three pets, one of them Mint Dog.
        await(() -> pets.mAdapter.getData().size() == 3);
        assertNotNull(find(pets.mRecyclerView, "Mint Dog"));
    }

    @Test
    public void messagesAndInviteCode() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        MineFragment mine = MineTabTest.visibleMine(home);
        mine.getView().findViewById(R.id.layout_my_message).performClick();
        await(() -> home.getTopFragment() instanceof MyMessageFragment);
        MyMessageFragment messages = (MyMessageFragment) home.getTopFragment();
        // Waits for a message from Leo to be listed, then goes back before opening settings.
        await(() -> find(messages.mRvMessageList, "Leo") != null);
        home.onBackPressed();

        // The invite code from the settings page: a wrong code is refused, a friend's is bound.
        mine.getView().findViewById(R.id.layout_settings).performClick();
        await(() -> home.getTopFragment() instanceof SettingFragment);
        ((SettingFragment) home.getTopFragment()).mMyInviteCodeLl.performClick();
        // The invite code row shows BindFriendDialog, taken as the latest dialog; the test then
        // waits until it is showing.
        BindFriendDialog dialog = (BindFriendDialog) ShadowDialog.getLatestDialog();
        await(dialog::isShowing);
        // NOPE matches no invite code: the toast says so, the dialog stays open and the server
        // records no bound friend.
        dialog.mBindCodeEt.setText("NOPE");
        dialog.mConfirmTv.performClick();
        await(() -> "no such invite code".equals(toastText()));
        assertTrue(dialog.isShowing());
        assertFalse(StandInServer.userState(900).get("bindedFriend").getAsBoolean());
        await(() -> true);
        // INV901 belongs to user 901: binding closes the dialog and stores 901 as user 900's
        // friend.
        dialog.mBindCodeEt.setText("INV901");
        dialog.mConfirmTv.performClick();
        await(() -> !dialog.isShowing());
        assertEquals(901, StandInServer.userState(900).get("friendId").getAsInt());
    }

    /** Coin history rows: a date row before each day's first item, and the day's last item closes the day. */
    @Test
    public void coinFlowIsGroupedByDate() {
        CoinHistoryFragment history = new CoinHistoryFragment();
        // A value in seconds; the test expects +100 and +200 to share a date and +86400, one day
        // later, to fall on the next.
        long day = 1764576000L;
        List<RevenueEntity> rows = history.groupByDate(Arrays.asList(item(day + 100), item(day + 200), item(day + 86400)));
        int[] types = new int[rows.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = rows.get(i).getItemType();
        }
        // Five rows for three items: date row (1), the day's first item (2) and second item (3),
        // then the next date row (1) and its only item (2).
        assertArrayEquals(new int[]{1, 2, 3, 1, 2}, types);
    }

    private static RevenueItem item(long seconds) {
        RevenueItem item = new RevenueItem();
        // create_time is an int of seconds; the values here stay below the int limit of
        // 2147483647.
        item.create_time = (int) seconds;
        return item;
    }

    private static <T> T child(HomeActivity home, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        await(() -> {
            for (Fragment page : home.getTopFragment().getChildFragmentManager().getFragments()) {
                // A child fragment counts only if it is of the type, is menu-visible and already
                // has its view; if several match, the last one found wins.
                if (type.isInstance(page) && page.isMenuVisible() && page.getView() != null) {
                    found[0] = page;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}

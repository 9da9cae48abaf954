package cn.com.dranelix.lemonpet.business.personal.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.http.callback.Callback;
import app.mine.task.repository.TaskRepository;
import app.net.error.ErrorInfo;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.home.HomeFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.DrawResultBean;
import cn.com.dranelix.network.DataFrom;
import com.dranelix.appbase.activity.HomeActivity;
import server.StandInServer;

/** The free flavour's Mine tab, reached from the desktop pet's link to its home: coins, tasks, their rewards. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    public static final String FP_HOME_LINK = "petappfp://m.app.example/share?pageType="
            + "cn.com.dranelix.lemonpet.business.home.HomeFragment&pullUpFrom=floatMenu";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /** Each test on the seeded state. */
    @Before
    public void reseed() throws Exception {
        StandInServer.start(0);
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    @Test
    public void tasksAreDrawnAndFinishedFromTheMineTab() throws Exception {
        HomeActivity home = openMineTab();
        MineFragment mine = visibleMine(home);
        await(() -> mine.mTaskListRv.getChildCount() > 0);
        // Tasks' bounties 5+10+20+10+15; nothing drawn yet.
        assertTrue(mine.mGotCoin.getText().toString().contains("0/60"));

        // "Feed your pet" is finished on the server: its reward goes to the user's coins.
        View feed = row(mine, "Feed your pet");
        assertEquals(home.getString(R.string.text_btn_receive), action(feed));
        feed.performClick();
        await(() -> StandInServer.userState(900).get("totalCoin").getAsInt() == 110);
        await(() -> home.getString(R.string.text_btn_complete).equals(action(row(mine, "Feed your pet"))));
        assertTrue(mine.mGotCoin.getText().toString().contains("10/60"));

        // The overlay task asks for the permission; back on the page with it granted, the task is finished.
        row(mine, "Allow floating windows").performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        assertTrue(asked.isShowing());
        ShadowSettings.setCanDrawOverlays(true);
        mine.onStart();
        await(() -> tasks().getAsJsonObject("209") != null);
        await(() -> home.getString(R.string.text_btn_receive).equals(action(row(mine, "Allow floating windows"))));
        assertEquals(1, tasks().getAsJsonObject("209").get("countNow").getAsInt());
    }

    /** The tab names the signed-in user, also when the user signs out and in again. */
    @Test
    public void theSignedInUserIsNamedAgainAfterSigningOutAndIn() throws Exception {
        HomeActivity home = openMineTab();
        MineFragment mine = visibleMine(home);
        assertEquals("Mia", mine.mUserName.getText().toString());
        SessionManager.setAccount(null);
        mine.onResume();
        assertEquals(home.getString(R.string.click_login), mine.mUserName.getText().toString());
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
        mine.onResume();
        assertEquals("Mia", mine.mUserName.getText().toString());
    }

    @Test
    public void aTaskNotFinishedIsNotDrawn() throws Exception {
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
        ErrorInfo[] refused = new ErrorInfo[1];
        new TaskRepository().requestDrawResult(new Callback<DrawResultBean>() {
            @Override
            public void onSuccess(DataFrom from, DrawResultBean data) {
            }

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                refused[0] = error;
            }
        }, 201);
        await(() -> refused[0] != null);
        assertEquals(100, StandInServer.userState(900).get("totalCoin").getAsInt());
        assertFalse(tasks().has("201") && tasks().getAsJsonObject("201").has("drawn"));
    }

    /** Signed in as the seeded user 900, opens the fp home by the desktop pet's link and taps its "Me" tab. */
    public static HomeActivity openMineTab() throws InterruptedException {
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(FP_HOME_LINK)));
        assertTrue(home.getTopFragment() instanceof HomeFragment);
        HomeFragment fpHome = (HomeFragment) home.getTopFragment();
        View meTab = find(fpHome.getView(), "Me");
        assertNotNull(meTab);
        meTab.performClick();
        await(() -> fpHome.pager.getCurrentItem() == 3);
        return home;
    }

    public static MineFragment visibleMine(HomeActivity home) {
        for (Fragment page : home.getTopFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof MineFragment && page.isMenuVisible()) {
                return (MineFragment) page;
            }
        }
        throw new AssertionError("no Mine tab shown");
    }

    private static JsonObject tasks() {
        return StandInServer.userState(900).getAsJsonObject("tasks");
    }

    private static View row(MineFragment mine, String title) {
        for (int i = 0; i < mine.mTaskListRv.getChildCount(); i++) {
            View row = mine.mTaskListRv.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_task_title);
            if (text != null && text.getText().toString().startsWith(title)) {
                return row;
            }
        }
        throw new AssertionError("no task row " + title);
    }

    private static String action(View row) {
        return ((TextView) row.findViewById(R.id.btn_action)).getText().toString();
    }

    /** The view showing exactly this text under root. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * ButterKnife lets a click through only after its handler, made on the first test's main looper, has re-enabled
     * clicks: under a later test's looper that never runs, so each wait re-enables them as that handler would.
     */
    private static void enableDebouncedClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (the app's toasts reuse one view with a text). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View view = toast.getView();
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Runs the main looper (its posted clicks' re-enabling too) until done (at most 10 s): the app's requests answer on other threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        enableDebouncedClicks();
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

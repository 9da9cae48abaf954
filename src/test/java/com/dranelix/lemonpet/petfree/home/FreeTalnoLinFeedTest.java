package com.dranelix.lemonpet.petfree.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import org.json.JSONObject;
import pet.attr2.PetAttrManager;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.auth.session.Account;
import app.navigation.BaseActivity;
import app.auth.session.SessionManager;
import app.jalveza.AppCounters;
import app.router.RouterConfig;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment;
import com.dranelix.lemonpet.petfree.more.FreePetMoreFragment;
import app.talnolin.adapter.HomeRecyclerAdapter;
import server.StandInServer;

/** The free-pet feed, opened by an app link naming it, signed in as a user with no adopted pet (tok-mine). */
@RunWith(RobolectricTestRunner.class)
public class FreeTalnoLinFeedTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signIn() {
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    /** Opens the page the app link names over the home page (the share link a bubble or a shortcut opens). */
    public static HomeActivity openByLink(String pageType) throws InterruptedException {
        waitFor(() -> RouterConfig.host != null);
        return FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "petappgppet://m.app.example/share?pullUpFrom=test&pageType=" + pageType)));
    }

    /** Waits (at most 10 s) for a background answer, running the main looper meanwhile. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The page that the last tap opened in an activity of its own (a page whose getPageClass is not the home's). */
    public static BaseActivity newPage() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BaseActivity page = (BaseActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(BaseActivity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** A user's tap: the app drops taps within 300 ms of the one before (isFastClick), so it comes after that. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(310);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list at the position, once the list has laid it out (frames run meanwhile). */
    public static View itemAt(RecyclerView list, int position) {
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (list.findViewHolderForAdapterPosition(position) == null) {
            throw new AssertionError("not laid out: " + list.getWidth() + "x" + list.getHeight() + " attached "
                    + list.isAttachedToWindow() + " shown " + list.isShown() + " children " + list.getChildCount()
                    + " items " + list.getAdapter().getItemCount() + " lm " + list.getLayoutManager()
                    + " parent " + list.getParent() + " " + ((View) list.getParent()).getWidth() + "x"
                    + ((View) list.getParent()).getHeight() + siblings((android.view.ViewGroup) list.getParent()));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the last toast shown (the app's toasts have their own view). */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_tv)).getText().toString();
    }

    private static String siblings(android.view.ViewGroup parent) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            out.append("\n  ").append(child.getClass().getSimpleName()).append(' ')
                    .append(child.getId() == View.NO_ID ? "" : child.getResources().getResourceEntryName(child.getId()))
                    .append(' ').append(child.getWidth()).append('x').append(child.getHeight())
                    .append(" vis ").append(child.getVisibility());
        }
        return out.toString();
    }

    /** The stand-in server's answer (its data) to a GET, as the app would ask it. */
    public static JsonElement serverGet(String pathAndQuery) {
        try (InputStream in = new URL(System.getProperty(StandInServer.BASE_URL_PROPERTY) + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Mia has opened her adopted pet, Lemon Cat, on this device before. */
    public static void petOpenedBefore() {
        PetAttrManager.INSTANCE.addPetAttr(new PetAttrBean(new Gson().fromJson(
                "{\"id\": \"101\", \"petGroupId\": \"g101\", \"name\": \"Lemon Cat\"}", PetDetailBean.class)));
    }

    @Test
    public void feedListsItsSectionsLoadsMoreAndOpensAPet() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        assertTrue(home.getTopFragment() instanceof FreeTalnoLinFragment);
        RecyclerView list = home.findViewById(R.id.mDataSets);
        HomeRecyclerAdapter adapter = (HomeRecyclerAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() > 0);
        waitFor(() -> AppCounters.hintCount == 3);

        // banner, menu, recommended row, new cards, hot row and the "all" grid, each titled where the code titles it
        StringBuilder types = new StringBuilder();
        for (String item : adapter.getItems()) {
            types.append(new JSONObject(item).optInt("type")).append(' ');
        }
        assertEquals("2 5 -1 6 -1 7 7 -1 8 10 -1 1 1 1 ", types.toString());
        assertTrue(list.isShown());

        // the menu's first cell, titled, opens the more-pets list of its category
        View cell = itemAt(itemAt(list, 1).findViewById(R.id.mDataContent), 0);
        assertEquals("Free pets", ((TextView) cell.findViewById(R.id.mMenuTitle)).getText().toString());
        tap(cell);
        assertTrue(home.getTopFragment() instanceof FreePetMoreFragment);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // the user reaches the end of the list: the next page is asked for; it is the last, so the bottom row ends it
        // (a user with no pet on the device gets that row; once a pet is opened the page drops it)
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list);
        waitFor(() -> adapter.getItemCount() == 15);
        assertEquals(9, new JSONObject(adapter.getItems().get(14)).optInt("type"));

        // a pet of the grid opens its detail page
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        View card = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("Lemon Cat", ((TextView) card.findViewById(R.id.mPetName)).getText().toString());
        tap(card);
        assertTrue(home.getTopFragment() instanceof FreePetDetailFragment);
        assertEquals("g101", home.getTopFragment().getFragmentData().getString("groupID"));
    }

    /** A feed that could not load gives way to the refresh prompt; its tap loads the feed once the server answers. */
    @Test
    public void theRefreshPromptLoadsAFeedThatCouldNotLoad() throws Exception {
        StandInServer.stop();
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        View prompt = home.findViewById(R.id.mRefreshView);
        waitFor(prompt::isShown);
        StandInServer.start(0);
        tap(home.findViewById(R.id.mTvRefresh));
        RecyclerView list = home.findViewById(R.id.mDataSets);
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() > 0);
        assertFalse(prompt.isShown());
    }

    private static void drag(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Opens the free-pet detail page for group g101 through the IFreePetService route, then checks
 * what it loads, the pages and dialog it opens, and how its bullet comments are sent, liked and
 * reported. Each test restarts the server, launches the home activity, signs a new user in through
 * a Google third-party login and waits for the session. Assertions look both at views and at
 * FreePetDetailState, which holds the server's comments with their likes and reports. The shared
 * helpers click, await and idle advance the main looper in 100 ms steps, and click also waits out
 * the app's fast-click guard.
 */
package com.dranelix.lemonpet.petfree.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolia.core.axis.Axis;
import com.dorrolia.loginaboard.api.ELoginType;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.appbase.widget.CommonWebviewFragment;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.preview.PetPreviewDialog;
import com.dranelix.lemonpet.petfree.widget.dialog.SubmitBulletScreenContentDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.auth.account.AccountModel;
import app.core.manager.Framework;
import app.navigation.BaseActivity;
import cn.com.dranelix.genericframework.ui.BaseFragment;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import server.StandInServer;
import server.FreePetDetailState;

/**
 * The free pet detail page, opened as the feed and the message list open it (IFreePetService with the pet
 * group id), loads the group from the stand-in server and plays its bullet comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreePetDetailPageTest {

    /**
     * The launched home activity, set again before each test; the detail page and the preview
     * dialog are looked for in it.
     */
    private HomeActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /** The server starts again, at the same address, with its seeded state; a new user signs in. */
    @Before
    public void startAndSignIn() throws Exception {
        StandInServer.start(0);
        home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // The name Tess is expected later as the author of a sent comment.
        AccountModel.INSTANCE.loginByThird(ELoginType.GOOGLE, "fpdetail-tester", "Tess", "", "{}", null);
        // Login finishes asynchronously, so the test waits for the session before opening pages
        // that need a user.
        await(() -> SessionManager.isLoggedIn());
    }

    /** The group, its fans ranking, recommended pets, wallpapers (preview) and flash effects; the web pages. */
    @Test
    public void detailShowsTheGroupAndOpensItsPages() throws Exception {
        // openDetail returns only once the page shows the pet's name, so the lists below are
        // already filled.
        FreePetDetailFragment page = openDetail("g101");
        View view = page.getView();
        assertEquals("Lemon Cat", ((TextView) view.findViewById(R.id.mPetName)).getText().toString());

        RecyclerView fans = view.findViewById(R.id.mFans);
        assertEquals(4, fans.getAdapter().getItemCount());
        // Reads the first laid-out row of the fans list, which holds the top fan's name.
        assertEquals("Cy", ((TextView) fans.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        RecyclerView recommended = view.findViewById(R.id.mIncludeRecommendedPets).findViewById(R.id.list);
        assertEquals(4, recommended.getAdapter().getItemCount());
        assertEquals("Mint Dog",
                ((TextView) recommended.getChildAt(0).findViewById(R.id.mPetName)).getText().toString());
        View flash = view.findViewById(R.id.mEdgeFlash);
        assertTrue(flash.isShown());
        // the group's one effect and the closing "more" cell
        assertEquals(2, ((RecyclerView) flash.findViewById(R.id.list)).getAdapter().getItemCount());

        click(view.findViewById(R.id.mTvTortComplaint));
        // The complaint link opens a page whose url is on the docs host.
        assertTrue(openedPage().getFragmentData().getString("url").startsWith("http://docs.example/"));

        RecyclerView wallpapers = view.findViewById(R.id.mWallPapers).findViewById(R.id.list);
        assertEquals(2, wallpapers.getAdapter().getItemCount());
        // The second wallpaper opens a web view for its image, w2.png.
        click(wallpapers.getChildAt(1));
        BaseFragment wallpaper = openedPage();
        assertTrue(wallpaper instanceof CommonWebviewFragment);
        assertTrue(wallpaper.getFragmentData().getString("url").endsWith("/wallpapers/w2.png"));
    }

    /** "Open pet" downloads the pet's frames (the overlay permission given) and shows the preview dialog. */
    @Test
    public void openPetShowsThePreviewDialog() throws Exception {
        // Overlay drawing is granted first, so opening the pet goes on to the preview.
        ShadowSettings.setCanDrawOverlays(true);
        FreePetDetailFragment page = openDetail("g101");
        click(page.getView().findViewById(R.id.mBtnOpenPetSetting));
        await(() -> preview() != null && preview().getView() != null);
        assertTrue(preview().getView().findViewById(R.id.mTvPetOpen).isShown());
        // The preview holds pet 101, the pet of group g101.
        assertEquals("101", preview().petDetail.getId());
    }

    /** The comments play over the pet; a new one is sent, and an empty one is refused before it is sent. */
    @Test
    public void commentsPlayAndANewOneIsAdded() throws Exception {
        FreePetDetailFragment page = openDetail("g101");
        String comment = tapAComment(page);
        // Either of the two seeded comments may be under the tap, depending on where the moving
        // comments are at that moment.
        assertTrue(comment, comment.equals("So cute!") || comment.equals("It naps like me"));

        click(page.getView().findViewById(R.id.mBtnSendDanmuku));
        // The dialog is a child fragment of the page, found by its class-name tag.
        SubmitBulletScreenContentDialog dialog = (SubmitBulletScreenContentDialog) page.getChildFragmentManager()
                .findFragmentByTag(SubmitBulletScreenContentDialog.class.getName());
        click(dialog.getView().findViewById(R.id.mSubmit));
        // The app shows its empty-input message as a toast.
        assertEquals("输入不能为空", toast());
        // The server still holds its 3 seeded comments, so nothing was sent.
        assertEquals(3, FreePetDetailState.array("subtitles").size());

        ((EditText) dialog.getView().findViewById(R.id.mInputBulletScreenText)).setText("Hello cat");
        click(dialog.getView().findViewById(R.id.mSubmit));
        // Waits for the app's success toast; the new comment is then at index 3, after the three
        // seeded ones.
        await(() -> "弹幕发送成功!".equals(toast()));
        JsonObject added = FreePetDetailState.array("subtitles").get(3).getAsJsonObject();
        assertEquals("Hello cat", added.get("content").getAsString());
        // The comment carries the group id and the signed-in user's name.
        assertEquals("g101", added.get("petGroupId").getAsString());
        assertEquals("Tess", added.get("userName").getAsString());
    }

    /** A tap on the like button likes a comment, a second tap on the same comment withdraws it; a report is kept. */
    @Test
    public void likeTogglesAndAReportIsKept() throws Exception {
        FreePetDetailFragment page = openDetail("g101");
        String comment = tapAComment(page);
        TextView like = page.getView().findViewById(R.id.mTVBtnLike);
        // The button starts with its not-liked text.
        assertEquals("点赞", like.getText().toString());
        click(like);
        // The server stores the like as the user's id in the comment's likes.
        await(() -> likes(comment).contains(userId()));

        // A tap lands on whichever comment is passing, so the test taps until the liked comment
        // comes back. tapAComment returns at once while the panel is visible, so the panel is
        // clicked before each retry.
        while (!tapAComment(page).equals(comment)) {
            click(page.getView().findViewById(R.id.mLikeOrReportContent));
        }
        // For this comment the button now reads as liked, and the next click withdraws the like.
        assertEquals("已赞", like.getText().toString());
        click(like);
        await(() -> !likes(comment).contains(userId()));

        tapAComment(page);
        // Whichever comment is hit gets reported, and its text is used to find it on the server.
        String reported = ((TextView) page.getView().findViewById(R.id.mTVBulletContent)).getText().toString();
        click(page.getView().findViewById(R.id.mTVBtnReport));
        // The server stores the report as the user's id in the comment's informs.
        await(() -> subtitle(reported).getAsJsonArray("informs").contains(userId()));
        await(() -> "Reported".equals(toast()));
    }

    /**
     * Looks among the home activity's top-level fragments, where the preview dialog is added;
     * returns null until it appears.
     */
    private PetPreviewDialog preview() {
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PetPreviewDialog) {
                return (PetPreviewDialog) fragment;
            }
        }
        return null;
    }

    /** The page the app opened in an activity for pages with a toolbar. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BaseFragment openedPage() throws ClassNotFoundException {
        // Takes the next activity the app asked to start; each call consumes one intent, so the
        // page that intent names is built here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            // the page went onto the page activity already on top
            return ((BaseActivity) Framework.getInstance().getEnvironment().getTopActivity()).getTopFragment();
        }
        // Loads the host class named in the intent and runs it through create, start and resume
        // with that intent, so the page arrives with its fragment data. The raw Class suits
        // buildActivity's generic type.
        Class host = Class.forName(next.getComponent().getClassName());
        BaseActivity activity = (BaseActivity) Robolectric.buildActivity(host, next).setup().get();
        idle();
        return activity.getTopFragment();
    }

    private FreePetDetailFragment openDetail(String groupId) throws InterruptedException {
        // Asks the free-pet service to open the page for the group, as the feed and the message
        // list do.
        Axis.Companion.getService(IFreePetService.class).launchFreePetFragmentName(groupId);
        // Waits until the detail fragment is on top and its pet name is filled in, which shows
        // that the group has loaded.
        await(() -> home.getTopFragment() instanceof FreePetDetailFragment
                && ((TextView) home.getTopFragment().getView().findViewById(R.id.mPetName)).getText().length() > 0);
        return (FreePetDetailFragment) home.getTopFragment();
    }

    /** Taps across the comments' first line until one is hit; returns the text of the comment the panel shows. */
    private String tapAComment(FreePetDetailFragment page) throws InterruptedException {
        View danmaku = page.getView().findViewById(R.id.mDanmakuView);
        View panel = page.getView().findViewById(R.id.mLikeOrReportContent);
        await(() -> {
            // Steps 8 px at a time along y = 3 (x = 1, 9, 17, …) with a down and an up at each
            // point, and stops at the first x that opens the panel. If a whole pass misses, await
            // idles and scans again while the comments move.
            for (int x = 1; x < danmaku.getWidth() && panel.getVisibility() != View.VISIBLE; x += 8) {
                long now = SystemClock.uptimeMillis();
                danmaku.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 3, 0));
                danmaku.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 3, 0));
            }
            return panel.getVisibility() == View.VISIBLE;
        });
        return ((TextView) page.getView().findViewById(R.id.mTVBulletContent)).getText().toString();
    }

    private static JsonElement userId() {
        // JsonArray.contains compares elements by equality, so the id is made a string primitive
        // to match the strings that likes and informs hold.
        return new com.google.gson.JsonPrimitive(String.valueOf(SessionManager.getUserId()));
    }

    private static JsonObject subtitle(String content) {
        for (JsonElement element : FreePetDetailState.array("subtitles")) {
            if (element.getAsJsonObject().get("content").getAsString().equals(content)) {
                return element.getAsJsonObject();
            }
        }
        // A missing comment fails the test at once instead of returning null.
        throw new AssertionError("no comment " + content);
    }

    private static com.google.gson.JsonArray likes(String content) {
        return subtitle(content).getAsJsonArray("likes");
    }

    /** A user's tap: later than the app's fast-click guard (300 ms). */
    static void click(View view) throws InterruptedException {
        // Sleeps 350 ms of real time, more than the 300 ms guard, so two clicks in a row both
        // count.
        Thread.sleep(350);
        view.performClick();
        idle();
    }

    /** The latest toast's text, also of the app's own toast view (ToastUtil). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The app's own toast view keeps its text in toast_text_tv; a plain toast is read through
        // ShadowToast.
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_text_tv)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        // Each call advances the main looper by 100 ms, running the posted and delayed tasks that
        // fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits (at most 10 s) for the condition, running the main looper meanwhile. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of a 50 ms sleep plus 100 ms of looper time. The final assert
        // checks once more, so a condition met in the last round still passes.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

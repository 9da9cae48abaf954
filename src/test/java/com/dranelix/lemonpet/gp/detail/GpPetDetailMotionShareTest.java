package com.dranelix.lemonpet.gp.detail;

import static com.dranelix.lemonpet.gp.detail.GpPetDetailFragmentTest.click;
import static com.dranelix.lemonpet.gp.detail.GpPetDetailFragmentTest.shown;
import static com.dranelix.lemonpet.gp.detail.GpPetDetailFragmentTest.signIn;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.detail.uicomponents.MotionPreviewDialogView;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest;
import com.dranelix.lemonpet.gp.preview.GpPetPreviewDialog;
import com.dranelix.lemonpet.gp.shop.purchase.ConfirmPurchaseByCoinsDialog;
import com.dranelix.lemonpet.petfree.R;
import server.StandInServer;

/** The detail's motion preview (a locked motion's bubble) and its share button. */
@RunWith(RobolectricTestRunner.class)
public class GpPetDetailMotionShareTest {

    /** Before the application starts, so that it reads the server's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void freshServerSignedOut() throws Exception {
        StandInServer.start(0);
        AccountModel.oauthEntity = null;
        SessionManager.INSTANCE.setAccount(null);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * A locked motion opens its preview with the pack's price; its unlock asks to confirm the coins. The frames stay
     * unread (MotionAnimationParser reads encrypted frames only, and the stand-in Turing gives no key), so the
     * preview plays an animation with no frames.
     */
    @Test
    public void aLockedMotionShowsItsPreviewWhoseUnlockAsksToConfirm() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("gpdetail-fb-motion-preview");
        View page = openLemonCatMotions(home);
        ViewGroup motions = page.findViewById(R.id.mContainerOfMotions);
        click(motions.getChildAt(0));

        MotionPreviewDialogView preview = page.findViewById(R.id.mMotionPreviewDialog);
        assertTrue(preview.isShowing());
        assertEquals("20", ((TextView) preview.findViewById(R.id.mTvCoinNum)).getText().toString());
        AnimationDrawable playing = (AnimationDrawable)
                ((ImageView) preview.findViewById(R.id.mPetAnimation)).getDrawable();
        assertEquals(0, playing.getNumberOfFrames());

        click(preview.findViewById(R.id.mBtnUnlock));
        await(() -> shown(home, ConfirmPurchaseByCoinsDialog.class) != null);
        assertFalse(preview.isShowing());
    }

    /** Share sends the app's download link through the system's chooser. */
    @Test
    public void shareSendsTheAppLink() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        RecyclerView list = GpTalnoLinPageTest.openList(home);
        list.getLayoutManager().findViewByPosition(12).performClick(); // Lemon Cat
        idle();
        click(home.getTopFragment().getView().findViewById(R.id.mBtnShare));

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(home.getString(R.string.settings_link_share_download,
                        "https://play.google.com/store/apps/details?id=" + home.getPackageName()),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens Lemon Cat's detail from the list, downloads its resources through "open" (back from the preview) and
     * returns the page once its motion row with the locked motions stands.
     */
    public static View openLemonCatMotions(HomeActivity home) {
        RecyclerView list = GpTalnoLinPageTest.openList(home);
        list.getLayoutManager().findViewByPosition(12).performClick();
        idle();
        View page = home.getTopFragment().getView();
        ViewGroup bar = page.findViewById(R.id.mContainerOfActionButtons);
        await(() -> bar.getChildCount() == 2);
        click(bar.getChildAt(1));
        await(() -> shown(home, GpPetPreviewDialog.class) != null);
        home.onBackPressed();
        idle();
        await(() -> page.findViewById(R.id.mBtnUnlockMotion) != null);
        return page;
    }
}

package cn.com.dranelix.lemonpet.business.setting;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.find;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.upgrade.UpgradeHelper;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.ReseededServerTest;
import cn.com.dranelix.lemonpet.business.personal.mine.MineFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import cn.com.dranelix.lemonpet.business.upgrade.UpgradeDialog;
import cn.com.dranelix.lemonpet.business.upgrade.model.pojo.UpgradeInfo;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragmentTest;
import server.StandInServer;

/** FAQ, settings, about, feedback and the upgrade check, reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest extends ReseededServerTest {

    @Test
    public void faqSettingsAboutFeedbackAndUpgrade() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        MineFragment mine = MineTabTest.visibleMine(home);

        mine.getView().findViewById(R.id.layout_setting_question).performClick();
        await(() -> home.getTopFragment() instanceof QuestionFragment);
        QuestionFragment faq = (QuestionFragment) home.getTopFragment();
        // The FAQ list holds two entries once the server's answer is on the main looper.
        await(() -> faq.adapter.getData().size() == 2);
        assertNotNull(find(faq.mFaqRv, "How do I get coins?"));
        // The "pet not showing" row opens its answer (its click was bound under another id's name).
        faq.mItemGonePet.performClick();
        // The answer to that question is shown after the tap.
        assertEquals(View.VISIBLE, faq.mSolutionPetGoneTv.getVisibility());
        home.onBackPressed();
        GpPetDetailFragmentTest.pause();

        mine.getView().findViewById(R.id.layout_settings).performClick();
        await(() -> home.getTopFragment() instanceof SettingFragment);
        SettingFragment settings = (SettingFragment) home.getTopFragment();

        settings.mItemAboutUs.performClick();
        await(() -> home.getTopFragment() instanceof AboutFragment);
        // The about page shows this build's version name.
        assertEquals("V1.0", ((AboutFragment) home.getTopFragment()).mAppVersion.getText().toString());
        home.onBackPressed();
        // Back returns to the same settings instance, not a new one.
        await(() -> home.getTopFragment() == settings);

        // Feedback: empty text is refused on the page; text and contact reach the server.
        settings.mItemUserFeedback.performClick();
        await(() -> home.getTopFragment() instanceof UserFeedbackFragment);
        UserFeedbackFragment feedback = (UserFeedbackFragment) home.getTopFragment();
        // With empty text, the commit shows the empty-feedback toast and no request is sent.
        feedback.mBtnCommit.performClick();
        assertEquals(home.getString(R.string.feedback_null_tip), toastText());
        // Runs the looper and re-enables debounced clicks, so the second commit isn't swallowed.
        await(() -> true);
        feedback.mFeedbackEt.setText("The cat sleeps too much");
        feedback.mContactEt.setText("mia@example.org");
        feedback.mBtnCommit.performClick();
        // The server's feedback state stays null until the first feedback arrives.
        await(() -> StandInServer.stateOf("feedback") != null);
        JsonObject sent = StandInServer.stateOf("feedback").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("The cat sleeps too much", sent.get("content").getAsString());
        assertEquals("mia@example.org", sent.get("contact").getAsString());
        // After a successful send, the feedback page closes back to settings.
        await(() -> home.getTopFragment() == settings);

        // The upgrade check finds version 1.1 (code 2) above this build (code 1): its dialog offers it.
        settings.mItemCheckoutUpgrade.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeDialog upgrade = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertTrue(upgrade.mTvTitle.getText().toString().contains("1.1"));
        // The negative button dismisses the optional upgrade dialog.
        upgrade.mBtnNegative.performClick();
        assertFalse(upgrade.isShowing());
    }

    /** A build below the lowest allowed version gets the forced dialog, which can't be cancelled. */
    @Test
    public void upgradeBelowTheLowestVersionIsForced() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        // Latest code 3 and lowest code 2: this build's code 1 is below the lowest, so the check
        // must force the upgrade.
        UpgradeInfo info = new UpgradeInfo();
        info.setLatestVersionCode(3);
        info.setLatestVersionName("1.2");
        info.setLowestVersionCode(2);
        info.setUpdateContent("Required");
        boolean[] result = new boolean[2];
        new UpgradeHelper(home).checkVersion(info, (upgrade, checked) -> {
            result[0] = upgrade;
            result[1] = checked;
        }, true);
        // Nothing is awaited here, so the dialog and both callback flags are expected by the time
        // checkVersion returns.
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced instanceof UpgradeDialog && forced.isShowing());
        assertTrue(result[0] && result[1]);
        // Back leaves the forced dialog showing, because it can't be cancelled.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }
}

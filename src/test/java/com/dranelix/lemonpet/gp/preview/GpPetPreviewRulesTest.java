package com.dranelix.lemonpet.gp.preview;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.idle;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.click;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.openPreview;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.runServiceAdd;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.shown;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.ads.reward.RewardedAdHelper;
import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import app.util.TestConfig;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragmentTest;
import com.dranelix.lemonpet.gp.detail.GpPetDetailMotionShareTest;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest;
import com.dranelix.lemonpet.gp.shop.ShopFragment;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.petfree.R;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/** The rules the detail and preview jobs rest on: balance against price, the pet limit, the rewarded-ad gate. */
@RunWith(RobolectricTestRunner.class)
public class GpPetPreviewRulesTest {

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
        RewardedAdHelper.openCount = 0;
    }

    @After
    public void adsOff() {
        TestConfig.setEnabled(false);
    }

    /** The balance must exceed the price: 20 coins do not unlock a 20-coin motion pack; the shop's motion tab opens. */
    @Test
    public void aBalanceEqualToTheMotionPriceOpensTheShop() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("gpdetail-fb-twenty");
        View page = GpPetDetailMotionShareTest.openLemonCatMotions(home);
        click(page.findViewById(R.id.mBtnUnlockMotion));
        await(() -> home.getTopFragment() instanceof ShopFragment);
        ViewPager2 tabs = home.getTopFragment().getView().findViewById(R.id.mFragmentPager);
        await(() -> tabs.getCurrentItem() == 1); // the coin tab
        assertEquals(1, tabs.getCurrentItem());
        assertEquals(home.getString(R.string.gp_pet_coin_running_out), GpTalnoLinPageTest.toastText());
        assertEquals(20, GpPetDetailFragmentTest.profile().get("totalCoin").getAsInt());
    }

    /** A VIP's limit is 8 pets: at 2 the dialog still opens more, at 8 it offers to replace, naming 8. */
    @Test
    public void aVipOpensUpToEightPets() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("gpdetail-fb-vip");
        openedPets(2);
        View dialog = openPreview(home, 12);
        assertTrue(dialog.findViewById(R.id.mTvPetOpenMulti).isShown());
        assertFalse(dialog.findViewById(R.id.mLLPetOnlyReplace).isShown());
        home.onBackPressed();
        idle();
        await(() -> shown(home) == null);
        home.onBackPressed();
        idle();

        openedPets(8);
        dialog = openPreview(home, 12);
        assertTrue(dialog.findViewById(R.id.mLLPetOnlyReplace).isShown());
        assertEquals(home.getString(R.string.pet_preview_dialog_max_number, 8),
                ((TextView) dialog.findViewById(R.id.mTvCloseTip)).getText().toString());
    }

    /**
     * Each open through the dialog counts; on the third count the open first asks to watch a rewarded ad (the ad
     * state valid, as in a test setup), and as no ad loads here the pet is not opened and the count stays.
     */
    @Test
    public void theThirdCountedOpenWaitsForTheRewardedAd() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        RewardedAdHelper.openCount = 2;
        click(openPreview(home, 12).findViewById(R.id.mTvPetOpen));
        runServiceAdd();
        assertEquals(3, RewardedAdHelper.openCount);
        home.onBackPressed();
        idle();

        View dialog = openPreview(home, 14);
        TestConfig.setEnabled(true);
        click(dialog.findViewById(R.id.mTvPetOpenMulti));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        click(tips.findViewById(R.id.mTvBtnOk));
        assertEquals(home.getString(R.string.open_pet_rewarded_ad_failed_tips), GpTalnoLinPageTest.toastText());
        assertEquals(3, RewardedAdHelper.openCount);
        assertEquals(1, PetAttrManager.getPetAttrList().size());
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertFalse("add_pet".equals(started.getAction()));
        }
        assertNull(shown(home));
    }

    /** The desktop's stored pets, as if that many other pets were open. */
    private static void openedPets(int count) {
        ArrayList<PetAttrBean> pets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PetDetailBean pet = new PetDetailBean();
            pet.setId("other-" + i);
            pet.setName("Other " + i);
            pet.setImageUrl("pets/other-" + i + ".png");
            pets.add(new PetAttrBean(pet, null, 2, 255, 65));
        }
        PetAttrManager.INSTANCE.savePetAttrList(pets);
    }
}

package app.pet.dialog;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.overlay.window.PetWindowInfo;
import app.pet.desktop.DorneRenController;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.business.home.HomePresenter;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.setting.feedback.FeedbackFragment;
import com.dranelix.lemonpet.pet.api.bean.PetTipsBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatServiceTest;
import pet.attr2.PetAttrManager;
import pet.dialog.item.NoticeDialogItem;
import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.TextDialogItem;
import server.StandInServer;

/**
 * The desktop pet's speech bubbles: the server's notice and its link, then the rules the bubble manager picks
 * and spaces them by. The rules ask the pet's own bubble manager while the lawn keeps the pet hidden, so that its
 * walk asks for no bubble of its own between two steps; the time since the last bubble is moved back where a step
 * stands for seconds or minutes passing.
 */
@RunWith(RobolectricTestRunner.class)
public class PetDialogTest {

    /** Where a walking pet stands: on the bottom edge, with room above it for any bubble. */
    private static final PetWindowInfo ON_GROUND = new PetWindowInfo(100, 300, 65, 65);

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /** The free home fetches the server's tips; the pet's next bubble is its notice, whose button opens its page. */
    @Test
    public void noticeBubbleOpensThePageItLinks() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(MineTabTest.FP_HOME_LINK)));
        await(() -> PetAttrManager.INSTANCE.getPetTips() != null);
        // An earlier test's lawn may have left the desktop pets hidden; no lawn shows here.
        DorneRenManager.INSTANCE.setPetsHidden(false);
        PetFloatServiceTest.openPet(PetFloatServiceTest.pet("103"));
        DorneRenController pet = PetFloatServiceTest.desktopPet("103");
        // Each motion's end asks for a bubble; the first that has room above the pet shows.
        for (int i = 0; i < 60 && !pet.isDialogShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        PetDialogView bubble = pet.dialogManager.currentDialog;
        assertTrue(bubble.isAttachedToWindow());
        assertEquals("Tell us", ((TextView) bubble.findViewById(R.id.mTvTitle)).getText().toString());

        bubble.findViewById(R.id.mIvViewNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getTopFragment() instanceof FeedbackFragment);
        assertFalse(bubble.isAttachedToWindow());
        assertNull(pet.dialogManager.currentDialog);
    }

    /**
     * The highest-priority bubble shows: the double-tap guide (due once the home has been opened today) before the
     * notice; a shown bubble blocks the next, a tap's too; an unasked one waits 3 s after the last; a tap gets the
     * pet's talk, never the notice.
     */
    @Test
    public void highestPriorityBubbleShowsAndAShownOneBlocksTheNext() throws Exception {
        DorneRenController pet = hiddenPetWithTips("104");
        PetDialogManagerImpl bubbles = pet.dialogManager;

        assertTrue(bubbles.tryShowDialog(false, ON_GROUND, pet.getPetAttr(), PetAnimType.WALK_LEFT));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pet_dialog_text_double_tap), text(bubbles));
        PetDialogView guide = bubbles.currentDialog;
        assertFalse(bubbles.tryShowDialog(true, ON_GROUND, pet.getPetAttr(), PetAnimType.WALK_LEFT));
        assertSame(guide, bubbles.currentDialog);

        bubbles.dismissDialog(true);
        assertFalse(bubbles.tryShowDialog(false, ON_GROUND, pet.getPetAttr(), PetAnimType.WALK_LEFT));
        assertTrue(nextBubble(pet, false) instanceof NoticeDialogItem);
        assertEquals("You are doing great today", ((TextDialogItem) nextBubble(pet, true)).getText());
    }

    /** A notice shows again only after its gap (its type, in minutes), and no more often than its level. */
    @Test
    public void noticeWaitsItsGapAndStopsAtItsLevel() throws Exception {
        DorneRenController pet = hiddenPetWithTips("105");
        PetTipsBean.NoticesBean notice = pet.getPetAttr().getPetTipsBean().getNotices().get(0);
        assertEquals(1, notice.getType());
        assertEquals(2, notice.getLevel());
        // The double-tap guide comes first (see above); then the notice.
        nextBubble(pet, false);
        assertTrue(nextBubble(pet, false) instanceof NoticeDialogItem);
        assertFalse(nextBubble(pet, false) instanceof NoticeDialogItem);

        CommonDBCache.INSTANCE.put(notice.getDate(), System.currentTimeMillis() - 61_000L);
        assertTrue(nextBubble(pet, false) instanceof NoticeDialogItem);
        CommonDBCache.INSTANCE.put(notice.getDate(), System.currentTimeMillis() - 61_000L);
        assertFalse(nextBubble(pet, false) instanceof NoticeDialogItem);
    }

    /**
     * The nickname guide's button opens the nickname dialog; when the server no longer accepts the login, the rename
     * signs the user out and says the login expired (RenameCallback, against the server's invalid-token code).
     */
    @Test
    public void nicknameGuideRenameWithAnExpiredLoginSignsOut() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PetFloatServiceTest.openPet(PetFloatServiceTest.pet("102"));
        DorneRenController pet = PetFloatServiceTest.desktopPet("102");
        // The user has opened the pet's menu before, so the double-tap guide is done with.
        CommonDBCache.INSTANCE.put(R.string.db_pet_showed_menu, true);
        SessionManager.setAccount(new Account(1200, "desk-expired", "Desk", ""));

        assertTrue(pet.dialogManager.tryShowDialog(false, ON_GROUND, pet.getPetAttr(), PetAnimType.WALK_LEFT));
        PetDialogView guide = pet.dialogManager.currentDialog;
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pet_dialog_guide_set_nickname),
                ((TextView) guide.findViewById(R.id.mTvText)).getText().toString());
        guide.findViewById(R.id.mIvAction).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(pet.dialogManager.currentDialog);
        Dialog nickname = ShadowDialog.getLatestDialog();
        ((EditText) nickname.findViewById(R.id.mEditText)).setText("Pip");
        nickname.findViewById(R.id.mTvConfirm).performClick();
        await(() -> !SessionManager.isLoggedIn());
        assertFalse(SessionManager.isLoggedIn());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_expire),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text_tv)).getText().toString());
        SessionManager.setAccount(null);
    }

    /** A pet opened on the GP home (whose lawn hides it) holding the tips that the free home's request hands on. */
    private static DorneRenController hiddenPetWithTips(String id) throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PetFloatServiceTest.openPet(PetFloatServiceTest.pet(id));
        DorneRenController pet = PetFloatServiceTest.desktopPet(id);
        new HomePresenter().loadPetTips();
        await(() -> pet.getPetAttr().getPetTipsBean() != null);
        return pet;
    }

    /** The next bubble asked for once the last has gone and 4 s have passed: what it shows, or null when none shows. */
    private static DialogItem nextBubble(DorneRenController pet, boolean tap) {
        pet.dialogManager.dismissDialog(true);
        CommonDBCache.INSTANCE.put(R.string.db_key_last_show_dialog_time, System.currentTimeMillis() - 4000L);
        pet.dialogManager.tryShowDialog(tap, ON_GROUND, pet.getPetAttr(), PetAnimType.WALK_LEFT);
        return pet.dialogManager.isDialogShowing() ? pet.dialogManager.currentDialog.getMDialogContent().getContentView() : null;
    }

    private static String text(PetDialogManagerImpl bubbles) {
        return ((TextDialogItem) bubbles.currentDialog.getMDialogContent().getContentView()).getText();
    }
}

/*
 * Checks that a notification posted for the com.tencent.mm or com.tencent.mobileqq package reaches
 * the main desktop pet's speech bubble only while the stored setting under
 * db_key_pet_home_top_open_notification is true. Each test first opens pet "101" on the desktop
 * through openDesktopPet, which reads the pet from StandInServer's private findPet. It then calls
 * post, which hands a notification to a newly created PetNotificationListener. mainPet reads
 * DorneRenManager's private pets list to find the main pet's controller, and the test checks that
 * controller's current dialog. StandInServer must be started before any test runs, which the
 * class-level setup does.
 */
package pet.notify;

import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.openByLink;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.pet.desktop.DorneRenController;
import app.pet.dialog.PetDialogView;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;
import com.dranelix.lemonpet.petfree.home.FreeTalnoLinFragment;
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNotificationDialog;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatServiceTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import server.StandInServer;

/** WeChat and QQ notifications, with the setting on, show in the main desktop pet's bubble. */
@RunWith(RobolectricTestRunner.class)
public class PetNotificationListenerTest {

    /**
     * Runs once before every test in the class, because openDesktopPet reads pet data from
     * StandInServer.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /** The notification task of the free-pet home opens the settings dialog; its switch turns the relay on. */
    @Test
    public void weChatNotificationShowsInTheMainPetsBubble() throws Exception {
        // Makes Settings.canDrawOverlays report true, the permission that a window drawn over
        // other apps, such as a desktop pet, depends on.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        openDesktopPet("101");
        RecyclerView tasks = home.findViewById(cn.com.dranelix.lemonpet.R.id.mRvTasks);
        // The tap below targets the row at index 1, so the test waits until the task list has at
        // least two rows.
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 1);
        tap(itemAt(tasks, 1));
        // The dialog is found by using its class name as the fragment tag, so the tap above must
        // have shown it under that tag.
        SetNotificationDialog dialog = (SetNotificationDialog) home.getSupportFragmentManager()
                .findFragmentByTag(SetNotificationDialog.class.getName());
        SwitchCompat relay = dialog.getView().findViewById(R.id.mNotificationSwitch);
        // The setting starts off, so one tap turns it on and stores true under the setting key.
        assertFalse(relay.isChecked());
        tap(relay);
        assertTrue(CommonDBCache.INSTANCE.getBoolean(R.string.db_key_pet_home_top_open_notification));

        post("com.tencent.mm", "Ann", "See you at six");
        PetDialogView bubble = mainPet().dialogManager.currentDialog;
        assertTrue(bubble.isAttachedToWindow());
        // The bubble's title adds a colon to the notification's title, so "Ann" shows as "Ann:".
        assertEquals("Ann:", ((TextView) bubble.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("See you at six", ((TextView) bubble.findViewById(R.id.mTvContent)).getText().toString());
    }

    /** Other apps' notifications never relay; WeChat's and QQ's only while the setting is on. */
    @Test
    public void onlyWeChatAndQqRelayAndOnlyWithTheSettingOn() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        openDesktopPet("101");
        // The setting is written straight to CommonDBCache here rather than through the dialog.
        CommonDBCache.INSTANCE.put(R.string.db_key_pet_home_top_open_notification, true);
        // A package other than the two relayed ones leaves currentDialog null, even with the
        // setting on.
        post("com.whatsapp", "Ann", "hi");
        assertNull(mainPet().dialogManager.currentDialog);

        // With the setting off, even a com.tencent.mobileqq notification leaves no bubble.
        CommonDBCache.INSTANCE.put(R.string.db_key_pet_home_top_open_notification, false);
        post("com.tencent.mobileqq", "Bo", "hello");
        assertNull(mainPet().dialogManager.currentDialog);

        // The same notification, posted again once the setting is back on, opens a bubble whose
        // title shows "Bo" as "Bo:".
        CommonDBCache.INSTANCE.put(R.string.db_key_pet_home_top_open_notification, true);
        post("com.tencent.mobileqq", "Bo", "hello");
        assertEquals("Bo:", ((TextView) mainPet().dialogManager.currentDialog.findViewById(R.id.mTvTitle))
                .getText().toString());
    }

    /** A notification of the installed app posted on the phone, as the system hands it to the app's listener. */
    public static void post(String packageName, String title, String text) {
        // First installs a package with this name in Robolectric's package manager, so the posting
        // app exists on the device.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        Notification notification = new Notification();
        notification.extras.putString("android.title", title);
        notification.extras.putString("android.text", text);
        // Builds a new listener service for each post; create() runs its onCreate before the
        // notification is delivered.
        PetNotificationListener listener = Robolectric.buildService(PetNotificationListener.class).create().get();
        // The arguments are the package, the op package, id 1, no tag, uid 10123, pid 0, the
        // notification, this process's user, no group key and the current time.
        listener.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 10123, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        // Idles the main looper, so any work the listener posted to the main thread has finished
        // before the caller checks the bubble.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pet opened on the desktop as its preview dialog opens it, shown once the lawn is left. */
    private static void openDesktopPet(String id) throws Exception {
        // findPet is private, so it is called by reflection with the key "id" and the given id,
        // and Gson turns the JsonObject it returns into a Pet.
        java.lang.reflect.Method findPet = StandInServer.class.getDeclaredMethod("findPet", String.class, String.class);
        findPet.setAccessible(true);
        PetFloatServiceTest.openPet(new Gson().fromJson((JsonObject) findPet.invoke(null, "id", id), Pet.class));
        // Sends the event for leaving the lawn page, after which the opened pet is shown on the
        // desktop.
        Framework.getInstance().getEnvironment().dispatchEvent(Notification2.of("notification_lawn_page_to_pet_list"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static DorneRenController mainPet() throws Exception {
        // DorneRenManager keeps its pet controllers in a private field named pets, which is read
        // by reflection.
        java.lang.reflect.Field pets = DorneRenManager.class.getDeclaredField("pets");
        pets.setAccessible(true);
        String main = DorneRenManager.INSTANCE.getMainPetId();
        for (DorneRenController pet : (List<DorneRenController>) pets.get(DorneRenManager.INSTANCE)) {
            if (pet.getPetId().equals(main)) {
                return pet;
            }
        }
        // Reached when no controller's id matches getMainPetId(), for example when no pet was
        // opened.
        throw new AssertionError("no main pet");
    }
}

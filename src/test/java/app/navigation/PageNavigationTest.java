/*
 * Drives page navigation through the Framework environment under Robolectric, starting from a
 * freshly initialised framework in each test. TextPage names BaseActivity as its host, shows the
 * "text" string from its page data, and records the name of the last notification it receives. The
 * navigation test opens a page by class name and builds the host activity from the intent that was
 * started for it. It then posts a notification, opens a second page into the same activity, and
 * presses Back twice. The main looper is idled after each step that posts work to it.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.manager.Framework;
import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.launch.Launcher;
import cn.com.dranelix.genericframework.ui.BaseFragment;
import cn.com.dranelix.lemonpet.services.impl.FreePetCommonService;
import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService;

/**
 * A page opened by class name shows in the host activity it names (started for it, or the one
 * on top), hears the notifications it subscribes to, and Back closes pages down to the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageNavigationTest {

    /**
     * The listed name is the notification posted later in the test; the test shows that this page
     * then receives it.
     */
    @ModuleListCompat({"notification_test_page"})
    public static class TextPage extends BaseFragment {
        // Stays null until a notification reaches the page.
        public String heard;

        @Override
        public Class getPageClass() {
            // The host class the page asks for. The first open starts an intent for it because no
            // such activity exists yet.
            return BaseActivity.class;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            // The Bundle passed to startFragment or openPage; text() puts the shown string under
            // "text".
            text.setText(getFragmentData().getString("text"));
            return text;
        }

        @Override
        public void onNotify(Notification2 notification) {
            heard = notification.name;
        }
    }

    private Application app;

    @Before
    public void startFramework() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes Launcher.init set up the framework again, rather than the
        // test reusing one left by an earlier test in the same JVM.
        Framework.instance = null;
        Launcher.init(app);
    }

    private static Bundle text(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("text", value);
        return bundle;
    }

    @Test
    public void pagesOpenInTheirHostActivityAndCloseWithBack() {
        Framework.getInstance().getEnvironment().startFragment(TextPage.class.getName(), text("first"));
        // Robolectric only records started activities, so the host is built by hand from this
        // intent. setup() then takes it through create, start and resume.
        Intent host = shadowOf(app).getNextStartedActivity();
        assertNotNull("a host activity is started for the page", host);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, host).setup().get();
        // Runs the tasks posted to the main thread, such as the fragment transaction that shows
        // the page.
        shadowOf(Looper.getMainLooper()).idle();

        TextPage first = (TextPage) activity.getTopFragment();
        assertTrue(first.getView().isShown());
        assertEquals("first", ((TextView) first.getView()).getText().toString());

        // The assert follows the post without idling, so delivery has to happen synchronously.
        Framework.getInstance().getNotificationCenter().post(Notification2.create("notification_test_page"));
        assertEquals("notification_test_page", first.heard);

        // openPage with a host already on top puts the page there; the null check below confirms
        // that no second activity was started.
        Framework.getInstance().getEnvironment().openPage(TextPage.class.getName(), text("second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the host on top takes the page", shadowOf(app).getNextStartedActivity());
        assertEquals("second", ((TextView) activity.getTopFragment().getView()).getText().toString());

        // The first Back pops "second" and returns to the same TextPage instance. The second Back,
        // with one page left, finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, activity.getTopFragment());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Axis builds a service from the interface's $$Proxy class. */
    @Test
    public void axisHandsOutServicesThroughTheirProxies() {
        assertTrue(Axis.getService(IFreePetCommonService.class) instanceof FreePetCommonService);
    }
}

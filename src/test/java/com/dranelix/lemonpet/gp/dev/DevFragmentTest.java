package com.dranelix.lemonpet.gp.dev;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.core.manager.Framework;
import app.util.TestConfig;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import com.android.billingclient.api.StandInPlayStore;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.google.simple.GoogleAuthSimpleFragment;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.dranelix.lemonpet.google.simple.GoogleBillingSimpleFragment;
import com.dranelix.lemonpet.google.simple.GoogleSimpleFragment;
import server.StandInServer;

/**
 * The debug screens: with the test settings on, the pet list's dev entrance opens DevFragment, whose entry opens the
 * Google samples; the sign-in sample signs in with the local account and shows it, and the billing sample opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DevFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test launches the app.
        StandInServer.start(0);
    }

    @After
    public void testSettingsOff() {
        // Runs after each test, even a failed one, so the test settings do not carry into later
        // tests in the same run.
        TestConfig.setEnabled(false);
        StandInPlayStore.clear();
    }

    @Test
    public void devEntranceOpensTheGoogleSamples() throws Exception {
        // Turned on before the launch, so the home starts with the test settings already on.
        TestConfig.setEnabled(true);
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        ((ViewPager2) home.findViewById(R.id.mHomeViewPager)).setCurrentItem(1, false);
        // Switching with no animation and then idling lets the second page's views attach before
        // the dev entrance is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.mIvDevEntrance).performClick();
        await(() -> home.getTopFragment() instanceof DevFragment);
        home.getTopFragment().getView().findViewById(R.id.mBtnGoogleSimple).performClick();
        await(() -> home.getTopFragment() instanceof GoogleSimpleFragment);
        View samples = home.getTopFragment().getView();

        samples.findViewById(R.id.mBtnStartAuthSimple).performClick();
        await(() -> home.getTopFragment() instanceof GoogleAuthSimpleFragment);
        View auth = home.getTopFragment().getView();
        // the sign-in button passes on the clicks of the button inside it
        ((ViewGroup) auth.findViewById(R.id.mBtnGoogleSignIn)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the sign-in screen (the stand-in's) answers the request that GoogleAuthFragment started
        Activity top = Framework.getInstance().getEnvironment().getTopActivity();
        // The top activity may have started other activities for result first; those are skipped
        // until one targets SignInHubActivity. An intent with no component is skipped too.
        ShadowActivity.IntentForResult signIn = shadowOf(top).getNextStartedActivityForResult();
        while (signIn.intent.getComponent() == null
                || !SignInHubActivity.class.getName().equals(signIn.intent.getComponent().getClassName())) {
            signIn = shadowOf(top).getNextStartedActivityForResult();
        }
        // The hub is built from a copy of the request and set up, which gives it the result code
        // and data that it hands back.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, new Intent(signIn.intent)).setup().get();
        // Passing the same request intent lets the result reach the fragment that started the
        // sign-in.
        shadowOf(top).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        TextView name = auth.findViewById(R.id.mTxtDisplayName);
        await(() -> name.getText().toString().startsWith("displayName: "));
        assertEquals("displayName: Local User", name.getText().toString());
        assertEquals("email: local.user@localhost", ((TextView) auth.findViewById(R.id.mTxtEmail)).getText().toString());

        // Registered before the billing sample opens, so the SKU query can find coins_100.
        StandInPlayStore.addSkuDetails("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$1\","
                + "\"title\":\"100 coins\",\"description\":\"A bag of coins\"}");
        samples.findViewById(R.id.mBtnStartBillingSimple).performClick();
        await(() -> home.getTopFragment() instanceof GoogleBillingSimpleFragment);
        View billing = home.getTopFragment().getView();
        TextView skuInfo = billing.findViewById(R.id.mTxtSkuInfo);
        // the query button does nothing until the billing connection is up; then it shows the first coin package
        await(() -> {
            // The click is repeated on each poll because clicks made before the billing connection
            // is ready have no effect.
            billing.findViewById(R.id.mBtnQuerySku).performClick();
            return skuInfo.getText().toString().startsWith("title: 100 coins");
        });
        billing.findViewById(R.id.mBtnPurchase).performClick();
        // Idling runs the purchase flow to the end, so its result text is set before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No payment can be taken here: coins_100 stays unpaid.",
                ((TextView) billing.findViewById(R.id.mTxtPurchaseResult)).getText().toString());
    }
}

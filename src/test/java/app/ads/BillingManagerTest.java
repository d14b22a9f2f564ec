/*
 * Drives the billing flow through BillingClient.recordPurchase and App's billing and ad settings,
 * and reads the stored "ads_free" preference afterwards. A qualifying purchase ends in
 * System.exit, so the tests run it inside exitsOn. They then check that ads are off, the purchase
 * is acknowledged and an alarm restarting MainActivity was set. The other tests check that nothing
 * else turns ads off or exits.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;
import app.tabs.App;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.security.Permission;
import magic.jumble.pro.MainActivity;
import magic.mobot.settings.SettingsActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());

    @After
    public void forgetPurchases() {
        BillingClient.reset();
    }

    // A purchase that flips the flag restarts the app through System.exit, which is caught here.
    private static boolean exitsOn(Runnable purchase) {
        SecurityManager previous = System.getSecurityManager();
        // The replacement manager allows every permission, so the code under test runs normally,
        // and refuses only exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing turns System.exit into an exception that unwinds to the catch below
                // instead of ending the test JVM.
                throw new SecurityException("exit");
            }
        });
        try {
            purchase.run();
            return false;
        } catch (SecurityException exit) {
            return true;
        } finally {
            // The previous manager is restored even when the purchase throws, so later tests can
            // exit normally.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void connectingRestoresThePurchasesAndStaysUnpaid() {
        assertTrue(App.getInstance().getAdSettings().showAds());
        // Connecting alone has already written the flag, and it is false.
        assertTrue("the restore stored the flag", preferences.contains("ads_free"));
        assertFalse(preferences.getBoolean("ads_free", true));
    }

    @Test
    public void aPurchasedSubscriptionMakesTheAppAdFreeAndRestartsIt() {
        // With 1 as the second argument the purchase qualifies; the next test shows that 2, or
        // another product, does not.
        Purchase purchase = new Purchase("adsfree_subscription", 1);

        assertTrue(exitsOn(() -> BillingClient.recordPurchase(purchase)));

        assertTrue(App.getInstance().getAdSettings().adsDisabled());
        assertTrue(preferences.getBoolean("ads_free", false));
        assertTrue(purchase.isAcknowledged());
        AlarmManager alarms = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
        // The restart is scheduled as an alarm whose PendingIntent targets MainActivity, and the
        // shadows read that intent back.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void onlyAPurchasedSubscriptionTurnsTheAdsOff() {
        assertFalse(exitsOn(() -> BillingClient.recordPurchase(new Purchase("adsfree_subscription", 2))));
        assertFalse(exitsOn(() -> BillingClient.recordPurchase(new Purchase("other_product", 1))));

        assertTrue(App.getInstance().getAdSettings().showAds());
    }

    @Test
    public void launchingThePurchaseWithoutBuyingLeavesTheAppUnpaid() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Launching the purchase flow without completing a purchase neither exits nor changes the
        // ad setting.
        assertFalse(exitsOn(() -> App.getInstance().getBilling().launchPurchase(activity)));

        assertTrue(App.getInstance().getAdSettings().showAds());
    }
}

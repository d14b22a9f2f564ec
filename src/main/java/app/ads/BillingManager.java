/*
 * Connects to Google Play Billing for one subscription SKU, "adsfree_subscription", and keeps
 * AdFreeState in step with what the user owns. The constructor starts the connection; once setup
 * succeeds, ConnectionListener restores purchases and fetches the SKU's details, which
 * SkuDetailsCallback stores so launchBillingFlow can start a purchase. Both new purchases and
 * restored ones go through onPurchasesUpdated, which recomputes the flag, saves it and restarts
 * the app when it flips.
 */
package app.ads;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import magic.jumble.pro.MainActivity;

public class BillingManager implements PurchasesUpdatedListener {
    private final BillingClient billingClient;
    private final BillingClientStateListener billingListener;
    private final Context context;
    private final AdFreeState adsFree;
    /**
     * Null until the details query answers with the subscription; launchBillingFlow refuses to run
     * while it is null.
     */
    private SkuDetails skuDetails = null;

    public BillingManager(Context context, AdFreeState adsFree) {
        this.context = context;
        this.adsFree = adsFree;

        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(this);
        builder.enablePendingPurchases();

        this.billingClient = builder.build();
        this.billingListener = new ConnectionListener(this, this.billingClient);

        this.billingClient.startConnection(this.billingListener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Captured before any change so the end of the method can tell whether the flag flipped.
        boolean hadAdsFee = this.adsFree.getAdsFree();
        // A non-zero code (anything but OK) or a null list leaves the stored flag untouched.
        if (result.getResponseCode() != 0) {
            return;
        }
        if (purchases == null) {
            return;
        }

        // Cleared first so that only a purchased matching item in this list can turn it back on;
        // an empty list therefore revokes ad-free.
        this.adsFree.setAdsFree(false);
        this.adsFree.saveToPreferences(this.context);

        for (Purchase purchase : purchases) {
            String purchaseSku = purchase.getSku();
            boolean freeV = false;
            freeV |= purchaseSku.equalsIgnoreCase("adsfree_subscription");

            // Purchase state 1 is PURCHASED; a pending purchase (state 2) does not grant ad-free.
            if (freeV && purchase.getPurchaseState() == 1) {
                this.adsFree.setAdsFree(true);
                this.adsFree.saveToPreferences(this.context);

                // The acknowledgement response is ignored, so an unacknowledged purchase is
                // acknowledged again each time this method sees it.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder obj = AcknowledgePurchaseParams.newBuilder();
                    obj.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams argument = obj.build();

                    AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                        }
                    };
                    this.billingClient.acknowledgePurchase(argument, listener);
                }
            }
        }

        boolean hasFreeV = this.adsFree.getAdsFree();
        // Example: ads were off, the list now holds no purchased subscription, the flag goes from
        // true to false and the app restarts; an unchanged flag returns here.
        if (hadAdsFee == hasFreeV) {
            return;
        }

        // Ad-free state changed: schedule a relaunch of MainActivity and exit.
        Intent intent = new Intent(this.context, MainActivity.class);
        PendingIntent pintent = PendingIntent.getActivity(this.context, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires about 100 ms later, after System.exit has ended this process, so
        // MainActivity comes back in a new one; FLAG_CANCEL_CURRENT replaces any earlier pending
        // intent with request code 123456.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pintent);
        System.exit(0);
    }

    /**
     * Shows the toast whenever the flow could not start: client not ready, details not yet loaded,
     * or an error from the launch.
     */
    public void launchPurchase(Activity activity) {
        if (launchBillingFlow(activity)) {
            return;
        }

        Toast.makeText(this.context, "Service is not available now. Please try later.", Toast.LENGTH_LONG).show();
    }

    public boolean launchBillingFlow(Activity activity) {
        boolean isReady = this.billingClient.isReady();
        if (!isReady) {
            return false;
        }

        if (this.skuDetails == null) {
            return false;
        }

        BillingFlowParams.Builder obj = BillingFlowParams.newBuilder();
        obj.setSkuDetails(this.skuDetails);
        BillingFlowParams params = obj.build();
        BillingResult res = this.billingClient.launchBillingFlow(activity, params);
        // True only for response code 0; the purchase outcome itself arrives later in
        // onPurchasesUpdated.
        return (res.getResponseCode() == 0);
    }

    public void querySkuDetails() {
        List<String> skuList = new ArrayList<> ();
        skuList.add("adsfree_subscription");

        SkuDetailsParams.Builder obj = SkuDetailsParams.newBuilder();
        obj.setSkusList(skuList);
        // Type "subs" queries subscriptions; the answer lands in SkuDetailsCallback on a later
        // callback.
        obj.setType("subs");
        SkuDetailsParams params = obj.build();

        SkuDetailsCallback callback = new SkuDetailsCallback(this);
        this.billingClient.querySkuDetailsAsync(params, callback);
    }

    /**
     * Skips the query once details are cached; calls made before the first answer arrives each
     * send another query.
     */
    public void loadSkuDetails() {
        if (this.skuDetails != null) {
            return;
        }

        querySkuDetails();
    }

    public void restorePurchases() {
        boolean isReady = this.billingClient.isReady();
        // When disconnected it only reconnects; the restore then happens when ConnectionListener
        // sees a successful setup and calls this method again.
        if (!isReady) {
            this.billingClient.startConnection(this.billingListener);
            return;
        }

        // queryPurchases returns synchronously, so its result is fed straight into the same path
        // as live purchase updates.
        Purchase.PurchasesResult purch = this.billingClient.queryPurchases("subs");
        onPurchasesUpdated(purch.getBillingResult(), purch.getPurchasesList());
    }

    private static class SkuDetailsCallback implements SkuDetailsResponseListener {
        private final BillingManager billingManager;

        public SkuDetailsCallback(BillingManager billingManager) {
            this.billingManager = billingManager;
        }

        @Override
        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
            if (result.getResponseCode() != 0) {
                return;
            }
            if (skuDetailsList == null) {
                return;
            }

            for (SkuDetails sku : skuDetailsList) {
                if (sku.getSku().equalsIgnoreCase("adsfree_subscription")) {
                    this.billingManager.skuDetails = sku;
                }
            }
        }
    }

    private static class ConnectionListener implements BillingClientStateListener {
        private final BillingClient billingClient;
        private final BillingManager manager;

        public ConnectionListener(BillingManager manager, BillingClient billingClient) {
            this.manager = manager;
            this.billingClient = billingClient;
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // A failed setup leaves the manager idle until restorePurchases is called, which
            // reconnects.
            if (billingResult.getResponseCode() != 0) {
                return;
            }
            boolean isReady = this.billingClient.isReady();
            if (!isReady) {
                return;
            }

            this.manager.restorePurchases();
            this.manager.querySkuDetails();
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Reconnects at once with the same listener, so each drop leads to another restore and
            // details query after setup succeeds.
            this.billingClient.startConnection(this);
        }
    }
}

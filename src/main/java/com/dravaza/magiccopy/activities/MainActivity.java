/*
 * Routes the user on launch. It sets up crash reporting and ads, then sends anyone with no stored
 * id or no signed-in Firebase user to the landing flow. Otherwise it records the user in
 * UserSession and connects to Google Play Billing. It then checks owned in-app purchases for the
 * pro SKU, stores the result in SessionManager, and only then opens HomeActivity. Both routes
 * finish this activity once they start the next screen, so back does not return to it.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.activities.onboarding.LandingActivity;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.SessionManager;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Created only for signed-in users, and used from the setup callback to query owned purchases.
     */
    private BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Set up before the rest of onCreate so that crashes in the later steps are reported.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // An empty stored id (the default when the key is absent) or a null Firebase user both
        // lead to onboarding; only when both are present does the billing check run.
        if (getStoredUserId().equals("") || currentUser == null) {
            startActivity(new Intent(MainActivity.this, LandingActivity.class));
            finish();
        } else {
            UserSession.getInstance().setUserId(currentUser, this);

            // The purchase listener does nothing here; this client is only used to read purchases
            // already owned.
            mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                }
            }).build();

            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {

                    // Reads the in-app purchases the user already owns once the connection is set
                    // up.
                    Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

                    if (queryPurchase.getPurchasesList() != null && queryPurchase.getPurchasesList().size() > 0) {
                        // Pro status is true only if some owned purchase has the SKU id
                        // magic_copy_pro_package. For example, purchases [other_sku,
                        // magic_copy_pro_package] set it true and the loop stops at the second.
                        boolean proUser = false;

                        for (Purchase purchase : queryPurchase.getPurchasesList()) {
                            String skuName = purchase.getSku();
                            if ("magic_copy_pro_package".equals(skuName)) {
                                proUser = true;
                                break;
                            }
                        }

                        if (proUser) {
                            SessionManager.getInstance().setProUser(true);
                        } else {
                            SessionManager.getInstance().setProUser(false);
                        }

                        // Home opens only after SessionManager holds the pro flag, so screens
                        // there can read it.
                        proceedToHome();
                    } else {
                        // A null or empty purchase list counts as not pro.
                        SessionManager.getInstance().setProUser(false);

                        proceedToHome();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Opens the home screen and removes this routing screen from the back stack.
     */
    private void proceedToHome() {
        startActivity(new Intent(MainActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Reads the user id saved under USER_ID in the private MCSP preferences, returning an empty
     * string when nothing is saved.
     */
    private String getStoredUserId() {
        SharedPreferences sharedPreferences = getSharedPreferences("MCSP", MODE_PRIVATE);

        return sharedPreferences.getString("USER_ID", "");
    }
}

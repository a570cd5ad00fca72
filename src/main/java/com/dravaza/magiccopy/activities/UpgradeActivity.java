/*
 * Sells the pro in-app product through Google Play Billing. onCreate connects the billing client
 * with this activity as the purchase listener, and tapping upgrade queries the product details and
 * launches the Play purchase flow. When Play reports a successful purchase, the user's plan is
 * written to the Firebase database. The app is then restarted at MainActivity, which re-reads
 * owned purchases to set the pro flag.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.helpers.UserSession;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class UpgradeActivity extends BaseActivity implements PurchasesUpdatedListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.btnUpgrade)
    AppCompatButton btnUpgrade;

    /**
     * Connected in onCreate and used by upgrade; this activity is its purchase listener.
     */
    private BillingClient mBillingClient;

    private DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade);

        ButterKnife.bind(this);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        setEvents();

        mDatabase = FirebaseDatabase.getInstance().getReference();

        // Passing this routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();

        // Setup and disconnect results are not acted on here; upgrade uses the client directly
        // when tapped.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void setEvents() {
        rlBack.setOnClickListener(v -> finish());

        btnUpgrade.setOnClickListener(v -> upgrade());
    }

    private void upgrade() {
        List<String> skuList = new ArrayList<>();

        // The only product offered, and the same id MainActivity looks for among owned purchases
        // to decide pro status.
        skuList.add("magic_copy_pro_package");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // The query is asynchronous; the flow starts only if it returns OK with at least one
        // detail entry.
        mBillingClient.querySkuDetailsAsync(params.build(), (responseCode, skuDetailsList) -> {
            if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                for (SkuDetails details : skuDetailsList) {
                    String sku = details.getSku();

                    // Launches only for the matching entry; any other entries in the list are
                    // passed over.
                    if ("magic_copy_pro_package".equals(sku)) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build();

                        mBillingClient.launchBillingFlow(UpgradeActivity.this, flowParams);
                    }
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Only OK writes and restarts; other codes, including user cancellation, leave the screen
        // open.
        if (responseCode == BillingClient.BillingResponse.OK) {
            // Stores plan PRO and the Android paid flag under users/<userId>.
            mDatabase.child("users").child(UserSession.getInstance().getUserId()).child("plan").setValue("PRO");

            mDatabase.child("users").child(UserSession.getInstance().getUserId()).child("paid_device_android").setValue(true);

            Intent restartApp = new Intent(UpgradeActivity.this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing task stack, so MainActivity
            // starts fresh and runs its purchase check again.
            restartApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restartApp);

            finish();
        }
    }
}

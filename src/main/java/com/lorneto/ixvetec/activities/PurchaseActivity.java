/*
 * Full-screen subscription offer built on BaseBillingActivity. onCreate starts loading billing and
 * wires the subscribe and back buttons. onBillingInitialized queries details for the
 * subscription_id string and fills the weekly label. The "isP" intent extra decides whether
 * leaving, by purchase or by back, first opens HomeActivity.
 */
package com.lorneto.ixvetec.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorneto.ixvetec.activities.in_app_billing.BaseBillingActivity;
import com.safedk.android.utils.Logger;

import analytics.AnalyticsTracker;

import java.util.List;

import v.BillingProcessor;
import v.SkuDetails;
import v.TransactionDetails;

import com.lorneto.ixvetec.R;

public class PurchaseActivity extends BaseBillingActivity {

    //region=====variable declaration=====
    private TextView txtWeeklyPrice;
    //endregion===========================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature runs before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_purchase);

        AnalyticsTracker.getInstance(this).logEvent("Purchase_Screen");
        txtWeeklyPrice = findViewById(R.id.txt_weekly_price);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_subscribe).setOnClickListener(v -> {
            loadSubscription();
            Log.d("TAG_if", "onCreate: ...1");
        });
        loadBillingSDK();
    }

    @Override
    protected void onBillingInitialized() {
        // The details query runs off the main thread. The label is set back on the UI thread
        // through runOnUiThread.
        new Thread(() -> {
            try {
                String subscriptionIds = getString(R.string.subscription_id);
                bp.Q(subscriptionIds, new BillingProcessor.ISkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@Nullable List<SkuDetails> skuDetails) {
                        // A null or empty list leaves the label text as it was, and errors from
                        // the query are ignored.
                        if (skuDetails != null && skuDetails.size() > 0) {
                            runOnUiThread(() -> {
                                try {
                                    // Uses the first entry only. Its p value is followed by the
                                    // fixed "/Week After FREE 3 Days Trial" text.
                                    txtWeeklyPrice.setText(skuDetails.get(0).p + "/Week After FREE 3 Days Trial");
                                } catch (Exception ignored) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onSkuDetailsError(String error) {

                    }
                });
            } catch (Exception ignored) {
            }
        }).start();
    }

    @Override
    protected void onPurchaseHistoryRestored() {

    }

    @Override
    protected void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // With "isP" true the buyer goes on to HomeActivity. Otherwise this screen just closes and
        // returns to the screen beneath it.
        if (getIntent().getBooleanExtra("isP", false)) {
            safeStartActivity(this, new Intent( this, HomeActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same "isP" routing as a completed purchase.
        if (getIntent().getBooleanExtra("isP", false)) {
            safeStartActivity(this, new Intent(this, HomeActivity.class));
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    // Logs the call and skips it when there is no intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

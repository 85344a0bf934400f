/*
 * Base activity that connects a billing processor to its subclasses and keeps PreferenceStore's
 * premium flag in step with purchases. onCreate creates the store, and loadBillingSDK then builds
 * the processor on a worker thread. The processor's d callback sets readyToPurchase, notifies the
 * subclass and re-derives premium from the monthly, yearly and lifetime records. loadSubscription
 * starts the yearly purchase only after that flag is set, and onDestroy releases the processor.
 */
package com.lorneto.ixvetec.activities.in_app_billing;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import com.lorneto.ixvetec.R;
import app.garnerix.PreferenceStore;
import v.BillingProcessor;
import v.TransactionDetails;

public abstract class BaseBillingActivity extends AppCompatActivity {

    /**
     * Null until the worker thread started by loadBillingSDK has constructed it, which is why
     * loadSubscription and onDestroy check it first.
     */
    protected BillingProcessor bp;
    protected String PRODUCT_ID;
    protected PreferenceStore sharedPrefs;
    /**
     * Set only from the d callback; while it is false, loadSubscription shows an error toast
     * instead of starting a purchase.
     */
    protected boolean readyToPurchase = false;

    private void restorePurchaseState() {
        bp.j0(new BillingProcessor.p_2() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                TransactionDetails monthlyHistory = bp.R(getString(R.string.monthly));
                TransactionDetails yearHistory = bp.R(getString(R.string.yearly));
                TransactionDetails lifetimeHistory = bp.L(getString(R.string.lifetime));

                // Premium is recomputed, not only granted: when all three lookups return null the
                // flag is written false, so a lapsed plan clears it.
                boolean isPremium = monthlyHistory != null || yearHistory != null || lifetimeHistory != null;
                sharedPrefs.setPremium(isPremium);
            }
        });
    }

    protected void loadBillingSDK() {
        new Thread(this::initBillingProcessor).start();
    }

    private void initBillingProcessor() {
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", new BillingProcessor.o_2() {
            @Override
            public void b(String productId, TransactionDetails details) {
                sharedPrefs.setPremium(true);
                BaseBillingActivity.this.onProductPurchased(productId, details);
                Toast.makeText(BaseBillingActivity.this, "Congratulations, you are now a premium member!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void c(int errorCode, Throwable error) {
            }

            @Override
            public void d() {
                readyToPurchase = true;
                BaseBillingActivity.this.onBillingInitialized();
                new Thread(() -> recheckPurchases()).start();
            }

            private void recheckPurchases() {
                restorePurchaseState();
            }


            @Override
            public void a() {
                // Marks premium and notifies the subclass once for each owned entry equal to
                // PRODUCT_ID; while PRODUCT_ID is still null, equals never matches.
                for (String owned : (List<String>) bp.i0()) {
                    if (owned.equals(PRODUCT_ID)) {
                        sharedPrefs.setPremium(true);
                        BaseBillingActivity.this.onPurchaseHistoryRestored();
                    }
                }
            }
        });
    }

    protected abstract void onBillingInitialized();

    protected abstract void onProductPurchased(String productId, TransactionDetails details);

    protected abstract void onPurchaseHistoryRestored();

    protected void loadSubscription() {
        if (bp != null) {
            if (!readyToPurchase) {
                Toast.makeText(this, "Something went wrong, please check internet or try again later", Toast.LENGTH_LONG).show();
                return;
            }

            // PRODUCT_ID is fixed to the yearly product here, and it is also the value the a
            // callback compares owned entries against.
            PRODUCT_ID = getResources().getString(R.string.yearly);
            bp.x0(this, PRODUCT_ID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefs = new PreferenceStore(this);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, and skipped when the activity closes before the
        // processor was built.
        if (bp != null) {
            bp.m0();
        }
        super.onDestroy();
    }
}

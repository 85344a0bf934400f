package com.lorneto.ixvetec.activities.in_app_billing;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import com.lorneto.ixvetec.R;
import app.garnerix.PreferenceStore;
import v.i_2;
import v.k_2;

public abstract class BaseBillingActivity extends AppCompatActivity {

    protected i_2 bp;
    protected String PRODUCT_ID;
    protected PreferenceStore sharedPrefs;
    protected boolean readyToPurchase = false;

    private void restorePurchaseState() {
        bp.j0(new i_2.p_2() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                k_2 monthlyHistory = bp.R(getString(R.string.monthly));
                k_2 yearHistory = bp.R(getString(R.string.yearly));
                k_2 lifetimeHistory = bp.L(getString(R.string.lifetime));

                boolean isPremium = monthlyHistory != null || yearHistory != null || lifetimeHistory != null;
                sharedPrefs.setPremium(isPremium);
            }
        });
    }

    protected void loadBillingSDK() {
        new Thread(this::initBillingProcessor).start();
    }

    private void initBillingProcessor() {
        bp = new i_2(this, "YOUR_LICENSE_KEY", new i_2.o_2() {
            @Override
            public void b(String productId, k_2 details) {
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

    protected abstract void onProductPurchased(String productId, k_2 details);

    protected abstract void onPurchaseHistoryRestored();

    protected void loadSubscription() {
        if (bp != null) {
            if (!readyToPurchase) {
                Toast.makeText(this, "Something went wrong, please check internet or try again later", Toast.LENGTH_LONG).show();
                return;
            }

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
        if (bp != null) {
            bp.m0();
        }
        super.onDestroy();
    }
}

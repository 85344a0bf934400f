// Stand-in for the in-app billing library (anjlab billing, not served), with the short member
// names the app calls. It always answers "not paid": nothing is owned, no product has details or a
// price, and a purchase ends in a billing error. Every callback is posted on the main looper, after
// the constructor has returned; the service is "connected" (onBillingInitialized) 100 ms later.
package v;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {
    /** Billing response code of the stand-in's failed purchase (BILLING_UNAVAILABLE). */
    public static final int BILLING_UNAVAILABLE = 3;

    /**
     * Product ids the stand-in reports as owned. Empty, and filled only by test code: nothing in the
     * app can make the stand-in "paid".
     */
    static final Set<String> ownedForTests = Collections.synchronizedSet(new HashSet<>());

    private final Handler main = new Handler(Looper.getMainLooper());
    private final o_2 handler;

    public BillingProcessor(Context context, String licenseKey, o_2 handler) {
        this.handler = handler;
        main.postDelayed(handler::d, 100);
    }

    /** loadOwnedPurchasesFromGoogleAsync: the owned list is always read successfully. */
    public void j0(p_2 listener) {
        main.post(listener::b);
    }

    /** getSubscriptionTransactionDetails */
    public TransactionDetails R(String productId) {
        return owned(productId);
    }

    /** getPurchaseTransactionDetails */
    public TransactionDetails L(String productId) {
        return owned(productId);
    }

    /** listOwnedSubscriptions */
    public List<String> i0() {
        synchronized (ownedForTests) {
            return new ArrayList<>(ownedForTests);
        }
    }

    /** subscribe: the stand-in cannot sell, so the purchase ends in a billing error. */
    public boolean x0(Activity activity, String productId) {
        main.post(() -> handler.c(BILLING_UNAVAILABLE,
                new IllegalStateException("Billing stand-in: purchases are not available")));
        return false;
    }

    /** getSubscriptionListingDetailsAsync: no listing is known, so the list is empty. */
    public void Q(String productId, ISkuDetailsResponseListener listener) {
        main.post(() -> listener.onSkuDetailsResponse(new ArrayList<>()));
    }

    /** release */
    public void m0() {
    }

    private static TransactionDetails owned(String productId) {
        return ownedForTests.contains(productId) ? new TransactionDetails() : null;
    }

    /** IBillingHandler */
    public interface o_2 {
        /** onProductPurchased */
        void b(String productId, TransactionDetails details);

        /** onBillingError */
        void c(int errorCode, Throwable error);

        /** onBillingInitialized */
        void d();

        /** onPurchaseHistoryRestored */
        void a();
    }

    /** IPurchasesResponseListener */
    public interface p_2 {
        /** onPurchasesError */
        void a();

        /** onPurchasesSuccess */
        void b();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }
}

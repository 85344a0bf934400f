/*
 * Exercises the purchase screen against PaidBilling, whose owned products a test can set and which
 * is reset after every test so that ownership does not carry over. Opening the screen waits for
 * the billing client in BaseBillingActivity's private field bp to appear. settle then alternates
 * main-looper time with real sleeps so that answers posted from billing threads arrive. With
 * nothing owned, a preset premium flag is cleared on restore and purchase attempts leave the user
 * free. With the yearly product owned and the isP extra set, restore marks the user premium, and
 * back leads to a home screen that hides its premium button.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import analytics.AnalyticsTracker;
import app.garnerix.PreferenceStore;
import com.lorneto.ixvetec.R;
import com.lorneto.ixvetec.activities.in_app_billing.BaseBillingActivity;
import v.PaidBilling;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    /**
     * Reads the same stored premium flag that the screen writes.
     */
    private final PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());

    @After
    public void notPaid() {
        PaidBilling.reset();
    }

    private PurchaseActivity open(Intent intent) throws Exception {
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        // Billing is set up on a worker thread; its answers arrive on the main looper.
        Field bp = BaseBillingActivity.class.getDeclaredField("bp");
        bp.setAccessible(true);
        // Polls bp by reflection up to 500 times at 10 ms, about five seconds. The screen is
        // returned either way, so a slow setup surfaces as a later assertion failure.
        for (int i = 0; i < 500 && bp.get(screen) == null; i++) {
            Thread.sleep(10);
        }
        return screen;
    }

    /** Lets billing's answers (and the threads they start) arrive. */
    private void settle() throws InterruptedException {
        // Twenty rounds of 100 ms of looper time plus a 20 ms real sleep give the background
        // threads real time to post and the looper virtual time to run delayed messages.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void freeUserCannotSubscribeAndStaysFree() throws Exception {
        // Premium is set beforehand so that the restore step can be seen to clear it.
        prefs.setPremium(true);
        PurchaseActivity screen = open(null);
        assertTrue(AnalyticsTracker.getInstance(screen).getLoggedEvents().contains("Purchase_Screen"));
        // This tap comes before settle lets billing answer, and it shows the connection error
        // toast.
        screen.findViewById(R.id.btn_subscribe).performClick();
        assertEquals("Something went wrong, please check internet or try again later", ShadowToast.getTextOfLatestToast());

        settle();
        assertFalse("restored: nothing owned", prefs.isPremium());
        assertEquals("Weekly plan after FREE 3 Days Trial",
                ((TextView) screen.findViewById(R.id.txt_weekly_price)).getText().toString());
        // Toasts are reset so that a null latest toast proves the second attempt showed none.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_subscribe).performClick();
        settle();
        assertNull("the purchase ends in a billing error", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isPremium());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
        // Back here finishes without starting another screen, unlike the isP case below.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void ownedSubscriptionIsRestoredAndHidesHomesPremiumButton() throws Exception {
        PaidBilling.own(RuntimeEnvironment.getApplication().getString(R.string.yearly));
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class).putExtra("isP", true);
        PurchaseActivity screen = open(fromSplash);
        settle();
        assertTrue(prefs.isPremium());

        // With isP set, back starts HomeActivity as well as finishing.
        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(View.GONE, homeScreen.findViewById(R.id.premium_button).getVisibility());
    }
}

/*
 * Checks that the application takes its ad plan from PreferenceStore when one is saved, and
 * otherwise uses defaults with a delay of 17. It saves a plan with a delay of 5 and calls onCreate
 * again to reload it.
 */
package com.lorneto.ixvetec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.garnerix.PreferenceStore;
import com.lorneto.ixvetec.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startLoadsTheSavedAdPlanOrTheDefaults() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("defaults before any plan is saved", 17, app.getAdsPlans().getAdDelay());

        AdConfig plan = new AdConfig();
        plan.setAdDelay(5);
        new PreferenceStore(app).saveAdsPlans(app, plan);
        app.onCreate();
        assertEquals(5, app.getAdsPlans().getAdDelay());
    }
}

/*
 * Sets up process-wide state at startup: it keeps the application context in a static field and
 * loads the ad configuration, using a fresh AdConfig unless PreferenceStore returns a saved one.
 */
package app.garnerix;

import android.app.Application;
import android.content.Context;

import com.lorneto.ixvetec.ads.AdConfig;

public abstract class PicApplication extends Application {


    private static Context appContext;
    private AdConfig adsPlans;

    public AdConfig getAdsPlans() {
        return adsPlans;
    }

    public void setAdsPlans(AdConfig adsPlans) {
        this.adsPlans = adsPlans;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        adsPlans = new AdConfig();
        PreferenceStore store = new PreferenceStore(this);
        if (store.getAdsPlans() != null){
            adsPlans = store.getAdsPlans();
        }
    }
}

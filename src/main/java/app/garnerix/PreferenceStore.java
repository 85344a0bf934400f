/*
 * Reads and writes app settings in one private SharedPreferences file named GarneRix, opening it
 * by name on each call. The ad configuration is stored as a Gson JSON string under ads_plans, and
 * the other settings are stored as plain booleans and an int. Writes use apply(), so later reads
 * in this process see them at once.
 */
package app.garnerix;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorneto.ixvetec.ads.AdConfig;

import com.google.gson.Gson;

public class PreferenceStore {

    private final String prefsName = "GarneRix";
    private final String premiumKey = "GarneRix_PREMIUM";
    private final String showFirstKey = "show_first";
    private final String ratingKey = "rating_user";
    private final String purchaseKey = "user_purchase";
    private Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    public AdConfig getAdsPlans() {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = settings.getString("ads_plans", "");
        // Parses whatever string was saved; callers treat a null result as meaning no
        // configuration has been saved.
        return new Gson().fromJson(json, AdConfig.class);
    }

    public boolean isPremium() {
        SharedPreferences saved = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Absent keys read as false here and in isOnBoarding, and as 5 in getUserRating.
        return saved.getBoolean(premiumKey, false);
    }

    public int getUserRating() {
        SharedPreferences saved = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return saved.getInt(ratingKey, 5);
    }

    public boolean isOnBoarding() {
        SharedPreferences saved = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return saved.getBoolean("on_boarding", false);
    }

    /**
     * This writes through the passed context rather than the stored one; both open the same
     * "GarneRix" file. apply() updates memory at once and writes to disk in the background.
     */
    public void saveAdsPlans(Context context, AdConfig plans) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = new Gson().toJson(plans);
        settings.edit().putString("ads_plans", json).apply();
    }

    /**
     * arg is unboxed to a primitive, so it must not be null; the same holds for setPremium.
     */
    public void setOnBoarding(Boolean arg) {
        SharedPreferences saved = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        saved.edit().putBoolean("on_boarding", arg).apply();
    }

    public void setPremium(Boolean arg) {
        SharedPreferences saved = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        saved.edit().putBoolean(premiumKey, arg).apply();
    }

    /**
     * Like saveAdsPlans, this writes through the passed context, which opens the same file as the
     * stored one.
     */
    public void saveUserRating(Context context, int rating) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        settings.edit().putInt(ratingKey, rating).apply();
    }

}

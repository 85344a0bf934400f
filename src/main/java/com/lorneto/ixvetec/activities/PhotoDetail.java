/*
 * Shows a swipeable pager of saved images passed in the "data" extra, opened at index "pos", with
 * share and delete actions and an ad banner. onCreate splits the start image's URI on "GarneRix/"
 * into a directory and a file name, and both actions later use that pair. name and direct are set
 * only in onCreate, so share and delete act on the image opened at start even after swiping. After
 * a delete, an interstitial runs and its callback opens the album and closes this screen.
 */
package com.lorneto.ixvetec.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.lorneto.ixvetec.ads.AdaptiveBannerActivity;
import com.safedk.android.utils.Logger;

import app.adapters.PhotoPagerAdapter;

import ads.InterstitialAdManager;

import analytics.AnalyticsTracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.garnerix.ImagePageTransformer;
import app.garnerix.PreferenceStore;

import com.lorneto.ixvetec.R;

public class PhotoDetail extends AdaptiveBannerActivity {

    PreferenceStore mySharedPreferences;
    /**
     * Directory (ending in "GarneRix/") and file name of the start image, derived in onCreate.
     */
    String name, direct;
    int pos;
    Bitmap bitmap;
    File file;
    PhotoPagerAdapter viewPagerAdapter;
    ArrayList<Uri> imagesList = new ArrayList<>();
    Uri uri;

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shares the start image through a content URI from the FileProvider whose authority is the
     * package name plus ".fileprovider". The read grant lets the receiving app open it.
     */
    private void saveShareImage() {
        file = new File(direct, name);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                getApplicationContext(), getPackageName() + ".fileprovider", file));
        safeStartActivity(this, Intent.createChooser(intent, "Share Image"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        FrameLayout fl = findViewById(R.id.ad_container);
        getAdmobAds(fl, null, false);
        AnalyticsTracker.getInstance(this).logEvent("Photo_View_Screen");

        mySharedPreferences = new PreferenceStore(this);

        // Requires a "data" list with a valid index at "pos". If either is missing, onCreate
        // throws.
        imagesList = getIntent().getParcelableArrayListExtra("data");
        pos = getIntent().getIntExtra("pos", 0);
        uri = imagesList.get(pos);

        // The URI must contain "GarneRix/", or splits[1] throws. Example: "a/GarneRix/b.jpg" gives
        // direct "a/GarneRix/" and name "b.jpg".
        String[] splits = String.valueOf(uri).split("GarneRix/");
        name = splits[1];
        direct = splits[0] + "GarneRix/";

        Log.d("urii", name);
        Log.d("urii", direct);

        try {
            // Decoded into the bitmap field. On an IOException the field stays null.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imagesList.get(pos));
        } catch (IOException e) {
            e.printStackTrace();
        }

        viewPagerAdapter = new PhotoPagerAdapter(this, imagesList);
        ViewPager vpPager = findViewById(R.id.view_pager);
        vpPager.setPageTransformer(true, new ImagePageTransformer());
        vpPager.setAdapter(viewPagerAdapter);
        vpPager.setCurrentItem(pos);
        // On API 33 and newer, the pre_tiramisu_view is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            findViewById(R.id.pre_tiramisu_view).setVisibility(View.GONE);
        }
    }

    public void imagePhotoShareClick(View view) {
        saveShareImage();
        AnalyticsTracker.getInstance(this).logEvent("btn_PV_Share");

    }

    public void imagePhotoDeleteClick(View view) {
        AnalyticsTracker.getInstance(this).logEvent("btn_PV_Delete");

        showDialog(PhotoDetail.this);
    }

    /**
     * Confirms deletion in a dialog that touches outside cannot dismiss, so only the two buttons
     * or back close it.
     */
    private void showDialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_delete);
        Button noButton = dialog.findViewById(R.id.btn_no);
        Button yesButton = dialog.findViewById(R.id.btn_yes);
        noButton.setOnClickListener(view -> {
            dialog.dismiss();
            new InterstitialAdManager().showInterstitial(PhotoDetail.this, null);
        });
        dialog.setCanceledOnTouchOutside(false);
        yesButton.setOnClickListener(view -> {
            try {
                file = new File(direct, name);
                // A missing file counts as success. Only a file that exists and fails to delete
                // shows the error toast.
                if (file.exists() && !file.delete()) {
                    Toast.makeText(PhotoDetail.this, "Could not delete this photo", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
                // Navigation waits for the interstitial's callback, so the album opens with
                // "isSvd" set only after the ad step ends.
                interstitialAdManager.showInterstitial(PhotoDetail.this, () -> {
                    Intent intent = new Intent(PhotoDetail.this, MyAlbumActivity.class);
                    intent.putExtra("isSvd", true);
                    safeStartActivity(PhotoDetail.this, intent);
                    finish();
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.show();

        // The width is set after show() and stretches the dialog across the screen.
        Window window = dialog.getWindow();
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void imageBackClick(View view) {
        finish();
    }

    @Override
    protected void onActivtyBackpress() {
        finish();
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

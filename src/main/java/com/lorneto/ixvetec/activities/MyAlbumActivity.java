/*
 * Shows the user's saved images in a three-column grid, read from a fixed GarneRix folder, and
 * drives a rate-the-app prompt. onCreate calls inIt, then getImagesFromStorage, then
 * setRecyclerView, in that order because each step needs the list the previous one made. When the
 * screen is started with the isSvd extra, onCreate also advances a counter in PreferenceStore that
 * decides when showRateUsDialog appears. A rating in that dialog leads to showRateApp, which tries
 * the in-app review flow and falls back to the store listing, while written feedback goes out
 * through sendEmail. Back navigation returns to HomeActivity only when the screen was opened after
 * a save.
 */
package com.lorneto.ixvetec.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PhotoUriAdapter;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity;

import analytics.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;

import app.garnerix.PermissionUtils;
import app.garnerix.PicApplication;
import app.garnerix.PreferenceStore;
import app.garnerix.RatingDialog;

import com.lorneto.ixvetec.R;

public class MyAlbumActivity extends AdaptiveBannerActivity implements PermissionUtils.PermissionCallback {

    private ArrayList<Uri> imagesList;
    private PreferenceStore mySharedPreferences;
    private ReviewManager reviewManager;
    /**
     * True when the screen was opened right after a save (the isSvd extra); it decides where back
     * navigation leads.
     */
    private boolean openedAfterSave;

    public void imageBackClick(View view) {
        onActivtyBackpress();
    }

    private void getImagesFromStorage() {
        File directory;
        // On Android 11 and later, images are read from the shared Pictures/GarneRix folder rather
        // than the app-specific one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For an app files dir of /storage/emulated/0/Android/data/pkg/files, cutting at
            // "/Android" leaves /storage/emulated/0, so the folder becomes
            // /storage/emulated/0/Pictures/GarneRix.
            String absolutePath = getExternalFilesDir(null).getAbsolutePath();
            String str = absolutePath.substring(0, absolutePath.indexOf("/Android"));
            directory = new File(str + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "GarneRix");
        } else {
            directory = new File(getExternalFilesDir(null) + File.separator + "GarneRix" + File.separator);
        }
        // Creates the folder when it is absent, so a first visit lists nothing instead of failing;
        // the isDirectory check skips listing if the path still is not a folder.
        directory.mkdirs();
        if (directory.isDirectory()) {
            // Only regular files are taken and subfolders are skipped; File.listFiles guarantees
            // no order, so the grid follows whatever order the file system returns.
            File[] listFiles = directory.listFiles(File::isFile);
            String[] strArr = new String[listFiles.length];
            for (int i = 0; i < listFiles.length; i++) {
                strArr[i] = listFiles[i].getAbsolutePath();
                // Each absolute path is wrapped as a Uri without a scheme and appended, so
                // imagesList must already exist (inIt) before this runs.
                imagesList.add(Uri.parse(strArr[i]));
            }
        }
    }

    private void inIt() {
        imagesList = new ArrayList<>();
    }

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; a null network
        // info means no network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void openPlaystore() {
        Uri parse = Uri.parse("market://details?id=" + getPackageName());
        try {
            // Opens this package's store listing through the market: scheme; when no app handles
            // it, the exception is dropped and nothing happens.
            startActivity(new Intent(Intent.ACTION_VIEW, parse));
        } catch (ActivityNotFoundException unused) {

        }
    }

    private void sendEmail(String str) {
        // ACTION_SENDTO with a bare mailto: lets only email apps answer; the recipient, a subject
        // made of the app name plus " Feedback", and the user's text travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, str);
        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    private void setRecyclerView() {

        RecyclerView recyclerView = findViewById(R.id.albumRecyclerView);

        // The empty-state view is hidden only when at least one image was found; with none it
        // keeps the visibility set in the layout.
        if (imagesList.size() > 0) {
            findViewById(R.id.emptyAlbumView).setVisibility(View.GONE);
        }
        PhotoUriAdapter photoUriAdapter = new PhotoUriAdapter(this, imagesList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(photoUriAdapter);
    }

    private void showRateUsDialog() {
        // The feedback listener sends mail only for non-empty text. The rating listener opens the
        // review flow for any rating and stores 6 as the counter; onCreate only ever adds 1 to it,
        // so it cannot return to 5 and the dialog is not shown again.
        RatingDialog ratingDialog = new RatingDialog.RatingDialogBuilder(this).setThreshold(4.0f).setStyle(1).setFeedbackListener(str -> {
            if (!str.equals("")) {
                sendEmail(str);
            }
        }).setRatingListener((baseDialog, rating, thresholdCleared) -> {
            showRateApp();
            mySharedPreferences.saveUserRating(this, 6);
            baseDialog.dismiss();
        }).build();
        ratingDialog.show();
    }

    @Override
    protected void onActivtyBackpress() {
        if (openedAfterSave) {
            startActivity(new Intent(MyAlbumActivity.this, HomeActivity.class));
            finish();
        } else finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);

        AnalyticsTracker.getInstance(this).logEvent("My_Creation_Screen");
        reviewManager = ReviewManagerFactory.create(this);
        openedAfterSave = getIntent().getBooleanExtra("isSvd", false);

        mySharedPreferences = new PreferenceStore(this);
        inIt();
        getImagesFromStorage();
        setRecyclerView();

        // Counter trace: each save-triggered visit adds 1 (1→2→3→4→5), and the visit that finds 5
        // shows the dialog and resets the counter to 1. The reset runs right after show() returns,
        // before the user answers, so a rating given in the dialog later overwrites it with 6.
        if (getIntent().getBooleanExtra("isSvd", false)) {
            if (mySharedPreferences.getUserRating() == 5) {
                showRateUsDialog();
                mySharedPreferences.saveUserRating(this, 1);
            } else
                mySharedPreferences.saveUserRating(this, mySharedPreferences.getUserRating() + 1);
        }

        FrameLayout container = findViewById(R.id.adContainer);
        FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);

        // The third argument to getAdmobAds is true only when the plan's banner refresh value is
        // exactly 3.
        boolean adFree = ((PicApplication) getApplicationContext()).getAdsPlans().getBannerRefreshSeconds() == 3;

        getAdmobAds(container, nativeAdContainer, adFree);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionUtils with this activity as the callback, which then
        // receives permissionsGranted or permissionsDenied.
        PermissionUtils.onPermissionResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void permissionsDenied() {

    }

    @Override
    public void permissionsGranted() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showRateApp() {
        // The review request runs asynchronously; on success its ReviewInfo launches the in-app
        // review flow, and on failure the store listing is opened instead.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = this.reviewManager.launchReviewFlow(this, reviewInfo);
                        flow.addOnCompleteListener(task1 -> {
                        });
                        return;
                    }
                    openPlaystore();
                }
        );
    }
}

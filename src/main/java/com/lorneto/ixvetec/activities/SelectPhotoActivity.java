/*
 * Lets the user pick photos for a flow chosen on another screen and hands them to the next screen.
 * onCreate chooses a gallery fragment: the album browser, or, on Android 14 and later without
 * READ_MEDIA_IMAGES, a picker fragment. It binds the selection list kept by MyApplication, cleared
 * on each onCreate, to a 4-column grid. onSelectImage and onDeleteButtonClick refresh the count
 * text and grid. launchNextActivity routes by mLoadingActivity. Mode 0, from the add and done
 * buttons with at least two images, leads to the family, free-style or collage screens. Mode 1,
 * from onDoneClick, leads to the photo editor for the first image or to the grid or frames screen.
 * The choice depends on static mFrameImages, the frameImage extra and
 * SavePreviewActivity.mSvdButtonCheck.
 */
package com.lorneto.ixvetec.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.InterstitialAdManager;

import app.adapters.DeletableAdapter;
import app.photo.ui.AlbumsFragment;
import app.photo.ui.ImageGridFragment;
import app.photo.ui.PhotoPickerFragment;
import app.garnerix.FileNameGenerator;
import app.garnerix.PicApplication;

import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity;
import com.lorneto.ixvetec.beautify.EditImageActivity;
import com.safedk.android.utils.Logger;

import analytics.AnalyticsTracker;

import editor.EditOptionsBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.lorneto.ixvetec.R;

public class SelectPhotoActivity extends AdaptiveBannerActivity implements DeletableAdapter.DeleteListener,
        ImageGridFragment.ImageSelectListener {

    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";
    public static final String TAG_FRAGMENT = "TAG_FRAGMENT";

    /**
     * Static and written by SavePreviewActivity before it opens a picker. When false, the bottom
     * bar with add, done and remove is hidden. It also decides, with isBeauty, whether mode 1
     * opens the editor.
     */
    public static boolean mFrameImages = false;
    private MyApplication photoCollageApp;
    private String mFormattedWarningText;
    private TextView txtCount;
    private RecyclerView recyclerView;
    private ArrayList<String> mSelectedImages;
    private DeletableAdapter mSelectedPhotoAdapter;
    private AlbumsFragment imageFolderFragment;
    private PhotoPickerFragment selectLimitedPhotoFragment;
    private boolean isBeauty = false;
    /**
     * 0 routes launchNextActivity to the collage-type screens, and 1 routes it to the editor or
     * frames screens.
     */
    private int mLoadingActivity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        // Read before addLogOnFirebase, which needs it to pick the event name.
        isBeauty = getIntent().getBooleanExtra("frameImage", false);
        addLogOnFirebase();

        // The last argument is true only when the plan's banner refresh value equals 1.
        getAdmobAds(findViewById(R.id.bottomBannerAd),
                findViewById(R.id.CollageBanner),
                ((PicApplication) getApplicationContext()).getAdsPlans().getBannerRefreshSeconds() == 1);

        // Below Android 14 the album browser is always used. On 14 and later it is used only with
        // full image access, otherwise the picker fragment is used and imageFolderFragment stays
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            loadGalleryFragment();
        } else if (checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
            loadGalleryFragment();
        } else {
            loadLimitedGallery();
        }


        photoCollageApp = (MyApplication) getApplicationContext();
        // Cleared first so each visit to this screen starts with an empty selection.
        photoCollageApp.getSelectedImages().clear();
        mSelectedImages = photoCollageApp.getSelectedImages();

        recyclerView = findViewById(R.id.recyclerView);
        Button btnAddPhoto = findViewById(R.id.addPhotoBtn);
        // The warning text is formatted with the number 11 and shown until something is selected.
        mFormattedWarningText = String.format(getString(R.string.warning_selection), 11);
        txtCount = findViewById(R.id.txtCount);
        txtCount.setText(mFormattedWarningText);

        // Hidden for non-collage flows, or when the caller sets the isResult flag, so in those
        // cases only the fragments drive the selection.
        if (!mFrameImages || getIntent().getBooleanExtra("isResult", false)) {
            findViewById(R.id.addPhotoBtn).setVisibility(View.GONE);
            findViewById(R.id.donneBtn).setVisibility(View.GONE);
            findViewById(R.id.removeBtn).setVisibility(View.GONE);
            findViewById(R.id.llBottombar).setVisibility(View.GONE);
        }

        setUpRecyclerView();

        findViewById(R.id.backBtn).setOnClickListener(view -> onActivtyBackpress());

        btnAddPhoto.setOnClickListener(view -> gotoNextScreen());

        findViewById(R.id.donneBtn).setOnClickListener(view -> gotoNextScreen());

        findViewById(R.id.removeBtn).setOnClickListener(view -> {
            AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("btn_Photo_Selection_cleared");
            photoCollageApp.getSelectedImages().clear();
            updateRecylerView();
        });
    }


    private void addLogOnFirebase() {
        if (!mFrameImages && isBeauty) {
            AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("Beauty_Photo_Selection_Screen");
        } else if (getIntent().getBooleanExtra("isFamily", false)) {
            AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("Family_Photo_Selection_Screen");
        } else if (mFrameImages) {
            AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("Collage_Photo_Selection_Screen");
        } else {
            AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("Frame_Photo_Selection_Screen");
        }
    }


    private void loadGalleryFragment() {
        imageFolderFragment = new AlbumsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, imageFolderFragment, TAG_FRAGMENT);
        ft.commit();
    }

    private void loadLimitedGallery() {
        selectLimitedPhotoFragment = new PhotoPickerFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, selectLimitedPhotoFragment, TAG_FRAGMENT);
        ft.commit();
    }


    private void gotoNextScreen() {

        // More than one means at least two images. With one image or none, only the toast is
        // shown.
        if (photoCollageApp.getSelectedImages().size() > 1) {
            mLoadingActivity = 0;
            launchNextActivity();

        } else {
            Toast.makeText(photoCollageApp, "Please at least 2 images", Toast.LENGTH_SHORT).show();
        }

    }


    private void setUpRecyclerView() {
        mSelectedPhotoAdapter = new DeletableAdapter(this, mSelectedImages, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mSelectedPhotoAdapter);
    }


    @Override
    public void onDeleteButtonClick(String item) {
        // Removes the first entry equal to the given path.
        photoCollageApp.getSelectedImages().remove(item);
        updateRecylerView();
    }

    private void updateRecylerView() {
        // An optional listener on the app object is told of the change before the text and grid
        // refresh.
        if (photoCollageApp.getSelectionListener() != null) {
            photoCollageApp.getSelectionListener().onSelectionChanged();
        }
        mSelectedImages = photoCollageApp.getSelectedImages();
        // For example, 3 selected shows "03 " plus hint_selected, 1 shows "01 " plus edit_photo,
        // and 0 restores the warning text.
        if (mSelectedImages.size() > 1) {
            txtCount.setText(String.format(Locale.ENGLISH, "%02d ", mSelectedImages.size()) + getString(R.string.hint_selected));
        } else if (mSelectedImages.size() == 1) {
            txtCount.setText(String.format(Locale.ENGLISH, "%02d ", mSelectedImages.size()) + getString(R.string.edit_photo));
        } else {
            txtCount.setText(mFormattedWarningText);
        }
        mSelectedPhotoAdapter.notifyDataSetChanged();
        // an empty list has no position to scroll to
        if (mSelectedImages.size() > 0) {
            recyclerView.smoothScrollToPosition(mSelectedImages.size() - 1);
        }


    }

    @Override
    protected void onActivtyBackpress() {
        // When one of the two top-level gallery fragments is showing, back closes the screen.
        // Otherwise the album fragment replaces whatever is shown.
        if (
                (imageFolderFragment != null && getVisibleFragment() == imageFolderFragment)
                        ||
                        (selectLimitedPhotoFragment != null && getVisibleFragment() == selectLimitedPhotoFragment)
        ) {
            finish();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragmentContainer, imageFolderFragment, TAG_FRAGMENT);
            ft.commit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;

    }

    /**
     * Needs at least one image, unlike gotoNextScreen, and switches launchNextActivity to mode 1.
     */
    public void onDoneClick() {
        try {
            if (mSelectedImages.size() == 0) {
                Toast.makeText(this, "Please select at least 1 photo", Toast.LENGTH_SHORT).show();
                return;
            }
            mLoadingActivity = 1;
            launchNextActivity();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the given string to the caller as the isResult extra with RESULT_OK, then closes.
     */
    public void onResultClick(String s) {
        try {
            Log.d("TAG_D", "onResultClick: " + s);
            Intent intent = new Intent();
            intent.putExtra("isResult", s);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSelectImage(String imagePath, View view) {
        updateRecylerView();
    }

    /**
     * Children are deleted before their parent because File.delete does not remove a non-empty
     * directory.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child); //call the function itself
            }
        }
        fileOrDirectory.delete();
    }

    public void launchNextActivity() {
        if (mLoadingActivity == 0) {
            new InterstitialAdManager().showInterstitial(SelectPhotoActivity.this,
                    () -> {
                        // The family flow forwards the count extra this screen received, or 0 when
                        // it is absent.
                        if (getIntent().getBooleanExtra("isFamily", false)) {
                            startActivitySafely(this,
                                    new Intent(SelectPhotoActivity.this, MyFamilyFramesActivity.class).putExtra("isFamily", true).putExtra("count", getIntent().getIntExtra("count", 0)));
                            AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("btn_FF_Photo_Selct");
                        } else {
                            // 6 is set by the free-style button in SavePreviewActivity. Every
                            // other value goes to the collage screen.
                            if (SavePreviewActivity.mSvdButtonCheck == 6) {
                                startActivitySafely(this,
                                        new Intent(this, FreeStyleCollageActivity.class));
                            } else {
                                startActivitySafely(this,
                                        new Intent(this, MyCollagesActivity.class));
                            }
                            AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("btn_Collage_Photo_Selct");
                        }
                        // Runs after the next screen is started, so this picker leaves the back
                        // stack.
                        finish();
                    }
            );
        } else {
            try {
                // The editor path is taken only for a non-collage flow launched with frameImage
                // true. Every other mode-1 case opens the grid or frames screen.
                if (!mFrameImages && isBeauty) {
                    AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("btn_Beauty_Photo_Selct");

                    // The generated name has its colons replaced by hyphens, and .png is appended.
                    String newImageName = FileNameGenerator.generate().replaceAll(":", "-").concat(".png");
                    File file = new File(getFilesDir() + File.separator + "GarneRix_temp" + File.separator);

                    // The temp folder under internal storage is wiped and recreated, so it holds
                    // only the output of this edit.
                    if (file.exists()) {
                        deleteRecursive(file);
                    }
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    File newFile = new File(file, newImageName);

                    // The first selected image is the editor's source, and newFile's path is where
                    // its output goes.
                    Intent intent=new EditOptionsBuilder(SelectPhotoActivity.this,mSelectedImages.get(0),newFile.getAbsolutePath())
                            .withText()
                            .withPaint()
                            .withFilter()
                            .withRotate()
                            .withCrop()
                            .withBeauty().withTitle("Photo Editor")
                            .forcePortrait(true)
                            .showActionBar(false)
                            .build();

                    new InterstitialAdManager().showInterstitial(SelectPhotoActivity.this,
                            () -> EditImageActivity.startEditorForResult(SelectPhotoActivity.this, intent, 9));
                } else {
                    AnalyticsTracker.getInstance(SelectPhotoActivity.this).logEvent("btn_Frames_Photo_Selct");
                    Intent intent;
                    // 5 is set by the single-portrait button in SavePreviewActivity and leads to
                    // PhotoGridActivity. Other values lead to the frames screen.
                    if (SavePreviewActivity.mSvdButtonCheck == 5) {
                        intent = new Intent(SelectPhotoActivity.this, PhotoGridActivity.class);
                    } else {
                        intent = new Intent(SelectPhotoActivity.this, MyFramesActivity.class);
                    }

                    new InterstitialAdManager().showInterstitial(SelectPhotoActivity.this,
                            () -> {
                                startActivitySafely(this,intent);
                                finish();
                            });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same helper as in SavePreviewActivity: it logs a fixed line, ignores a null intent and
     * otherwise starts it from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

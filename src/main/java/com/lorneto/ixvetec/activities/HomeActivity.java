/*
 * Home screen that sends taps on its feature buttons through a permission check and an
 * interstitial ad to the chosen photo screen, and sends camera captures into the image editor.
 * Each feature button other than camera and premium stores a code in posActivity and calls
 * showAds. showActivity reads that code once checkPermissions returns true. If a request is still
 * pending, permissionsGranted replays the same code later. isFromCamera tells the permission
 * callbacks whether a camera or a media request is waiting, so both entry points set it before
 * asking. onCreate sets up the drawer, slider, rating flow, in-app update helper and a tap-to-play
 * animation, and the lifecycle methods keep them in step.
 */
package com.lorneto.ixvetec.activities;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.activities.category.PhotoTemplateSelectionActivity;
import com.lorneto.ixvetec.activities.photogallary.PhotoSelectionActivity;
import com.lorneto.ixvetec.ads.MediumRectangleAdActivity;
import com.lorneto.ixvetec.autoimageslider.SliderView;
import com.lorneto.ixvetec.beautify.EditImageActivity;
import com.lorneto.ixvetec.utils.InAppUpdate;
import com.safedk.android.utils.Logger;

import app.adapters.ImageSliderAdapter;

import analytics.AnalyticsTracker;

import animation.AnimationType;

import ads.InterstitialAdManager;

import java.io.File;
import java.util.Random;

import editor.EditOptionsBuilder;

import app.garnerix.DialogHelper;
import app.garnerix.FileNameGenerator;
import app.garnerix.PermissionUtils;
import app.garnerix.PreferenceStore;
import app.garnerix.RatingDialog;

import com.lorneto.ixvetec.R;

public class HomeActivity extends MediumRectangleAdActivity implements PermissionUtils.PermissionCallback, NavigationView.OnNavigationItemSelectedListener {
    public static int adsCount = 1;

    public static int FRAME_TYPE, FRAME_POSITION;
    public static final String EXTRA_IS_FRAME_IMAGE = "frameImage";
    /**
     * Set true by dispatchTakePictureIntent and false by checkPermissions.
     * onRequestPermissionsResult and permissionsGranted read it to decide which flow to resume
     * after a permission dialog.
     */
    private boolean isFromCamera = false;
    /**
     * Feature code read by showActivity. It stays -1 until a button is tapped, and -1 matches no
     * switch case, so the ad callback would start no screen.
     */
    private int posActivity = -1;
    /**
     * Earliest time in milliseconds at which the next tap on the animation container is accepted.
     * Starting at 0 lets the first tap through.
     */
    private long mClick = 0;
    private PreferenceStore mySharedPreferences;
    /**
     * Fixed capture target in the app's files directory. loadBeautifyFeature later hands it to the
     * editor as the source image.
     */
    private File file;
    private Uri imageUri;
    private Dialog mExitDialog;
    private InAppUpdate inAppUpdate;
    private DrawerLayout drawer;
    private ReviewManager reviewManager;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * activity result API requires. Only RESULT_OK opens the editor; a cancelled capture does
     * nothing.
     */
    ActivityResultLauncher<Intent> takePictureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            if (imageUri != null) {
                loadBeautifyFeature();
            } else {
                Toast.makeText(HomeActivity.this, "Image not found", Toast.LENGTH_SHORT).show();
            }
        }
    });

    /**
     * Set when a capture is launched and cleared one second after the next onResume.
     */
    private boolean isCameraClick;

    /**
     * isFromCamera is set before the permission check. If a request is raised, the grant callback
     * then routes back here instead of to showActivity. Any exception while building or launching
     * the capture intent ends in the "Camera not available" toast.
     */
    private void dispatchTakePictureIntent() {
        try {
            isFromCamera = true;
            if (checkCameraPermissions()) {
                AnalyticsTracker.getInstance(this).logEvent("btn_home_camera");
                isCameraClick = true;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The same file name is reused for every capture. Deleting the old file keeps an
                // earlier photo from staying in the slot.
                file = new File(HomeActivity.this.getFilesDir().getAbsolutePath(), "camera.png");
                if (file.exists()) {
                    file.delete();
                }
                imageUri = Uri.fromFile(file);
                // The camera app gets a content URI from the FileProvider authority built from the
                // package name. imageUri keeps the plain file URI for the result check.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
                takePictureLauncher.launch(takePictureIntent);
            }
        } catch (Exception e) {
            Toast.makeText(HomeActivity.this, "Camera not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns 0 or 1 with equal chance, which picks one of the two animations in loadAnimationAd.
     */
    private int getLot() {
        Random rnd = new Random();
        return rnd.nextInt(2);
    }

    /**
     * Shows the info dialog only when the remote latest version code is above the installed
     * versionCode. The application-level flag is set before showing, so later calls skip the
     * dialog while the application reports it shown.
     */
    private void showUpdateDialog() {
        MyApplication controller = (MyApplication) getApplicationContext();
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (((controller.getRemoteConfig().getLatestVersionCode()) > pInfo.versionCode) && (!controller.isUpdateDialogShown())) {
                controller.setUpdateDialogShown(true);
                DialogHelper.createInfoDialog(this, true, null).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure for the app's own package is only logged, and no dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * Drawer rows get click listeners directly instead of going through onNavigationItemSelected,
     * which always returns false. Each row closes the drawer after acting. This method also
     * assigns drawer, which the back handler needs.
     */
    private void loadSideNav() {
        NavigationView navigationView = findViewById(R.id.navigation_view);
        drawer = findViewById(R.id.drawer_layout);
        navigationView.setNavigationItemSelectedListener(this);

        findViewById(R.id.menu_button).setOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        navigationView.findViewById(R.id.close_drawer_button).setOnClickListener(v -> drawer.closeDrawer(GravityCompat.START));
        navigationView.findViewById(R.id.nav_share).setOnClickListener(v -> {
            shareApp();
            drawer.closeDrawer(GravityCompat.START);
        });
        navigationView.findViewById(R.id.nav_rate_us).setOnClickListener(v -> {
            showRateUsDialog(false);
            drawer.closeDrawer(GravityCompat.START);
        });
        navigationView.findViewById(R.id.nav_more_apps).setOnClickListener(v -> {
            openLink("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
            drawer.closeDrawer(GravityCompat.START);
        });
        navigationView.findViewById(R.id.nav_privacy_policy).setOnClickListener(v -> {
            openLink("https://policy.example/privacy.html");
            drawer.closeDrawer(GravityCompat.START);
        });
        // If starting the purchase screen throws, the exception is dropped and the drawer stays
        // open.
        navigationView.findViewById(R.id.nav_premium).setOnClickListener(v -> {
            try {
                startActivitySafely(this, new Intent(this, PurchaseActivity.class));
                drawer.closeDrawer(GravityCompat.START);
            } catch (Exception ignore) {
            }
        });
    }

    private void openLink(String link) {
        startActivitySafely(this, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Uses the market: scheme for this package. A device with no handler for it throws
     * ActivityNotFoundException, which is swallowed, so nothing opens.
     */
    private void openPlaystore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        try {
            startActivitySafely(this, new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The user's
     * rating-dialog comment becomes the message body.
     */
    private void sendEmail(String comment) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, comment);
        startActivitySafely(this, Intent.createChooser(intent, "Send Email"));
    }

    /**
     * Shares a fixed text plus a store link built from the package name. Any failure is ignored.
     */
    private void shareApp() {
        AnalyticsTracker.getInstance(this).logEvent("btn_Home_Share");
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String sAux = "\nEnjoy Pic Mania App\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivitySafely(this, Intent.createChooser(i, "choose one"));
        } catch (Exception ignore) {
        }
    }

    /**
     * Runs only when checkPermissions already reports access. Otherwise permissionsGranted calls
     * this again with the same code once the user grants. The statics on SavePreviewActivity and
     * SelectPhotoActivity are set before the next screen starts so it can read them. For example,
     * collage (code 1) stores 1 and true and asks for up to 20 photos. The stored mSvdButtonCheck
     * does not always equal the code: code 4 stores 3, and code 3 leaves both statics unchanged.
     */
    private void showActivity(int pos) {
        if (checkPermissions()) {
            new InterstitialAdManager().showInterstitial(this, () -> {
                switch (pos) {
                    case 0:
                        SavePreviewActivity.mSvdButtonCheck = 0;
                        SelectPhotoActivity.mFrameImages = false;
                        startActivitySafely(this, new Intent(this, PhotoSelectionActivity.class).putExtra("count", 1));
                        break;
                    case 1:
                        SavePreviewActivity.mSvdButtonCheck = 1;
                        SelectPhotoActivity.mFrameImages = true;
                        startActivitySafely(this, new Intent(this, PhotoSelectionActivity.class).putExtra("count", 20).putExtra("frameImage", false));
                        break;
                    case 2:
                        SavePreviewActivity.mSvdButtonCheck = 2;
                        SelectPhotoActivity.mFrameImages = false;
                        startActivitySafely(this, new Intent(this, PhotoTemplateSelectionActivity.class).putExtra("frameImage", false));
                        break;
                    case 3:
                        startActivitySafely(this, new Intent(this, MyAlbumActivity.class));
                        break;
                    case 4:
                        SavePreviewActivity.mSvdButtonCheck = 3;
                        SelectPhotoActivity.mFrameImages = true;
                        startActivitySafely(this, new Intent(this, FramCatagoryActivity.class).putExtra("isFamily", true));
                        break;
                    case 5:
                        SavePreviewActivity.mSvdButtonCheck = 5;
                        SelectPhotoActivity.mFrameImages = false;
                        startActivitySafely(this, new Intent(this, PhotoSelectionActivity.class).putExtra("count", 1));
                        break;
                    case 6:
                        SavePreviewActivity.mSvdButtonCheck = 6;
                        SelectPhotoActivity.mFrameImages = true;
                        startActivitySafely(this, new Intent(this, PhotoSelectionActivity.class).putExtra("count", 10).putExtra("frameImage", false));
                        break;
                }
            });
        }
    }

    /**
     * Uses whatever code the last button stored in posActivity.
     */
    private void showAds() {
        showActivity(posActivity);
    }


    /**
     * isShowRateUs picks what a submitted rating does. true starts the in-app review and saves
     * rating 6 through the preference store; false, as passed from the drawer, opens the store
     * page. The dialog is dismissed in both cases.
     */
    private void showRateUsDialog(boolean isShowRateUs) {
        new RatingDialog.RatingDialogBuilder(this)
                .setThreshold(4f)
                .setStyle(1)
                .setFeedbackListener(comment -> {
                    // An empty feedback string sends no email.
                    if (!comment.equals("")) {
                        sendEmail(comment);
                    }
                })
                .setRatingListener((dialog, rating, isDislike) -> {
                    if (isShowRateUs) {
                        showRateApp();
                        mySharedPreferences.saveUserRating(this, 6);
                    } else {
                        openPlaystore();
                    }
                    dialog.dismiss();
                }).build().show();
    }

    /**
     * The slider advances automatically every 2 seconds using the adapter's own items.
     */
    private void updateSlider() {
        SliderView sliderView = findViewById(R.id.image_slider);
        ImageSliderAdapter sliderViewAdapter = new ImageSliderAdapter(this);
        sliderView.setSliderAdapter(sliderViewAdapter);
        sliderView.setIndicatorAnimation(AnimationType.WORM);
        sliderView.setSliderTransformAnimation(com.lorneto.ixvetec.autoimageslider.SliderTransformAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setScrollTimeInSec(2);
        sliderView.startAutoCycle();
    }

    /**
     * Below API 23 permissions are granted at install, so capture proceeds at once. Otherwise the
     * PermissionUtils result decides whether capture starts now or waits for permissionsGranted.
     */
    public boolean checkCameraPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.requestMissingPermissions(this, Manifest.permission.CAMERA);
        }
        return true;
    }

    /**
     * Clears isFromCamera first so a pending result is treated as a media request. On API 34+,
     * partial "selected photos" access counts as enough. Otherwise both media permissions are
     * requested, and the method returns whether full image access is already held; a fresh request
     * answers later through onRequestPermissionsResult. API 33 asks for images only, API 29–32 for
     * read storage, and API 23–28 for read and write storage.
     */
    public boolean checkPermissions() {
        isFromCamera = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (checkSelfPermission(READ_MEDIA_VISUAL_USER_SELECTED)==PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                PermissionUtils.requestMissingPermissions(this, READ_MEDIA_IMAGES,READ_MEDIA_VISUAL_USER_SELECTED);
                return ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.requestMissingPermissions(this, READ_MEDIA_IMAGES);
            return ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PermissionUtils.requestMissingPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.requestMissingPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return true;
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * The temp directory is wiped and recreated on every call, so only the newest editor output
     * remains in it. Colons from the generated name become hyphens before ".png" is added.
     */
    private void loadBeautifyFeature() {
        String filename = FileNameGenerator.generate().replaceAll(":", "-").concat(".png");
        File myDir = new File(this.getFilesDir() + File.separator + "GarneRix_temp" + File.separator);
        if (myDir.exists()) {
            deleteRecursive(myDir);
        }
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        File file = new File(myDir, filename);
        try {
            // this.file is the camera capture used as the source, while the local file is the
            // editor's output path. Request code 9 identifies this editor launch.
            EditImageActivity.startEditorForResult(this, new EditOptionsBuilder(this, this.file.getPath(), file.getAbsolutePath())
                    .withCrop()
                    .withRotate()
                    .withFilter()
                    .withText()
                    .withPaint()
                    .withBeauty()
                    .withTitle("Photo Editor")
                    .forcePortrait(true)
                    .showActionBar(false)
                    .build(), 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every result is also passed to the in-app update helper. Its exceptions are ignored,
     * including one from a null helper if a result arrives before onCreate sets it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            inAppUpdate.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ignore) {
        }
    }

    /**
     * An open drawer takes the first back press. Otherwise a confirm dialog asks before leaving.
     * mExitDialog is a field so the anonymous listener can dismiss the same dialog it belongs to.
     */
    @Override
    protected void onActivtyBackpress() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            mExitDialog = DialogHelper.createConfirmDialog(HomeActivity.this, true, new DialogHelper.DialogListener() {
                @Override
                public void onCancelButtonOnClick() {
                    mExitDialog.dismiss();
                }

                @Override
                public void onOKButtonOnClick() {
                    // Confirming brings up the launcher home screen, then finishAffinity closes
                    // this activity and the ones below it with the same affinity.
                    Intent a = new Intent(Intent.ACTION_MAIN);
                    a.addCategory(Intent.CATEGORY_HOME);
                    a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivitySafely(HomeActivity.this, a);
                    finishAffinity();
                }
            });
            mExitDialog.show();
        }
    }

    /**
     * mySharedPreferences must be set here because onResume reads it right after. loadSideNav must
     * run before any back press because it assigns drawer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home);

        AnalyticsTracker.getInstance(this).logEvent("Home_Screen");
        reviewManager = ReviewManagerFactory.create(this);

        mySharedPreferences = new PreferenceStore(this);

        findViewById(R.id.premium_button).setOnClickListener(v -> {
            startActivitySafely(this, new Intent(this, PurchaseActivity.class));
        });

        findViewById(R.id.camera_button).setOnClickListener(v -> dispatchTakePictureIntent());

        findViewById(R.id.frames_button).setOnClickListener(v -> {
            AnalyticsTracker.getInstance(this).logEvent("btn_home_frames");
            posActivity = 2;
            showAds();
        });

        findViewById(R.id.beauty_button).setOnClickListener(v -> {
            AnalyticsTracker.getInstance(this).logEvent("btn_home_beauty");
            posActivity = 0;
            showAds();
        });

        findViewById(R.id.collage_button).setOnClickListener(v -> {
            AnalyticsTracker.getInstance(this).logEvent("btn_home_collage");
            posActivity = 1;
            showAds();
        });

        findViewById(R.id.my_creation_button).setOnClickListener(v -> {
            AnalyticsTracker.getInstance(this).logEvent("btn_home_my_creation");
            posActivity = 3;
            showAds();
        });

        findViewById(R.id.single_photo_button).setOnClickListener(v -> {
            posActivity = 5;
            showAds();
        });

        findViewById(R.id.multi_photo_button).setOnClickListener(v -> {
            posActivity = 6;
            showAds();
        });
        updateSlider();
        showUpdateDialog();
        loadSideNav();
        inAppUpdate = new InAppUpdate(this);
        loadAnimationAd();
        getAdmobAds(findViewById(R.id.ad_container), findViewById(R.id.ad_placeholder));
    }

    /**
     * Example of the tap window: a tap at t=10,000 ms sets mClick to 13,500 and plays one of the
     * two animations at random. Taps up to 13,500 are ignored.
     */
    private void loadAnimationAd() {

        LottieAnimationView animationView = findViewById(R.id.animation_view);
        findViewById(R.id.animation_ad_container).setOnClickListener(v -> {
            // Ignore repeated taps within 3.5 seconds
            if (System.currentTimeMillis() > mClick) {
                mClick = System.currentTimeMillis() + 3500;
                if (getLot() == 0) {
                    animationView.setAnimation(R.raw.ad_animation_first);
                } else {
                    animationView.setAnimation(R.raw.ad_animation_second);
                }
                animationView.playAnimation();
            }
        });
    }

    /**
     * The helper's onDestroy runs before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (inAppUpdate != null) {
            inAppUpdate.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Drawer rows are handled by their own click listeners in loadSideNav, so no menu item is
     * consumed here.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On API 34+, partial media access is treated as a full grant for any media request,
        // before PermissionUtils inspects grantResults; a camera result always goes to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !isFromCamera && (checkSelfPermission(READ_MEDIA_VISUAL_USER_SELECTED)==PackageManager.PERMISSION_GRANTED)) {
            permissionsGranted();
            return;
        }
        // This activity is passed as the callback, so PermissionUtils reports back through
        // permissionsGranted or permissionsDenied.
        PermissionUtils.onPermissionResult(this, requestCode, permissions, grantResults, this);
    }

    /**
     * Runs on every return to this screen. A premium purchase made on PurchaseActivity therefore
     * hides the premium button as soon as the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((MyApplication) getApplicationContext()).isHomeShown = true;
        if (isCameraClick) {
            new Handler().postDelayed(() -> isCameraClick = false, 1000);
        }

        if (inAppUpdate != null) {
            inAppUpdate.onResume();
        }

        if (mySharedPreferences.isPremium()) {
            findViewById(R.id.premium_button).setVisibility(View.GONE);
        } else {
            findViewById(R.id.premium_button).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resumes whichever flow raised the permission request. The capture path clears isFromCamera,
     * and dispatchTakePictureIntent sets it again before it re-checks the camera permission. Both
     * branches mark the application's permissionGranted flag after a 500 ms delay.
     */
    @Override
    public void permissionsGranted() {
        if (isFromCamera) {
            isFromCamera = false;
            dispatchTakePictureIntent();
            new Handler().postDelayed(() -> ((MyApplication) getApplicationContext()).permissionGranted = true, 500);
        } else {
            showActivity(posActivity);
            new Handler().postDelayed(() -> ((MyApplication) getApplicationContext()).permissionGranted = true, 500);
        }
    }

    /**
     * A denial only leaves the screen as it was; the tapped feature does not open.
     */
    @Override
    public void permissionsDenied() {
    }

    /**
     * Both steps are asynchronous. If the review request fails, the store page opens instead, and
     * the outcome of the launched review flow is ignored.
     */
    public void showRateApp() {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(HomeActivity.this, reviewInfo);
                flow.addOnCompleteListener(t -> {
                });
            } else {
                // Fall back to the store page
                openPlaystore();
            }
        });
    }

    /**
     * Logs a fixed line, ignores a null intent and otherwise starts it directly. Exceptions from
     * startActivity reach the caller, which is why several callers wrap it in try blocks.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

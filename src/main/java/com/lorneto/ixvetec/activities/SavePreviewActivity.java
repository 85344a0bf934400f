/*
 * Shows the image at MyBaseFramesCollagesActivity.newFilePath and saves a copy of it as soon as
 * the screen opens. It then lets the user share that image or start another editing flow. onCreate
 * loads the image, calls saveshareFunc("null") to store the copy, hides the button of the flow
 * named by the static mSvdButtonCheck, and wires the flow buttons. A flow button first shows an
 * interstitial. Its callback, gotoSelectedScreen, records the chosen flow in mSvdButtonCheck, sets
 * SelectPhotoActivity.mFrameImages and opens a picker. The share buttons send the same file, and
 * onDestroy deletes it, so that working file lasts only as long as this screen.
 */
package com.lorneto.ixvetec.activities;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import ads.InterstitialAdManager;

import app.garnerix.BitmapLoader;
import app.garnerix.FileCopier;

import com.lorneto.ixvetec.activities.category.PhotoTemplateSelectionActivity;
import com.lorneto.ixvetec.activities.photogallary.PhotoSelectionActivity;
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity;
import com.safedk.android.utils.Logger;

import toast.CustomToast;

import analytics.AnalyticsTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import com.lorneto.ixvetec.R;

public class SavePreviewActivity extends AdaptiveBannerActivity {
    /**
     * Static, so the value outlives this activity and is read again by SelectPhotoActivity, which
     * checks for 5 and 6. In this file it is written with 0, 1, 2, 5 or 6, and case 3 of
     * gotoSelectedScreen also writes 2.
     */
    public static int mSvdButtonCheck = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_template);

        AnalyticsTracker.getInstance(this).logEvent("Photo_Preview_Screen");

        ImageView square_image = findViewById(R.id.squareImage);
        getIntent().getBooleanExtra("flag", false);
        // The path is a static field of another activity, and nothing is shown when it is null.
        if (MyBaseFramesCollagesActivity.newFilePath != null) {
            square_image.setImageURI(Uri.parse(MyBaseFramesCollagesActivity.newFilePath));
        }

        getAdmobAds(findViewById(R.id.llAdview), null, false);
        // The literal string "null" selects the save branch, not a share. Because it runs in
        // onCreate, a copy is stored each time onCreate runs.
        saveshareFunc("null");
        handleButtonNavigation();

    }

    private void handleButtonNavigation() {
        // Hides the button of the flow that led here, for example 1 hides btCollage and 6 hides
        // btFreeStyleCollage. Values 3 and 4 hide nothing.
        if (mSvdButtonCheck == 0) {
            findViewById(R.id.btBeautfyAndMore).setVisibility(View.GONE);
        } else if (mSvdButtonCheck == 1) {
            findViewById(R.id.btCollage).setVisibility(View.GONE);
        }

        if (mSvdButtonCheck == 2) {
            findViewById(R.id.btPhotoFrame).setVisibility(View.GONE);
        }

        if (mSvdButtonCheck == 5) {
            findViewById(R.id.btSinglePortret).setVisibility(View.GONE);
        }
        if (mSvdButtonCheck == 6) {
            findViewById(R.id.btFreeStyleCollage).setVisibility(View.GONE);
        }


        // The buttons pass btnType 0, 1, 2, 5 and 6. No call site here passes 3 or 4.
        findViewById(R.id.btBeautfyAndMore).setOnClickListener(v -> showActivity(0));

        findViewById(R.id.btCollage).setOnClickListener(v -> showActivity(1));

        findViewById(R.id.btPhotoFrame).setOnClickListener(v -> showActivity(2));

        findViewById(R.id.btSinglePortret).setOnClickListener(v -> showActivity(5));

        findViewById(R.id.btFreeStyleCollage).setOnClickListener(v -> showActivity(6));
    }

    public void cancelClik(View view) {
        onBackPressed();

    }

    @Override
    protected void onActivtyBackpress() {
       homeBtnClick();

    }

    public void homeBtnClick() {
        AnalyticsTracker.getInstance(SavePreviewActivity.this).logEvent("btn_PP_Home");
        // finish follows, so this screen leaves the back stack and onDestroy runs, deleting the
        // working file.
        startActivitySafely(this,new Intent(this, HomeActivity.class).putExtra("isSvd", true));
        finish();
    }

    @Override
    protected void onDestroy() {
        try {
            // Any failure, including a null path rejected by the File constructor, is swallowed so
            // super.onDestroy still runs.
            if (new File(MyBaseFramesCollagesActivity.newFilePath).exists()) {
                new File(MyBaseFramesCollagesActivity.newFilePath).delete();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void galleryBtnClick() {
        Intent intent = new Intent(SavePreviewActivity.this, MyAlbumActivity.class);
        intent.putExtra("isSvd", true);
        startActivitySafely(this,intent);
    }

    public void shareinstaClick(View view) {
        saveshareFunc("com.instagram.android");
    }

    public void shareWhatsappClick(View view) {
        saveshareFunc("com.whatsapp");
    }

    public void sharefacebookClick(View view) {
        saveshareFunc("com.facebook.katana");
    }

    public void shareOhterClick(View view) {
        saveshareFunc("other");
        AnalyticsTracker.getInstance(SavePreviewActivity.this).logEvent("btn_PP_Share");
    }

    /**
     * "null" saves and, once the copy is stored, shows a toast. "other" shares through an
     * unrestricted chooser. Any other value is used as the target package for the share. Every
     * exception is swallowed.
     */
    private void saveshareFunc(String sharebycheck) {
        try {
            if (sharebycheck.equals("null")) {
                // An app-specific external folder. It is used as the destination only below
                // Android 11, because copyFileOrDirectory ignores it from R onward.
                String path = getExternalFilesDir(null) + File.separator + "GarneRix" + File.separator;
                File file = new File(path);

                if (!file.exists()) {
                    file.mkdirs();
                }
                copyFileOrDirectory(MyBaseFramesCollagesActivity.newFilePath, file.getAbsolutePath());
            }

            if (sharebycheck.equals("null")) {
                CustomToast.makeText(this,"Save successfully", 0, true).show();
            } else {
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/png");
                if (!sharebycheck.equals("other")) {
                    share.setPackage(sharebycheck);
                }
                // The content Uri is built from the authority packageName + ".fileprovider", which
                // must match a FileProvider declared in the manifest. Without that match,
                // getUriForFile throws and the share silently does nothing.
                share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(MyBaseFramesCollagesActivity.newFilePath)));
                // The intent is wrapped in a chooser titled lbl_share. When a package was set,
                // only that app's targets are offered.
                startActivitySafely(this,Intent.createChooser(share, getString(R.string.lbl_share)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * From Android 11 (R) onward this delegates to copyToGallery and ignores destinationDir. Below R it
     * copies recursively, so a directory src lands at destinationDir/srcName with its children
     * inside it.
     */
    public void copyFileOrDirectory(String sourceDir, String destinationDir) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            copyToGallery(sourceDir);
            return;
        }

        try {
            File src = new File(sourceDir);
            // The destination keeps the source name. For example, /a/b.png copied to /x/GarneRix
            // becomes /x/GarneRix/b.png.
            File dest = new File(destinationDir, src.getName());

            if (src.isDirectory()) {
                String[] files = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    // Each child is passed dest as its new parent. A directory d holding c
                    // therefore ends up as destinationDir/d/c.
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dest.getPath();
                    copyFileOrDirectory(src1, dst1);
                }
            } else {
                FileCopier.copyFile(src, dest);
            }
            // Runs for each file and for each directory after its children, so the media index
            // sees the new path.
            BitmapLoader.scanFile(dest.getAbsolutePath(), this);

        } catch (Exception exception) {
            exception.printStackTrace();
            // The caller shows "Save successfully" only when no copy failed.
            throw new IllegalStateException(exception);
        }
    }

    /**
     * The source is kept: the method inserts a new MediaStore image under
     * Pictures/GarneRix with the source's file name. An output stream exists only from Q onward,
     * and the caller invokes this only on R or later.
     */
    private void copyToGallery(String inputFile) {

        OutputStream out = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(inputFile).getName());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "GarneRix");
            // insert returns the new row's content Uri, or null, in which case out stays null.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (imageUri != null) {
                try {
                    out = resolver.openOutputStream(imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Both streams are closed however the copy ends.
        try (InputStream in = new FileInputStream(inputFile); OutputStream target = out) {
            // Copies in 1024-byte chunks and writes only len bytes, because the last read may be
            // partial. For example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                target.write(buf, 0, len);
            }
            target.flush();

        } catch (Exception e) {
            Log.e("tag", Objects.requireNonNull(e.getMessage()));
            // No gallery entry could be written: the caller shows no "Save successfully".
            throw new IllegalStateException(e);
        }
    }

    public void saveClick(View view) {
        AnalyticsTracker.getInstance(SavePreviewActivity.this).logEvent("btn_PP_View_in_Gallery");
        galleryBtnClick();
    }

    private void showActivity(int btnType) {
        // Navigation happens only inside the callback that the ad manager runs, not right after
        // this call.
        new InterstitialAdManager().showInterstitial(SavePreviewActivity.this, () -> gotoSelectedScreen(btnType));
    }

    private void gotoSelectedScreen(int btnType) {
        // Cases 0 and 5 open the same picker with count 1 and mFrameImages false. They differ only
        // in the mSvdButtonCheck value they leave behind. Counts are 20 for collage (case 1) and
        // 10 for free style (case 6).
        switch (btnType) {
            case 0:
                mSvdButtonCheck = 0;
                SelectPhotoActivity.mFrameImages = false;
                startActivitySafely(this,new Intent(this, PhotoSelectionActivity.class).putExtra("count", 1));
                AnalyticsTracker.getInstance(SavePreviewActivity.this).logEvent("btn_PP_Beauty");
                break;

            case 1:
                mSvdButtonCheck = 1;
                SelectPhotoActivity.mFrameImages = true;
                AnalyticsTracker.getInstance(SavePreviewActivity.this).logEvent("btn_PP_Collage");
                startActivitySafely(this,new Intent(this, PhotoSelectionActivity.class).putExtra("count", 20).putExtra("frameImage", false));
                break;

            case 2:
                mSvdButtonCheck = 2;
                startActivitySafely(this,new Intent(this, PhotoTemplateSelectionActivity.class).putExtra("frameImage", false));
                AnalyticsTracker.getInstance(SavePreviewActivity.this).logEvent("btn_PP_Frame");
                break;
            // Case 3 records 2, the same as the frame flow, so on a later visit btPhotoFrame is
            // hidden. It opens the template screen with isFamily true.
            case 3:
                mSvdButtonCheck = 2;
                SelectPhotoActivity.mFrameImages = true;
                AnalyticsTracker.getInstance(SavePreviewActivity.this).logEvent("btn_PP_Family_Frames");
                startActivitySafely(this,new Intent(this, PhotoTemplateSelectionActivity.class).putExtra("isFamily", true));
                break;
            case 5:
                mSvdButtonCheck = 5;
                SelectPhotoActivity.mFrameImages = false;
                startActivitySafely(this,new Intent(this, PhotoSelectionActivity.class).putExtra("count", 1));
                break;

            case 6:
                mSvdButtonCheck = 6;
                SelectPhotoActivity.mFrameImages = true;
                startActivitySafely(this,new Intent(this, PhotoSelectionActivity.class).putExtra("count", 10).putExtra("frameImage", false));
                break;
        }

    }

    /**
     * Logs a fixed line through Logger, then starts the intent from the given context. A null
     * intent is ignored.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

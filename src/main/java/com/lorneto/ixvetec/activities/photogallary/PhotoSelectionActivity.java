/*
 * Photo picker screen: it loads device media into a four-column grid with a folder spinner and
 * collects picks in a horizontal strip before handing their paths on. A tap adds a null
 * placeholder to selectedPhotos and scrolls the strip. After 100 ms a PreDrawAnimator queues a
 * flying-thumbnail animation, and when it ends the placeholder is swapped for the real item.
 * Animations run one at a time through pendingAnimations and the animating flag. Confirming checks
 * the count for the mode in SavePreviewActivity.mSvdButtonCheck, shows an interstitial, then
 * returns the first path or opens the next screen.
 */
package com.lorneto.ixvetec.activities.photogallary;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity;
import com.lorneto.ixvetec.activities.FreeStyleCollageActivity;
import com.lorneto.ixvetec.activities.MyCollagesActivity;
import com.lorneto.ixvetec.activities.MyFamilyFramesActivity;
import com.lorneto.ixvetec.activities.PhotoGridActivity;
import com.lorneto.ixvetec.activities.SavePreviewActivity;
import com.lorneto.ixvetec.beautify.EditImageActivity;
import com.safedk.android.utils.Logger;

import adapters.FolderSpinnerAdapter;
import ads.InterstitialAdManager;
import analytics.AnalyticsTracker;
import callback.MediaCallback;
import loader.MediaManager;
import media.MediaResult;
import media.PhotoFolder;
import model.PhotoItem;
import com.lorneto.ixvetec.R;
import editor.EditOptionsBuilder;
import app.garnerix.FileNameGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class PhotoSelectionActivity extends AdaptiveBannerActivity implements PhotoGalleryAdapter.SelectionListener {

    /**
     * First-in first-out queue of pending fly animations; together with animating it ensures only
     * one overlay moves at a time and that each one's end starts the next.
     */
    private final Queue<Runnable> pendingAnimations = new LinkedList<>();
    /**
     * Read from the "count" extra and 0 if absent; a value of 1 switches to single-tap mode, and
     * it is also the grid's selection limit.
     */
    private int maxCount = 0;
    ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
    RecyclerView selectedList;
    private PhotoGalleryAdapter gridAdapter;
    private boolean animating = false;
    SelectedPhotosAdapter selectedAdapter;
    /**
     * Same ArrayList instance that selectedAdapter displays; it may hold null placeholders while a
     * fly animation is pending.
     */
    List selectedPhotos;
    private ImageView previewImage;
    private TextView countText;
    private MaxSpinner folderSpinner;
    private RecyclerView photoGrid;
    private Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdManager adHelper;
    /**
     * Kept so that releasing a press can cancel the delayed preview before it fires.
     */
    private Runnable pendingPreviewTask;

    /**
     * Copies the tapped view into a bitmap through the drawing cache and places a translucent
     * ImageView copy at startLocation in the content root, then slides it toward endLocation. When
     * the 120 ms slide ends, the overlay is removed, onAnimationEnd runs and the next queued
     * animation starts.
     */
    final void animateToTarget(View view, int[] startLocation, int[] endLocation, Runnable onAnimationEnd) {
        ViewGroup root = findViewById(android.R.id.content);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Log.d("AnimationDebug", "Bitmap created for animation.");

        final ImageView overlayView = new ImageView(this);
        overlayView.setImageBitmap(bitmap);
        overlayView.setAlpha(0.8f);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        layoutParams.leftMargin = startLocation[0];
        layoutParams.topMargin = startLocation[1];
        root.addView(overlayView, layoutParams);

        final int duration = 120;
        float translationX = endLocation[0] - startLocation[0];
        // The end point is lifted by 100 px; for example, start (40, 900) and end (200, 1600) give
        // deltaX 160 and deltaY 600.
        float translationY = endLocation[1] - startLocation[1] - 100;
        Log.d("AnimationDebug", "Translation calculated: deltaX = " + translationX + ", deltaY = " + translationY);

        overlayView.animate().translationX(translationX).translationY(translationY).setDuration(duration).withEndAction(() -> removeOverlayView(root, overlayView, onAnimationEnd)).start();
    }

    /**
     * Called by enqueueAnimation when idle and after each overlay removal; an empty queue clears
     * animating so the next enqueue starts at once.
     */
    private void runNextAnimation() {
        Runnable task = pendingAnimations.poll();
        if (task != null) {
            animating = true;
            task.run();
        } else {
            animating = false;
        }
    }

    /**
     * Modes 1 and 6 need at least 2 photos and mode 2 needs at least maxCount; with maxCount 4 and
     * 3 picked, it shows a toast and stops. Any other mode goes straight on. The sizes include
     * placeholders that are still animating.
     */
    private void confirmSelection() {
        int mSvdButtonCheck = SavePreviewActivity.mSvdButtonCheck;
        if (mSvdButtonCheck == 1 || mSvdButtonCheck == 6) {
            if (selectedPhotos.size() < 2) {
                Toast.makeText(this, "Please select at least 2 photos", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (mSvdButtonCheck == 2) {
            if (selectedPhotos.size() < maxCount) {
                Toast.makeText(this, "Please select " + maxCount + " photos", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        finishSelection();
    }

    /**
     * Starts the task immediately only when nothing is animating; otherwise the task waits until
     * removeOverlayView calls runNextAnimation.
     */
    final void enqueueAnimation(Runnable r) {
        pendingAnimations.add(r);
        if (!animating) {
            runNextAnimation();
        }
    }

    private void hidePreview() {
        previewImage.setVisibility(View.GONE);
    }

    private void removeOverlayView(ViewGroup root, ImageView overlayView, Runnable onAnimationEnd) {
        root.removeView(overlayView);
        Log.d("AnimationDebug", "Overlay view removed from root.");
        if (onAnimationEnd != null) onAnimationEnd.run();
        // Runs after the callback so the placeholder is filled before the next animation begins.
        runNextAnimation();
    }

    /**
     * Only the first path is returned, under the same "isResult" key that requested result mode.
     */
    private void returnSelectionResult(ArrayList paths) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("isResult", (String) paths.get(0));
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Routes by mSvdButtonCheck: 0 opens the image editor for the first path; 1, 2, 5 and 6 start
     * their screens with no extras; any other value does nothing.
     */
    private void openSelectedTarget(ArrayList paths) {
        int mSvdButtonCheck = SavePreviewActivity.mSvdButtonCheck;
        if (mSvdButtonCheck == 0) {
            AnalyticsTracker.getInstance(this).logEvent("btn_Beauty_Photo_Selct");
            String photoName = FileNameGenerator.generate();
            photoName = photoName.replaceAll(":", "-");
            photoName += ".png";
            // The temp folder is wiped and recreated on each edit, so only the newest output file
            // remains in it.
            File destination = new File(this.getFilesDir() + File.separator + "GarneRix_temp" + File.separator);
            if (destination.exists()) {
                deleteRecursive(destination);
            }
            if (!destination.exists()) {
                destination.mkdirs();
            }
            File imagePath = new File(destination, photoName);
            try {
                // The editor's result comes back with request code 9; any exception from starting
                // it is swallowed and this screen stays open.
                EditImageActivity.startEditorForResult(this, new EditOptionsBuilder(this, (String) paths.get(0), imagePath.getAbsolutePath()).withText().withPaint().withFilter().withRotate().withCrop().withBeauty().withTitle("Photo Editor").forcePortrait(true).showActionBar(false).build(), 9);
            } catch (Exception ignored) {

            }
        } else if (mSvdButtonCheck == 1) {
            startActivitySafely(this, new Intent(this, MyCollagesActivity.class));
        } else if (mSvdButtonCheck == 2) {
            startActivitySafely(this, new Intent(this, MyFamilyFramesActivity.class));
        } else if (mSvdButtonCheck == 5) {
            startActivitySafely(this, new Intent(this, PhotoGridActivity.class));
        } else if (mSvdButtonCheck == 6) {
            startActivitySafely(this, new Intent(this, FreeStyleCollageActivity.class));
        }
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        // Media is reloaded whatever the permission map holds, and MediaLoadCallback rebuilds the
        // grid in prompt mode.
        MediaManager.getInstance().loadMedia(this, new MediaLoadCallback(this));
    }

    private void updateSelectedItem(PhotoItem item) {
        gridAdapter.decrementSelection(item);
        updateCountOnUi();
    }

    private void scrollSelectedTo(int index) {
        selectedList.scrollToPosition(index);
    }

    private void waitForLayoutAndAnimate(int index, View view, int[] startLocation, PhotoItem item) {
        // A one-shot pre-draw listener waits until the strip has laid out the new placeholder row
        // before reading its screen position.
        selectedList.getViewTreeObserver().addOnPreDrawListener(new PreDrawAnimator(this, index, view, startLocation, item));
    }

    private void showPreview(String path) {
        loadPreviewImage(path);
    }

    private void updateSelectionCount() {
        Log.d("TAG_info", "updateSelectionCount: " + selectedPhotos.size());
        // Shows text such as "Select 1-5 photos   (2)"; the count includes placeholders still
        // waiting on their animation.
        countText.setText("Select 1-" + maxCount + " photos   (" + selectedPhotos.size() + ")");
    }

    private void finishSelection() {
        if (selectedPhotos == null || selectedPhotos.isEmpty())
            return;

        // Null placeholders and items without a path are skipped, so a selection made only of
        // pending items ends here with no effect.
        ArrayList paths = new ArrayList<>();
        for (Object selected : selectedPhotos) {
            PhotoItem p = (PhotoItem) selected;
            if (p != null && p.getPath() != null) {
                paths.add(p.getPath());
            }
        }

        if (paths.isEmpty())
            return;

        // In result mode the first path is returned after the interstitial; otherwise the full
        // list is stored on the application object and the next screen opens after the
        // interstitial.
        if (getIntent().getBooleanExtra("isResult", false)) {
            adHelper.showInterstitial(this, () -> returnSelectionResult(paths));
            return;
        }

        ((MyApplication) getApplicationContext()).selectedPaths = paths;
        adHelper.showInterstitial(this, () -> openSelectedTarget(paths));
    }

    final void populateGrid(List raw, boolean showPermissionPrompt) {
        // Copied so that inserting the leading null never changes the caller's list; a new adapter
        // is built on every call.
        List items = new ArrayList(raw);

        if (showPermissionPrompt) {
            // A null entry at position 0 is added only in prompt mode, with the folder spinner
            // hidden and the limited-access notice shown.
            items.add(0, null);
            folderSpinner.setVisibility(View.GONE);
            findViewById(R.id.limited_access_notice).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.limited_access_notice).setVisibility(View.GONE);
            folderSpinner.setVisibility(View.VISIBLE);
        }

        gridAdapter = new PhotoGalleryAdapter(items, this, this);
        gridAdapter.setSelectionLimit(maxCount);
        photoGrid.setLayoutManager(new GridLayoutManager(this, 4));
        photoGrid.setAdapter(gridAdapter);
    }

    private void handlePhotoClick(View view, PhotoItem item) {
        // Single-pick mode: the item is added and finishSelection captures the paths before clear
        // empties the list. The grid's count is then decremented on the next loop turn.
        if (maxCount == 1) {
            selectedPhotos.add(item);
            finishSelection();
            selectedPhotos.clear();
            handler.post(() -> updateSelectedItem(item));
            return;
        }
        int[] startLocation = new int[2];
        view.getLocationOnScreen(startLocation);
        Log.d("AnimationDebug", "Photo clicked: " + item + ", StartLocation: (" + startLocation[0] + ", " + startLocation[1] + ")");

        // A null placeholder reserves the strip slot now, and PreDrawAnimator fills it after the
        // animation; for example, with two photos already picked the new index is 2.
        selectedPhotos.add(null);

        int index = selectedPhotos.size() - 1;
        selectedAdapter.notifyItemInserted(index);
        updateCountOnUi();
        selectedList.post(() -> scrollSelectedTo(index));
        // The posted scroll and the 100 ms delay give the strip time to add and scroll to the new
        // row before its position is measured.
        new Handler().postDelayed(() -> waitForLayoutAndAnimate(index, view, startLocation, item), 100);
    }

    private void setFolders(List folders) {
        // When folders exist, the spinner and the grid both show folder 0 first.
        if (folders.size() > 0) {
            Log.d("TAG_size", "onResult: " + ((PhotoFolder) folders.get(0)).getPhotos().size());
            FolderSpinnerAdapter adapter = new FolderSpinnerAdapter(this, folders);
            folderSpinner.setAdapter(adapter);
            populateGrid(((PhotoFolder) folders.get(0)).getPhotos(), false);
        }
        folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                Log.d("TAG_size", "After: .1" + ((PhotoFolder) folders.get(0)).getPhotos().size());

                // The grid adapter gets a copy of the chosen folder's photos, so the folder's own
                // list is left untouched.
                ArrayList photos = new ArrayList<>(((PhotoFolder) folders.get(position)).getPhotos());
                gridAdapter.replacePhotos(photos);
                Log.d("TAG_size", "After: " + ((PhotoFolder) folders.get(0)).getPhotos().size());

            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
    }

    private void loadPreviewImage(String path) {
        previewImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).into(previewImage);
    }


    private void updateCountOnUi() {
        runOnUiThread(this::updateSelectionCount);
    }

    void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete fails on a directory that is not empty.
        if (fileOrDirectory.isDirectory()) for (File child : fileOrDirectory.listFiles())
            deleteRecursive(child);
        fileOrDirectory.delete();
    }

    @Override
    public void onAddRequested() {
        // The request is made only on API 34 and above, where partial photo access exists; on
        // lower versions nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED});
    }

    @Override
    public void onPhotoPressed(String path, boolean pressed) {
        // A press shows the preview only after 500 ms; releasing earlier cancels the pending task,
        // and releasing later hides the preview.
        if (pressed) {
            pendingPreviewTask = () -> showPreview(path);
            handler.postDelayed(pendingPreviewTask, 500);
        } else {
            handler.removeCallbacks(pendingPreviewTask);
            hidePreview();
        }
    }

    @Override
    protected void onActivtyBackpress() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selection);
        adHelper = new InterstitialAdManager();
        countText = findViewById(R.id.count_text);
        folderSpinner = findViewById(R.id.folder_spinner);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        getAdmobAds(findViewById(R.id.ad_container), null, false);
        maxCount = getIntent().getIntExtra("count", 0);

        // When only one photo is allowed, a tap finishes at once, so the strip and both buttons
        // are hidden.
        if (maxCount == 1) {
            findViewById(R.id.selection_panel).setVisibility(View.GONE);
            findViewById(R.id.done_button).setVisibility(View.GONE);
            findViewById(R.id.next_button).setVisibility(View.GONE);
        }
        countText.setText("Select 1-" + maxCount + " photos     (0)");
        previewImage = findViewById(R.id.preview_image);
        photoGrid = findViewById(R.id.photo_grid);
        selectedList = findViewById(R.id.selected_list);
        ArrayList photos = new ArrayList<>();
        selectedPhotos = photos;
        selectedAdapter = new SelectedPhotosAdapter(photos, this::updateSelectedItem);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter);
        MediaManager.getInstance().loadMedia(PhotoSelectionActivity.this, new MediaCallback<MediaResult>() {
            @Override
            public void onResult(MediaResult result) {
                // On API 34 and above without full image permission, the grid shows the prompt
                // layout. Otherwise, if any photos exist, a "Recent" folder holding all of them,
                // with the first as cover, is put ahead of the real folders. With no photos,
                // nothing is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && PhotoSelectionActivity.this.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    populateGrid(result.getPhotos(), true);
                } else if (result.getPhotos().size() > 0) {
                    PhotoFolder photoFolder = new PhotoFolder();

                    photoFolder.setName("Recent");
                    photoFolder.setCoverPath(((PhotoItem) result.getPhotos().get(0)).getPath());
                    photoFolder.setPhotos(result.getPhotos());
                    List<PhotoFolder> photoFolders = result.getFolders();
                    photoFolders.add(0, photoFolder);
                    setFolders(photoFolders);
                    Log.d("TAG_size", "onResult: " + result.getPhotos().size() + " : " + photoFolder.getPhotos().size());
                }
            }
        });
        // Both buttons run the same count check.
        findViewById(R.id.done_button).setOnClickListener(v -> confirmSelection());
        findViewById(R.id.next_button).setOnClickListener(v -> confirmSelection());
    }

    @Override
    public void onPhotoSelected(View view, PhotoItem item) {
        handlePhotoClick(view, item);
    }

    /**
     * Starts the intent from the given context; a null intent is ignored.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Check if the intent is not null
        if (intent != null) {
            // Start the activity using the provided context
            context.startActivity(intent);
        }
    }
}

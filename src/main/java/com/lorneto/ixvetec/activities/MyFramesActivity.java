/*
 * Hosts the frame editor, where one frame image holds several photo cells and a bottom bar applies
 * tools to whichever cell is selected. buildLayout loads the frame and creates the PhotoLayout,
 * and it selects cell 0 by default. The quick-action callbacks move the selection to another cell.
 * The bottom-bar callback, the filter list, the activity-result handlers and createOutputImage all
 * read mSelectedItemImageView or mPhotoLayout when they run, so they act on the current frame and
 * cell. createOutputImage draws the photo layout and then the content overlay into one ARGB_8888
 * bitmap.
 */
package com.lorneto.ixvetec.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.TemplateBottomSheet;

import com.lorneto.ixvetec.utils.bottomNavigation.NiceBottomBar;
import com.safedk.android.utils.Logger;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import app.collage.layout.CollageLayout;

import constants.IntentExtraKeys;

import app.collage.cell.CollageCell;
import collageview.PhotoItemView;
import collageview.PhotoLayout;

import app.garnerix.BitmapCache;
import app.garnerix.BitmapLoader;
import app.garnerix.FileCopier;

import background.BackgroundItem;

import app.filter.FilterAdapter;
import app.filter.FilterPreset;

import com.lorneto.ixvetec.R;

public class MyFramesActivity extends MyBaseFramesCollagesActivity implements PhotoLayout.OnQuickActionClickListener {

    /**
     * Set only in buildLayout. It is null before the first build and after a failed build, so
     * createOutputImage and finish depend on that.
     */
    private PhotoLayout mPhotoLayout;
    /**
     * The cell that the filter, flip and result handlers act on. buildLayout resets it to cell 0,
     * the quick-action callbacks replace it, and a failed build sets it to null.
     */
    private PhotoItemView mSelectedItemImageView;
    private RecyclerView recycler_viewFilters;
    private FilterAdapter filtersExpanableAdapter;
    NiceBottomBar bottomBar;

    /**
     * Builds the filter strip once. Later calls return early, so the 130x130 preview thumbnail
     * always comes from the cell that was selected when filters were first opened.
     */
    private void setFilterList(RecyclerView recyclerView) {
        if (filtersExpanableAdapter != null) {
            return;
        }

        Bitmap thumbImage = resize(mSelectedItemImageView.getImage(), 130, 130);

        filtersExpanableAdapter = new FilterAdapter(this, new FilterPreset().createGroups(), thumbImage, new FilterAdapter.OnFilterClickListener() {
            @Override
            public void OnFilterClick(FilterPreset filter, int childPosition, int groupPosition) {
                try {
                    mSelectedItemImageView.setImageFilter(filter);
                    getAdmobInterstitial(null);
                } catch (Exception e) {
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyFramesActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(filtersExpanableAdapter);
        filtersExpanableAdapter.setLayoutManager(layoutManager);
    }

    /**
     * Wires the back arrow of the template panel and the six bottom-bar positions. Positions 0 to
     * 5 map to templates, filters, stickers, text, flip and gallery.
     */
    void setUpBottomBar() {
        final TemplateBottomSheet templateSheet = new TemplateBottomSheet();
        // Positions 2 to 5 are passed to setNonActiveList, which leaves 0 and 1 out of that list.
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(2);
        arrayList.add(3);
        arrayList.add(4);
        arrayList.add(5);

        // This lambda reads bottomBar only when clicked, after the assignment below has run, so it
        // does not see a null bar.
        imgBackTem.setOnClickListener(v -> {
            imgBackTem.setVisibility(View.GONE);
            templateLayout.setVisibility(View.INVISIBLE);
            bottomBar.setActiveItem(1);
        });

        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setNonActiveList(arrayList);
        bottomBar.setActiveItem(0);
        bottomBar.setBottomBarCallback(itemPosition -> {
            switch (itemPosition) {
                case 0:

                    templateSheet.show(getSupportFragmentManager(), templateSheet.getTag());
                    getAdmobInterstitial(null);
                    break;
                case 1:
                    AnalyticsTracker.getInstance(MyFramesActivity.this).logEvent("btn_Frames_E_Filters");
                    templateLayout.setVisibility(View.INVISIBLE);
                    recycler_viewFilters.setVisibility(View.VISIBLE);
                    setFilterList(recycler_viewFilters);
                    getAdmobInterstitial(null);
                    break;
                case 2:
                    recycler_viewFilters.setVisibility(View.GONE);

                    // The sticker pick returns through onActivityResult under
                    // REQUEST_CODE_STICKER.
                    Intent stickerIntent = new Intent(MyFramesActivity.this,
                            StickersActivity.class);
                    stickerIntent.putExtra(IntentExtraKeys.EXTRA_PICK_STICKER, true);
                    safeStartActivityForResult(MyFramesActivity.this, stickerIntent, IntentExtraKeys.REQUEST_CODE_STICKER);
                    AnalyticsTracker.getInstance(MyFramesActivity.this).logEvent("btn_Frames_E_Stickers");

                    break;
                case 3:
                    AnalyticsTracker.getInstance(MyFramesActivity.this).logEvent("btn_Frames_E_Add_text");
                    showNewTextDialog();
                    recycler_viewFilters.setVisibility(View.GONE);

                    break;
                case 4:

                    // Mirrors both the displayed bitmap and the cached copy stored under imagePath
                    // + "orignal". Keeping the two mirrored together means a later rebuild from
                    // the cached copy keeps the flip. This needs a selected cell, which
                    // buildLayout sets to cell 0.
                    Bitmap bitmapsrc = mSelectedItemImageView.getImage();
                    Bitmap flippedBitmap = createFlippedHorizontallyBitmap(bitmapsrc);
                    mSelectedItemImageView.setImage(flippedBitmap);
                    final String cacheKey = mSelectedItemImageView.getPhotoItem().imagePath + "orignal";
                    BitmapCache.getInstance().putBitmap(cacheKey,
                            createFlippedHorizontallyBitmap(BitmapCache.getInstance().getBitmap(cacheKey)));
                    getAdmobInterstitial(null);
                    recycler_viewFilters.setVisibility(View.GONE);

                    AnalyticsTracker.getInstance(MyFramesActivity.this).logEvent("btn_Frames_E_Flip");
                    break;
                case 5:
                    AnalyticsTracker.getInstance(MyFramesActivity.this).logEvent("btn_Frames_E_Gallery");
                    pickImageFromGallery();
                    recycler_viewFilters.setVisibility(View.GONE);

                    break;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_frames;
    }

    @Override
    protected void buildLayout(CollageLayout collageLayout) {
        // Frees the previous frame's bitmaps before a new frame replaces it. The false argument
        // differs from the true that finish passes.
        if (mPhotoLayout != null) {
            mPhotoLayout.recycleImages(false);
        }

        try {
            Bitmap bitmap = BitmapLoader.loadBitmap(this, collageLayout.getFramePath());
            // Element 0 is used as the width and element 1 as the height, both for building the
            // layout and for the container size.
            int[] thumbnailSize = calculateThumbnailSize(bitmap.getWidth(), bitmap.getHeight());

            mPhotoLayout = new PhotoLayout(this, collageLayout.getCells(), bitmap);
            mPhotoLayout.setQuickActionClickListener(this);
            mPhotoLayout.build(thumbnailSize[0], thumbnailSize[1], mOutputScale);

            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(thumbnailSize[0], thumbnailSize[1]);
            containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mContainerLayout.removeAllViews();
            mContainerLayout.addView(mPhotoLayout, containerLayoutParams);
            // Both views get the same centered size, and mContentRootView is added second so it
            // draws above the photos.
            mContainerLayout.addView(mContentRootView, containerLayoutParams);

            mSelectedItemImageView = mPhotoLayout.getPhotoItemView(0);

            // The dialog is closed 200 ms after the new layout is attached, not at once.
            final Dialog dlg = progressDialog;
            if (dlg != null && dlg.isShowing()) {
                new Handler().postDelayed(() -> progressDialog.dismiss(), 200);
            }
        } catch (Exception e) {
            // The frame could not be built and the previous one is already emptied: neither stays
            // on screen, saved or selected, and the user is told.
            mContainerLayout.removeAllViews();
            mPhotoLayout = null;
            mSelectedItemImageView = null;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "This frame could not be opened", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void resultBackground(Uri resultUri) {
        // Each result handler copies the returned content to a file through FileCopier and points
        // the selected cell at it. The null check covers the state left after a failed build.
        if (mSelectedItemImageView != null) {
            mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, resultUri));
        }
    }

    @Override
    protected void resultFromPhotoEditor(Uri resultUri) {
        if (mSelectedItemImageView != null) {
            mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, resultUri));
            // Unlike the other two handlers, this one also shows the returned URI directly in the
            // cell.
            mSelectedItemImageView.setImageURI(resultUri);
        }
    }

    @Override
    protected void resultEditImage(Uri resultUri) {
        if (mSelectedItemImageView != null) {
            mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, resultUri));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance(MyFramesActivity.this).logEvent("Frames_Editing_Screen");

        // Collects each template cell's preset image path. Null and empty paths are skipped, so a
        // template with three cells and one preset path adds one entry.
        List<CollageCell> collageCells = mSelectedTemplateItem.getCells();
        for (CollageCell collageCell : collageCells) {
            if (collageCell.imagePath != null && collageCell.imagePath.length() > 0) {
                mSelectedPhotoPaths.add(collageCell.imagePath);
            }
        }
        recycler_viewFilters = findViewById(R.id.recycler_view_filters);
        setUpBottomBar();
    }

    @Override
    public void onChangeActionClick(PhotoItemView photoItemView) {
        // Selecting before requestPhoto makes the picked photo arrive in this cell through the
        // result handlers.
        mSelectedItemImageView = photoItemView;
        requestPhoto();
    }

    @Override
    public void onEditActionClick(PhotoItemView photoItemView) {
        mSelectedItemImageView = photoItemView;
    }

    @Override
    public void onChangeBackgroundActionClick(BackgroundItem backgroundItem) {
        // Leaves the selection unchanged, so the request goes out with whichever cell was already
        // selected.
        requestPhoto();
    }

    @Override
    public void onImageTabClick(PhotoItemView photoItemView) {
        mSelectedItemImageView = photoItemView;
    }

    @Override
    public void finish() {
        // Frees the cell bitmaps with recycleImages(true) before the activity closes.
        if (mPhotoLayout != null) {
            mPhotoLayout.recycleImages(true);
        }
        super.finish();
    }

    @Override
    public Bitmap createOutputImage() {
        try {
            // setCurrentEdit runs before the layout is rendered.
            setCurrentEdit();
            Bitmap bitmap = mPhotoLayout.createImage();
            // Copies the rendered layout into a new bitmap of the same size so that the source can
            // be recycled right after.
            final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            // Draws the content overlay at the origin, over the photos, in the same order as the
            // two views on screen.
            Bitmap contentBitmap = loadBitmapFromView(mContentRootView);
            if (contentBitmap != null) {
                canvas.drawBitmap(contentBitmap, 0, 0, paint);
                if (!contentBitmap.isRecycled()) {
                    contentBitmap.recycle();
                }
            }
            System.gc();
            return output;
        } catch (Exception e) {

        }
        return null;
    }

    // Logs the call and skips it when there is no intent
    public static void safeStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

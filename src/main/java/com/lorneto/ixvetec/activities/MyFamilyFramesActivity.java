/*
 * Edits a frame collage made of a frame bitmap whose cells hold photos (PhotoLayout), under an
 * overlay view (mContentRootView) that carries stickers and text. A template picked in
 * TemplateBottomSheet arrives in onDataReceived, which writes the stored photo paths into the
 * template's cells and calls buildLayout to replace the layout on screen. Tapping a cell either
 * asks for a photo, when the cell is empty, or opens an options panel. The panel's rotate, flip,
 * reset and filter actions all act on mSelectedItemImageView, and photo results come back through
 * the result methods into that same cell. createOutputImage flattens the layout and the overlay
 * into one bitmap.
 */
package com.lorneto.ixvetec.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterAdapter;
import app.filter.FilterPreset;

import app.frames.TemplateBottomSheet;

import com.lorneto.ixvetec.utils.bottomNavigation.NiceBottomBar;

import analytics.AnalyticsTracker;

import java.util.ArrayList;

import app.collage.layout.CollageLayout;

import background.BackgroundItem;

import constants.IntentExtraKeys;

import collageview.PhotoItemView;
import collageview.PhotoLayout;

import app.garnerix.BitmapCache;
import app.garnerix.BitmapLoader;
import app.garnerix.FileCopier;

import com.lorneto.ixvetec.R;

public class MyFamilyFramesActivity extends MyBaseFramesCollagesActivity implements
        PhotoLayout.OnQuickActionClickListener,
        TemplateBottomSheet.TemplateCallback {


    /**
     * The frame currently on screen; every buildLayout replaces it, and it is null after a build
     * fails.
     */
    private PhotoLayout mPhotoLayout;

    private NiceBottomBar bottomBar;

    /**
     * The cell that the options panel, filters and photo results apply to; buildLayout resets it
     * to cell 0 and a failed build clears it.
     */
    private PhotoItemView mSelectedItemImageView;
    private View optionsLayout;
    /**
     * filterList holds the filter previews of the options panel; recycler_viewFilters is a
     * separate list that the sticker and text buttons hide.
     */
    private RecyclerView filterList;
    private RecyclerView recycler_viewFilters;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family_frames;
    }

    private Bitmap rotate(Bitmap original, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating by 90 or -90 swaps the sides, so a 400×300 bitmap comes back as 300×400; the
        // degree is applied through the matrix passed to createBitmap with filtering on.
        original = Bitmap.createScaledBitmap(original, original.getWidth(), original.getHeight(), true);
        Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    void setUpBottomBar() {
        // One sheet instance is made here and shown again on every click of the first bar item.
        TemplateBottomSheet templateBottomSheet = new TemplateBottomSheet();
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(0);
        arrayList.add(1);
        arrayList.add(2);

        imgBackTem.setOnClickListener(v -> {
            imgBackTem.setVisibility(View.GONE);
            templateLayout.setVisibility(View.INVISIBLE);
        });
        bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setNonActiveList(arrayList);
        // Position 0 opens the template sheet, 1 starts StickersActivity for a result under
        // REQUEST_CODE_STICKER, and 2 opens the new-text dialog.
        bottomBar.setBottomBarCallback(position -> {
            switch (position) {
                case 0:
                    AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_Frames");
                    templateBottomSheet.show(getSupportFragmentManager(), templateBottomSheet.getTag());
                    getAdmobInterstitial(null);

                    break;
                case 1:
                    recycler_viewFilters.setVisibility(View.GONE);
                    startActivityForResult(new Intent(MyFamilyFramesActivity.this, StickersActivity.class).putExtra(IntentExtraKeys.EXTRA_PICK_STICKER, true), IntentExtraKeys.REQUEST_CODE_STICKER);
                    AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_Stickers");
                    break;
                case 2:
                    AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_Text");

                    showNewTextDialog();
                    recycler_viewFilters.setVisibility(View.GONE);

                    break;
            }
        });


    }

    private void setBottomCollageOption() {
        optionsLayout = findViewById(R.id.collageOptionsLayout);
        filterList = findViewById(R.id.filterRecyclerView);

        // Giving the panel its own click listener makes it clickable, so taps on the panel are
        // consumed there and do not reach views behind it.
        optionsLayout.setOnClickListener(view -> {
        });

        // A tap on the container closes the options panel and calls setCurrentEdit.
        mContainerLayout.setOnClickListener(view -> {
            optionsLayout.setVisibility(View.GONE);
            setCurrentEdit();
        });

        findViewById(R.id.collageOptionsClose).setOnClickListener(view -> optionsLayout.setVisibility(View.GONE));

        findViewById(R.id.rotateLeft).setOnClickListener(view -> {
            // The rotated bitmap replaces both the cell's image and the cache entry keyed by the
            // image path plus "orignal", so later reads of that entry see the rotation.
            Bitmap rotatedBit = rotate(mSelectedItemImageView.getImage(), -90);
            mSelectedItemImageView.setImage(rotatedBit);
            BitmapCache.getInstance().putBitmap(mSelectedItemImageView.getPhotoItem().imagePath + "orignal", rotatedBit);
            filterList.setVisibility(View.GONE);
            getAdmobInterstitial(null);
            AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_Rotate_left");
        });
        findViewById(R.id.rotateRight).setOnClickListener(view -> {
            Bitmap rotatedBit = rotate(mSelectedItemImageView.getImage(), 90);
            mSelectedItemImageView.setImage(rotatedBit);
            BitmapCache.getInstance().putBitmap(mSelectedItemImageView.getPhotoItem().imagePath + "orignal", rotatedBit);
            filterList.setVisibility(View.GONE);
            getAdmobInterstitial(null);
            AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_rotate_right");
        });

        findViewById(R.id.flipHorizontal).setOnClickListener(view -> {
            // Unlike rotation, the cell image and the cached original are flipped separately, each
            // from its own current bitmap, so both stay mirrored in step.
            Bitmap flippedHorizontally = createFlippedHorizontallyBitmap(mSelectedItemImageView.getImage());
            mSelectedItemImageView.setImage(flippedHorizontally);

            BitmapCache.getInstance().putBitmap(mSelectedItemImageView.getPhotoItem().imagePath + "orignal", createFlippedHorizontallyBitmap(BitmapCache.getInstance().getBitmap(mSelectedItemImageView.getPhotoItem().imagePath + "orignal")));
            getAdmobInterstitial(null);
            filterList.setVisibility(View.GONE);
            AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_Flip_H");
        });

        findViewById(R.id.flipVertical).setOnClickListener(view -> {
            Bitmap flippedVertically = createFlippedVerticallyBitmap(mSelectedItemImageView.getImage());
            mSelectedItemImageView.setImage(flippedVertically);
            BitmapCache.getInstance().putBitmap(mSelectedItemImageView.getPhotoItem().imagePath + "orignal", createFlippedVerticallyBitmap(BitmapCache.getInstance().getBitmap(mSelectedItemImageView.getPhotoItem().imagePath + "orignal")));
            filterList.setVisibility(View.GONE);
            getAdmobInterstitial(null);
            AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_Flip_V");
        });

        findViewById(R.id.changeImage).setOnClickListener(view -> {
            pickImageFromGallery();
            filterList.setVisibility(View.GONE);
            AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_change_image");
        });
        findViewById(R.id.resetImage).setOnClickListener(view -> {
            mSelectedItemImageView.reset();
            filterList.setVisibility(View.GONE);
            getAdmobInterstitial(null);
            AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_reset");
        });

        findViewById(R.id.showFilters).setOnClickListener(view -> {
            filterList.setVisibility(View.VISIBLE);
            getAdmobInterstitial(null);
            AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("btn_FF_E_Filters");
        });
    }

    private void setFilterList() {
        Bitmap bitmapForFilters = mSelectedItemImageView.getImage();
        // Filter previews are built from the result of resize with 200 by 200, not from the cell's
        // full image.
        bitmapForFilters = resize(bitmapForFilters, 200, 200);
        FilterAdapter adapterFilterPreview = new FilterAdapter(this, new FilterPreset().createGroups(), bitmapForFilters, new FilterAdapter.OnFilterClickListener() {
            @Override
            public void OnFilterClick(FilterPreset selectedPreset, int selectedChildPos, int selectedParentPos) {
                // The chosen category positions are stored on the cell, so the next setFilterList
                // for this cell highlights the same preset through selectItem.
                mSelectedItemImageView.setmFilterCtgParentPos(selectedParentPos);
                mSelectedItemImageView.setmFilterCtgChildPos(selectedChildPos);
                mSelectedItemImageView.setImageFilter(selectedPreset);
                getAdmobInterstitial(null);
            }
        });
        LinearLayoutManager horizontalManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(horizontalManager);
        filterList.setAdapter(adapterFilterPreview);
        adapterFilterPreview.selectItem(mSelectedItemImageView.getmFilterCtgChildPos(), mSelectedItemImageView.getmFilterCtgParentPos());
        adapterFilterPreview.setLayoutManager(horizontalManager);
    }


    @Override
    protected void buildLayout(CollageLayout selectedCollagelLayout) {
        // Images of the outgoing frame are released with false before the new one is built; finish
        // passes true instead.
        if (mPhotoLayout != null)
            mPhotoLayout.recycleImages(false);

        try {
            Bitmap bmp = BitmapLoader.loadBitmap(this, selectedCollagelLayout.getFramePath());
            // The view size comes from the frame bitmap's own width and height through
            // calculateThumbnailSize, and the overlay uses the same size.
            int[] viewSize = calculateThumbnailSize(bmp.getWidth(), bmp.getHeight());

            mPhotoLayout = new PhotoLayout(this, selectedCollagelLayout.getCells(), bmp);
            mPhotoLayout.setQuickActionClickListener(this);

            int width = viewSize[0];
            int height = viewSize[1];

            mPhotoLayout.build(width, height, mOutputScale);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    viewSize[0], viewSize[1]);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            // The container is cleared, then the photo layout and the overlay are added with the
            // same centred size. The later child draws on top, so stickers and text appear above
            // the photos, and their coordinates line up with the frame, which createOutputImage
            // relies on when it draws the overlay at 0,0.
            mContainerLayout.removeAllViews();
            mContainerLayout.addView(mPhotoLayout, lp);
            mContainerLayout.addView(mContentRootView, lp);

            // Cell 0 becomes the default target, so an action taken before any tap goes to the
            // first cell.
            mSelectedItemImageView = mPhotoLayout.getPhotoItemView(0);

            if (progressDialog != null && progressDialog.isShowing()) {
                // The progress dialog closes 200 ms after the layout is attached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 200);
            }
        } catch (Exception ex) {
            // The frame could not be built and the previous one is already emptied: neither stays
            // on screen, saved or selected, and the user is told.
            mContainerLayout.removeAllViews();
            mPhotoLayout = null;
            mSelectedItemImageView = null;
            if (progressDialog != null)
                progressDialog.dismiss();
            Toast.makeText(this, "This frame could not be opened", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public Bitmap createOutputImage() {
        try {
            // setCurrentEdit runs first, the same call made when a container tap closes the
            // options panel, before anything is drawn.
            setCurrentEdit();
            // draw selected collage layout
            Bitmap collageLayoutBitmap = mPhotoLayout.createImage();

            // The output takes the size of the drawn layout and has an alpha channel.
            Bitmap outputBitmap = Bitmap.createBitmap(collageLayoutBitmap.getWidth(),
                    collageLayoutBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(outputBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            canvas.drawBitmap(collageLayoutBitmap, 0, 0, paint);

            // The layout bitmap is recycled as soon as it is copied onto the output, to release
            // its memory early; the overlay bitmap gets the same treatment below.
            if (!collageLayoutBitmap.isRecycled())
                collageLayoutBitmap.recycle();

            // draw the content overlay
            Bitmap textBitmap = loadBitmapFromView(mContentRootView);
            if (textBitmap != null) {
                canvas.drawBitmap(textBitmap, 0, 0, paint);

                if (!textBitmap.isRecycled())
                    textBitmap.recycle();
            }

            System.gc();
            return outputBitmap;
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public void finish() {
        // Releases the frame's images with true when leaving the screen; after a failed build
        // mPhotoLayout is null and there is nothing to release.
        if (mPhotoLayout != null)
            mPhotoLayout.recycleImages(true);

        super.finish();
    }

    @Override
    public void onChangeActionClick(PhotoItemView selectedItemImageView) {
        mSelectedItemImageView = selectedItemImageView;
        requestPhoto();
    }

    @Override
    public void onChangeBackgroundActionClick(BackgroundItem selectedBgItem) {
        // The background action keeps the current selection, so the requested photo lands in
        // whichever cell was selected before.
        requestPhoto();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance(MyFamilyFramesActivity.this).logEvent("Family_Frames_Editing_Screen");
        recycler_viewFilters = findViewById(R.id.recyclerViewFilters);
        setUpBottomBar();
        setBottomCollageOption();
    }

    @Override
    public void onDataReceived(@Nullable CollageLayout selectedCollagelLayout) {
        mSelectedTemplateItem = selectedCollagelLayout;
        mSelectedTemplateItem.setSelected(true);

        // Without stored paths, the cells keep whatever paths the template already holds.
        if (extraImagePaths != null) {
            // Only as many paths as the template has cells are used. With 5 paths and 3 cells the
            // first 3 are used. With 2 paths and 4 cells, two cells are filled and the rest start
            // empty.
            int maxCellCount = Math.min(extraImagePaths.size(),
                    mSelectedTemplateItem.getCells().size());

            for (int i = 0; i < maxCellCount; i++) {
                mSelectedTemplateItem.getCells().
                        get(i).imagePath = extraImagePaths.get(i);

                Log.d("TAG_C", "onCreate:   " + i + "  " + extraImagePaths.get(i) + "   :  " + extraImagePaths.size());
            }
            // The templates are shared: a cell may still hold a photo of an earlier frame.
            for (int i = maxCellCount; i < mSelectedTemplateItem.getCells().size(); i++) {
                mSelectedTemplateItem.getCells().get(i).imagePath = null;
            }
        }
        buildLayout(selectedCollagelLayout);
    }

    @Override
    public void onEditActionClick(PhotoItemView selectedItemImageView) {
        mSelectedItemImageView = selectedItemImageView;

    }

    @Override
    public void onImageTabClick(PhotoItemView selectedItemImageView) {

        // An empty cell is selected and a photo is requested at once; the options panel opens only
        // for a cell that already has an image.
        if (selectedItemImageView.getImage() == null) {
            mSelectedItemImageView = selectedItemImageView;
            requestPhoto();

        } else {
            // The filter previews belong to the previous cell, so they are hidden when another
            // cell is tapped; tapping the same cell leaves them as they are.
            if (selectedItemImageView != mSelectedItemImageView)
                filterList.setVisibility(View.GONE);

            mSelectedItemImageView = selectedItemImageView;
            optionsLayout.setVisibility(View.VISIBLE);
            layoutText.setVisibility(View.GONE);
            setCurrentEdit();
            // Rebuilds the previews from this cell's image and its stored filter choice.
            setFilterList();
        }
    }

    @Override
    protected void resultBackground(Uri uri) {
        // The picked Uri is copied through FileCopier and the cell loads the copy's path; with no
        // selected cell the result is dropped.
        if (mSelectedItemImageView != null)
            mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, uri));
    }

    @Override
    protected void resultEditImage(Uri uri) {


        if (mSelectedItemImageView != null) {

            // The path goes to this cell's place in the stored paths, from which onDataReceived
            // fills the cells in order; places before it that hold no path yet stay empty.
            int cellIndex = mSelectedTemplateItem.getCells().indexOf(mSelectedItemImageView.getPhotoItem());
            // With cellIndex 3 and one stored path, nulls are added at 1 and 2 and the new path is
            // appended at 3; with cellIndex 0 and two stored paths, entry 0 is replaced.
            while (extraImagePaths.size() < cellIndex)
                extraImagePaths.add(null);
            if (cellIndex < extraImagePaths.size())
                extraImagePaths.set(cellIndex, FileCopier.copyFile(this, uri));
            else
                extraImagePaths.add(FileCopier.copyFile(this, uri));

            mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, uri));

        }
    }

    @Override
    protected void resultFromPhotoEditor(Uri uri) {
        if (mSelectedItemImageView != null) {
            // The copy's path is set on the cell, and the editor's Uri is then also loaded into it
            // directly.
            mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, uri));
            mSelectedItemImageView.setImageURI(uri);
        }
    }

}

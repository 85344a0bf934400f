/*
 * Runs the grid-collage editor on top of the shared frame-editor base. The base's onCreate calls
 * selectTemplate before this class's onCreate body runs, so the layouts list is already filled
 * when it is handed to TemplateAdapter, and buildLayout runs later, once the container has a size.
 * mSelectedItemImageView is the cell that every option button, picker result and filter choice
 * acts on. Taps on cells arrive through the PhotoLayout callbacks, and choosing a layout in the
 * list rebuilds the picture through onDataReceived.
 */
package com.lorneto.ixvetec.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.UnaryOperator;

import analytics.AnalyticsTracker;
import app.adapters.TemplateAdapter;
import app.collage.CollageLibrary;
import app.collage.layout.CollageLayout;
import app.filter.FilterAdapter;
import app.filter.FilterPreset;
import app.garnerix.BitmapCache;
import app.garnerix.FileCopier;
import background.BackgroundItem;
import collageview.PhotoItemView;
import collageview.PhotoLayout;
import com.lorneto.ixvetec.R;
import com.lorneto.ixvetec.utils.bottomNavigation.NiceBottomBar;
import constants.IntentExtraKeys;

/**
 * Grid-collage editor: the layouts from assets/collage with as many cells as photos were picked,
 * listed with TemplateAdapter; the chosen one shows the photos in its cells on a white square.
 * A tap on a photo opens its options (rotate, flip, change, reset, filters), a tap on an empty
 * cell asks for a photo; the bottom bar shows the layouts, adds a sticker or a text.
 */
public class MyCollagesActivity extends MyBaseFramesCollagesActivity implements
        PhotoLayout.OnQuickActionClickListener, TemplateAdapter.PreviewListener {

    /**
     * Layouts whose cell count equals the number of picked photos; filled once by selectTemplate
     * and shown by the layout list.
     */
    private final ArrayList<CollageLayout> layouts = new ArrayList<>();
    private PhotoLayout mPhotoLayout;
    private PhotoItemView mSelectedItemImageView;
    private View optionsLayout;
    private RecyclerView filterList;
    private RecyclerView layoutList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collages;
    }

    /** The first of the layouts with one cell per picked photo. */
    @Override
    protected CollageLayout selectTemplate() {
        // The library returns plain objects, so each one is cast. If no layout has the right
        // number of cells, null is returned; the base then skips fillCells and buildLayout,
        // mPhotoLayout stays null and saving returns at once.
        for (Object layout : CollageLibrary.loadCollagesFromAssets(this)) {
            if (((CollageLayout) layout).getCells().size() == extraImagePaths.size()) {
                layouts.add((CollageLayout) layout);
            }
        }
        return layouts.isEmpty() ? null : layouts.get(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance(this).logEvent("Collage_Editing_Screen");
        layoutList = findViewById(R.id.recyclerViewLayouts);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the same list object that selectTemplate filled, so it shows the
        // layouts with one cell per photo.
        layoutList.setAdapter(new TemplateAdapter(this, layouts, this, 0));

        ArrayList<Integer> buttons = new ArrayList<>();
        buttons.add(1);
        buttons.add(2);
        NiceBottomBar bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setNonActiveList(buttons);
        bottomBar.setBottomBarCallback(position -> {
            // Position 0 toggles the layout list, position 1 asks StickersActivity for a sticker
            // (handled in the base's onActivityResult), and any other position adds a new text.
            if (position == 0) {
                layoutList.setVisibility(layoutList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else if (position == 1) {
                startActivityForResult(new Intent(this, StickersActivity.class).putExtra(IntentExtraKeys.EXTRA_PICK_STICKER, true), IntentExtraKeys.REQUEST_CODE_STICKER);
            } else {
                showNewTextDialog();
            }
        });
        setOptions();
    }

    private void setOptions() {
        optionsLayout = findViewById(R.id.collageOptionsLayout);
        filterList = findViewById(R.id.filterRecyclerView);
        // The empty listener makes the options panel consume its own taps, so they do not fall
        // through to views behind it.
        optionsLayout.setOnClickListener(view -> {
        });
        // A tap on the container outside the photos closes the options and ends any sticker or
        // text edit.
        mContainerLayout.setOnClickListener(view -> {
            optionsLayout.setVisibility(View.GONE);
            setCurrentEdit();
        });
        findViewById(R.id.collageOptionsClose).setOnClickListener(view -> optionsLayout.setVisibility(View.GONE));
        findViewById(R.id.rotateLeft).setOnClickListener(view -> editSelected(bitmap -> rotate(bitmap, -90)));
        findViewById(R.id.rotateRight).setOnClickListener(view -> editSelected(bitmap -> rotate(bitmap, 90)));
        findViewById(R.id.flipHorizontal).setOnClickListener(view -> editSelected(this::createFlippedHorizontallyBitmap));
        findViewById(R.id.flipVertical).setOnClickListener(view -> editSelected(this::createFlippedVerticallyBitmap));
        findViewById(R.id.changeImage).setOnClickListener(view -> pickImageFromGallery());
        findViewById(R.id.resetImage).setOnClickListener(view -> {
            mSelectedItemImageView.reset();
            filterList.setVisibility(View.GONE);
        });
        findViewById(R.id.showFilters).setOnClickListener(view -> filterList.setVisibility(View.VISIBLE));
    }

    /** Applies the change to the shown photo and to its cached original alike. */
    private void editSelected(UnaryOperator<Bitmap> change) {
        // The untouched copy is cached under the photo path plus this suffix. Changing the cached
        // copy too keeps a rotation or flip when a filter is applied later. The interstitial is
        // passed no intent, so nothing starts after it.
        String key = mSelectedItemImageView.getPhotoItem().imagePath + "orignal";
        BitmapCache.getInstance().putBitmap(key, change.apply(BitmapCache.getInstance().getBitmap(key)));
        mSelectedItemImageView.setImage(change.apply(mSelectedItemImageView.getImage()));
        filterList.setVisibility(View.GONE);
        getAdmobInterstitial(null);
    }

    /**
     * A quarter turn swaps the sides, so a 100x200 photo comes back 200x100.
     */
    private Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The filter previews use a small copy of the photo: 800x600 is scaled by min(200/800,
     * 200/600) = 0.25 to 200x150.
     */
    private void setFilterList() {
        FilterAdapter adapter = new FilterAdapter(this, new FilterPreset().createGroups(),
                resize(mSelectedItemImageView.getImage(), 200, 200), (preset, childPos, parentPos) -> {
            // The chosen positions are stored on the cell, and selectItem reads them back, so
            // reopening a photo highlights its current filter.
            mSelectedItemImageView.setmFilterCtgParentPos(parentPos);
            mSelectedItemImageView.setmFilterCtgChildPos(childPos);
            mSelectedItemImageView.setImageFilter(preset);
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(manager);
        filterList.setAdapter(adapter);
        adapter.selectItem(mSelectedItemImageView.getmFilterCtgChildPos(), mSelectedItemImageView.getmFilterCtgParentPos());
        adapter.setLayoutManager(manager);
    }

    @Override
    public void onPreviewTemplateClick(CollageLayout template) {
        onDataReceived(template);
    }

    @Override
    protected void buildLayout(CollageLayout collageLayout) {
        // Releases the old layout's images before a new template replaces it.
        if (mPhotoLayout != null) {
            mPhotoLayout.recycleImages(false);
        }
        Bitmap background = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.WHITE);
        // An aspect of 1:1 gives the largest square in the container: for 1080x1500 the scale is
        // min(1080, 1500) = 1080, so the square is 1080x1080.
        int[] size = calculateThumbnailSize(1, 1);
        mPhotoLayout = new PhotoLayout(this, collageLayout.getCells(), background);
        mPhotoLayout.setQuickActionClickListener(this);
        mPhotoLayout.build(size[0], size[1], mOutputScale);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size[0], size[1]);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // mContentRootView must be detached before it is added again, because a view cannot have
        // two parents. Removing everything first lets the stickers and texts carry over to each
        // new layout.
        mContainerLayout.removeAllViews();
        mContainerLayout.addView(mPhotoLayout, params);
        // Same size and centring as the photos, so the overlay drawn at 0,0 in createOutputImage
        // lands on the right place.
        mContainerLayout.addView(mContentRootView, params);
        // Until a cell is tapped, the options act on the first cell.
        mSelectedItemImageView = mPhotoLayout.getPhotoItemView(0);
        progressDialog.dismiss();
    }

    @Override
    public Bitmap createOutputImage() {
        if (mPhotoLayout == null) {
            return null;
        }
        // Ending the edit first keeps the sticker handles out of the saved overlay.
        setCurrentEdit();
        Bitmap output = mPhotoLayout.createImage();
        Bitmap overlay = loadBitmapFromView(mContentRootView);
        if (overlay != null) {
            new Canvas(output).drawBitmap(overlay, 0, 0, null);
            overlay.recycle();
        }
        return output;
    }

    @Override
    public void finish() {
        if (mPhotoLayout != null) {
            mPhotoLayout.recycleImages(true);
        }
        super.finish();
    }

    @Override
    public void onImageTabClick(PhotoItemView photoItemView) {
        // Switching to another photo hides the filter list, which still shows the previous photo's
        // previews.
        if (photoItemView != mSelectedItemImageView) {
            filterList.setVisibility(View.GONE);
        }
        mSelectedItemImageView = photoItemView;
        // An empty cell has no options; it asks the picker for a photo, and resultEditImage puts
        // that photo into this cell.
        if (photoItemView.getImage() == null) {
            requestPhoto();
            return;
        }
        optionsLayout.setVisibility(View.VISIBLE);
        setCurrentEdit();
        setFilterList();
    }

    @Override
    public void onChangeActionClick(PhotoItemView photoItemView) {
        // Remembers the cell so that the picker's result replaces this photo and not the last
        // selected one.
        mSelectedItemImageView = photoItemView;
        requestPhoto();
    }

    @Override
    public void onEditActionClick(PhotoItemView photoItemView) {
        mSelectedItemImageView = photoItemView;
    }

    @Override
    public void onChangeBackgroundActionClick(BackgroundItem backgroundItem) {
    }

    @Override
    protected void resultBackground(Uri uri) {
        // The "change" option reaches here from the gallery. The picked photo is copied to a file,
        // and its path replaces the selected cell's photo.
        mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, uri));
    }

    @Override
    protected void resultEditImage(Uri uri) {
        mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, uri));
    }

    @Override
    protected void resultFromPhotoEditor(Uri uri) {
        mSelectedItemImageView.setImagePath(FileCopier.copyFile(this, uri));
    }
}

/*
 * Builds a free-style collage from image files. Each path comes from the application's selected
 * list or from the photo picker, is decoded and capped at 1800 pixels, then becomes a StickerView
 * in the collage layout. Tapping a sticker makes it the one in edit state (mCurrentView) and opens
 * the options panel, whose stroke seek bar, stroke colour dialog and filter list all act on that
 * sticker. Backgrounds come from the "background" asset folder or a colour picker, and a ratio
 * choice changes the collage's dimension ratio. Saving draws the collage on the UI thread, writes
 * a PNG in a background task and opens the preview through showAds.
 */
package com.lorneto.ixvetec.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity;
import com.lorneto.ixvetec.utils.bottomNavigation.NiceBottomBar;

import app.adapters.BackgroundAdapter;
import app.adapters.RatioAdapter;
import colorpicker.ColorPicker;
import colorpicker.builder.ColorPickerBuilder;
import app.filter.FilterAdapter;
import app.filter.FilterPreset;
import app.garnerix.DialogHelper;
import app.garnerix.FileNameGenerator;
import ads.InterstitialAdManager;
import com.lorneto.ixvetec.R;
import app.sticker.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FreeStyleCollageActivity extends AdaptiveBannerActivity {

    /**
     * Request code for the picker launched by bottom-bar item 2; onActivityResult only adds an
     * image when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_ADD_PHOTO = 199;
    private final int mBackgroundColor = Color.WHITE;
    /**
     * Tab last shown (0 or 1), so the bar can be set back to it after item 2 opens the picker
     * instead of switching panels.
     */
    private int mSelected = 0;
    /**
     * Built on the first back press and reused on later ones.
     */
    private Dialog mExitDialog;
    /**
     * Set in onPreExecute of the save task and compressed in doInBackground, so it carries the
     * drawn collage between the two phases.
     */
    public Bitmap image;
    private InterstitialAdManager admobInterstitial;
    private RelativeLayout layoutCollage;
    private ConstraintLayout collageContainer;
    private SeekBar seekbarStroke;
    /**
     * Sticker last put in edit state, or null until one is tapped; the stroke seek bar, the stroke
     * colour dialog and the filter list all write to it.
     */
    private StickerView mCurrentView;
    private LinearLayout lnOptionsFeature;

    /**
     * Wraps the bitmap in a sticker that fills the collage and starts out of
     * edit state. Later stickers are added as later children, so they draw over earlier ones.
     */
    private void addCollageImage(final Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDeleteClick() {
                // The options panel is hidden with the sticker because its controls belonged to
                // the deleted view.
                FreeStyleCollageActivity.this.layoutCollage.removeView(stickerView);
                Log.d("TAG_sticker", "onDeleteClick: ");
                FreeStyleCollageActivity.this.lnOptionsFeature.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEdit(StickerView stickerView) {
            }

            @Override
            public void onTop(StickerView stickerView) {
                Log.d("TAG_sticker", "onTop: ");
            }

            @Override
            public void onTabStickers(StickerView stickerView) {
                Log.d("TAG_sticker", "onTabStickers: ");
                // Runs when a different sticker is tapped, or when the current one is tapped while
                // out of edit state; tapping the sticker already being edited changes nothing. For
                // example, the first tap with mCurrentView null passes on the first clause.
                if (stickerView != FreeStyleCollageActivity.this.mCurrentView || (FreeStyleCollageActivity.this.mCurrentView != null && !FreeStyleCollageActivity.this.mCurrentView.isInEdit())) {
                    if (FreeStyleCollageActivity.this.mCurrentView != null) {
                        // The previous sticker leaves edit state first, so at most one sticker is
                        // edited at a time.
                        FreeStyleCollageActivity.this.mCurrentView.setInEdit(false);
                    }
                    FreeStyleCollageActivity.this.mCurrentView = stickerView;
                    FreeStyleCollageActivity.this.mCurrentView.setInEdit(true);
                    Log.d("TAG_sticker", "onEdit: ");
                    lnOptionsFeature.setVisibility(View.VISIBLE);
                    // mCurrentView already points at the tapped sticker, so the seek bar listener
                    // fired by a progress change writes this width back to the same sticker, not
                    // the previous one.
                    seekbarStroke.setProgress((int) stickerView.getmStrokWitdh());
                    // The filter list is rebuilt for each newly selected sticker from its own
                    // original bitmap and saved filter positions.
                    setUpFilters();
                }
            }
        });
        RelativeLayout.LayoutParams sticker_Lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.layoutCollage.addView(stickerView, sticker_Lp);
        stickerView.setInEdit(false);
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete only removes a
     * directory once it is empty.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File delete : fileOrDirectory.listFiles()) {
                deleteRecursive(delete);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * forBackground true recolours the collage background; false recolours the stroke of the selected
     * sticker, and does nothing if none is selected.
     */
    private void getBackgroundColorDialog(boolean forBackground) {
        // A null intent passed to showAds only shows the ad and starts nothing. This happens on
        // each colour change in the picker and again on OK.
        ColorPickerBuilder.with(this).initialColor(getColor(R.color.defaultColor)).setTitle("Choose color").setStyle(ColorPicker.Style.FLOWER).setDensity(12).setOnColorSelectedListener(selectedColor -> {
            showAds(null);
        }).setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
            if (forBackground) {
                this.layoutCollage.setBackgroundColor(selectedColor);
            } else if (this.mCurrentView != null) {
                this.mCurrentView.setmStrokeColor(selectedColor);
                this.mCurrentView.setmColorPostions(-1);
            }
            showAds(null);
        }).setNegativeButton("cancel", (dialog, which) -> {

        }).build().show();
    }

    /**
     * The view must already be laid out, because createBitmap throws when the width or height is
     * 0. Without a background the canvas is filled white, so the PNG has no transparent
     * areas.
     */
    public static Bitmap getBitMapFromView(View rootView) {
        Bitmap returnedBitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = rootView.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        rootView.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returns asset file names under "background", or an empty array when listing throws, so the
     * adapter then gets no items.
     */
    private String[] getBackgroundList() {
        String[] filePathStrings = new String[0];
        try {
            filePathStrings = getAssets().list("background");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePathStrings;
    }

    private void init() {
        // Item 2 is marked non-active because it launches the picker rather than showing a panel.
        final ArrayList<Integer> non_active = new ArrayList<>();
        non_active.add(2);

        NiceBottomBar niceBottomBar = findViewById(R.id.bottomBar);
        niceBottomBar.setActiveItem(0);
        niceBottomBar.setNonActiveList(non_active);
        niceBottomBar.setBottomBarCallback(item -> {
            switch (item) {
                case 0:
                    mSelected = 0;
                    findViewById(R.id.firstTabPanel).setVisibility(View.VISIBLE);
                    findViewById(R.id.secondTabPanel).setVisibility(View.INVISIBLE);
                    showAds(null);
                    break;
                case 1:
                    mSelected = 1;

                    findViewById(R.id.firstTabPanel).setVisibility(View.INVISIBLE);
                    findViewById(R.id.secondTabPanel).setVisibility(View.VISIBLE);
                    showAds(null);

                    break;
                case 2:
                    Intent photoPickerIntent = new Intent(FreeStyleCollageActivity.this,
                            SelectPhotoActivity.class).putExtra("isResult", true);
                    startActivityForResult(photoPickerIntent, REQUEST_ADD_PHOTO);
                    // The bar is set back to the last panel tab, so item 2 never stays
                    // highlighted.
                    niceBottomBar.setActiveItem(mSelected);
                    break;
            }
        });
        findViewById(R.id.saveButton).setOnClickListener(view -> {
            // Children of the collage are the stickers, so this blocks saving an empty collage.
            if (layoutCollage.getChildCount() > 0) {
                asyncSaveShare();
            } else {
                Toast.makeText(this, "Please add at least one image",Toast.LENGTH_SHORT).show();
            }
        });


        initSubOption();
    }

    private void initSubOption() {

        // The empty listener makes the panel clickable, so taps on it are consumed there instead
        // of reaching views beneath it.
        findViewById(R.id.optionsFeatureLayout).setOnClickListener(view -> {

        });
        findViewById(R.id.strokeColorButton).setOnClickListener(view -> {

            getBackgroundColorDialog(false);
        });


        seekbarStroke = findViewById(R.id.strokeSeekBar);

        seekbarStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mCurrentView != null) {
                    // fromUser is ignored, so calls to setProgress from code also change the
                    // selected sticker's stroke width.
                    mCurrentView.setmStrokWitdh(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void setUpBackgrounds() {
        RecyclerView recyclerView = findViewById(R.id.backgroundList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, getBackgroundList(), index -> {
            Bitmap bitmap = null;
            // The clicked index is looked up in a fresh listing, so it relies on both listings
            // returning names in the same order. If decoding fails, bitmap stays null.
            try (InputStream in = getAssets().open("background/" + getBackgroundList()[index])) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            layoutCollage.setBackground(new BitmapDrawable(getResources(), bitmap));
            showAds(null);
        });
        ((RecyclerView) findViewById(R.id.backgroundList)).setAdapter(backgroundAdapter);

        findViewById(R.id.backgroundColorButton).setOnClickListener(v -> ColorPickerBuilder.with(this).setTitle("Choose color").initialColor(Color.WHITE).setStyle(ColorPicker.Style.FLOWER).setDensity(12).setOnColorSelectedListener(selectedColor -> {
        }).setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
            layoutCollage.setBackgroundColor(selectedColor);
            // Clears the adapter's highlighted image, since a plain colour now replaces it.
            backgroundAdapter.setSelectedPosition(-1);
            showAds(null);
        }).setNegativeButton("cancel", (dialog, which) -> {
            showAds(null);
        }).build().show());

    }

    // Scales to the given height, keeping the aspect ratio, with the width capped at 200
    private Bitmap resize(Bitmap bitmap, int maxHeight) {
        if (maxHeight > 0) {
            float ratioBitmap = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            float ratioMax = 200.0f / (float) maxHeight;
            int finalWidth;
            int finalHeight = maxHeight;
            // Example with maxHeight 200: an 800x600 bitmap has ratio 1.33, not below 1.0, so it
            // becomes 200x150; a 300x600 bitmap (ratio 0.5) becomes 100x200. When maxHeight is 0
            // or less, the bitmap is returned unchanged.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) (200.0f / ratioBitmap);
                finalWidth = 200;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
        }
        return bitmap;
    }

    /**
     * ratio is a ConstraintLayout dimension ratio string such as "16:9". The set is cloned first so
     * the other constraints of the container are kept when it is applied.
     */
    private void setRatio(String ratio) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(collageContainer);
        constraintSet.setDimensionRatio(layoutCollage.getId(), ratio);
        constraintSet.applyTo(collageContainer);
    }

    /**
     * Needs a non-null mCurrentView; it is only called from onTabStickers after that field is set.
     */
    private void setUpFilters() {
        // Filter previews use a copy of at most 200 pixels on each side instead of the full image.
        Bitmap myBitmap = resize(mCurrentView.getmOrignalBitmap(), 200);
        RecyclerView rf = findViewById(R.id.filterList);
        rf.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FilterAdapter filterAdapter = new FilterAdapter(this, new FilterPreset().createGroups(), myBitmap, new FilterAdapter.OnFilterClickListener() {
            @Override
            public void OnFilterClick(FilterPreset Filter, int selectedfilter, int selectedcategory) {
                // The category and filter positions are stored on the sticker so that reselecting
                // it highlights the same filter through selectItem.
                FreeStyleCollageActivity.this.mCurrentView.setmFilterCtgParentPos(selectedcategory);
                mCurrentView.setmFilterCtgChildPos(selectedfilter);
                mCurrentView.setImageFilter(Filter);
                showAds(null);
            }
        });
        rf.setAdapter(filterAdapter);
        filterAdapter.selectItem(mCurrentView.getmFilterCtgChildPos(), mCurrentView.getmFilterCtgParentPos());
        filterAdapter.setLayoutManager((LinearLayoutManager) rf.getLayoutManager());
    }

    private void setUpRatios() {
        RecyclerView rf = findViewById(R.id.ratioList);
        rf.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each ratio chosen in the list is passed as its ratio string to setRatio.
        RatioAdapter ratioAdapter = new RatioAdapter(this::setRatio);
        rf.setAdapter(ratioAdapter);
    }

    protected void asyncSaveShare() {
        final AsyncTask<Void, Void, Void> share = new AsyncTask<Void, Void, Void>() {
            Dialog dialog;
            String errMsg;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The edited sticker leaves edit state before the view is drawn, so the saved
                // image shows it the way unselected stickers appear.
                if (FreeStyleCollageActivity.this.mCurrentView != null) {
                    FreeStyleCollageActivity.this.mCurrentView.setInEdit(false);
                }
                dialog = ProgressDialog.show(FreeStyleCollageActivity.this, getString(R.string.progressTitle), getString(R.string.progressMessage));
                // The collage is drawn here, on the UI thread that lays out and draws its views;
                // only the PNG is written in the background.
                try {
                    image = FreeStyleCollageActivity.getBitMapFromView(layoutCollage);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    errMsg = e.toString();
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Nothing is written when the collage could not be drawn.
                if (errMsg != null) {
                    return null;
                }
                try {
                    // Colons are replaced so the generated name holds none, and ".png" matches the
                    // compression format.
                    String passedDate = FileNameGenerator.generate().replaceAll(":", "-").concat(".png");
                    // The temp folder is deleted and recreated on each save, so it only ever holds
                    // the newest collage.
                    File file = new File(getFilesDir() + File.separator + "GarneRix_temp" + File.separator);
                    if (file.exists()) {
                        deleteRecursive(file);
                    }
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File f = new File(file, passedDate);
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        // A false return from compress is turned into an exception, so errMsg is
                        // set and the preview is not opened.
                        if (!image.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                            throw new IOException("The PNG could not be written");
                        }
                    }
                    // The saved path is left in a static field of another activity rather than in
                    // the intent extras.
                    MyBaseFramesCollagesActivity.newFilePath = f.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = e.toString();
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                    errMsg = e2.toString();
                }


                return null;
            }

            @Override
            @SuppressLint({"StaticFieldLeak"})
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                dialog.dismiss();
                // A failed save leaves the collage on screen instead of opening the preview with
                // an earlier file.
                if (errMsg != null) {
                    return;
                }
                Intent in = new Intent(FreeStyleCollageActivity.this, SavePreviewActivity.class);
                in.putExtra("flag", true);
                // With a non-null intent, showAds starts the preview and finishes this activity
                // from the interstitial callback.
                runOnUiThread(() -> showAds(in));
            }
        };
        // The thread pool executor lets the save run without waiting behind other AsyncTasks on
        // the default serial executor.
        share.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The picker returns the path under the same "isResult" key used
        // for the request flag.
        if (REQUEST_ADD_PHOTO == requestCode && resultCode == RESULT_OK) {
            addImage(intent.getStringExtra("isResult"));
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    @Override
    protected void onActivtyBackpress() {
        // Only one dialog is shown at a time; repeated back presses while it is visible do
        // nothing.
        if (mExitDialog == null) {
            mExitDialog = DialogHelper.createConfirmDialog(this, false, new DialogHelper.DialogListener() {
                @Override
                public void onCancelButtonOnClick() {
                    FreeStyleCollageActivity.this.showAds(null);
                }

                @Override
                public void onOKButtonOnClick() {
                    Intent intent = new Intent(FreeStyleCollageActivity.this, HomeActivity.class);
                    // CLEAR_TOP returns to an existing HomeActivity and removes the activities
                    // above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    FreeStyleCollageActivity.this.showAds(intent);
                }
            });
            mExitDialog.show();
        } else if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_style_collage);
        admobInterstitial = new InterstitialAdManager();
        FrameLayout topFrame = findViewById(R.id.topAdFrame);
        FrameLayout bottomFrame = findViewById(R.id.bottomAdFrame);
        getAdmobAds(topFrame,bottomFrame,false);
        layoutCollage = findViewById(R.id.collageLayout);


        collageContainer = findViewById(R.id.collageContainer);

        lnOptionsFeature = findViewById(R.id.optionsFeatureLayout);

        // A tap on the container outside the stickers ends editing and hides the panel, but
        // mCurrentView keeps its value.
        collageContainer.setOnClickListener(v -> {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            lnOptionsFeature.setVisibility(View.INVISIBLE);
        });
        ArrayList<String> myModelArrayList = ((MyApplication) getApplicationContext()).getSelectedImages();

        // Images are added in list order, so later ones are drawn above earlier ones.
        for (int i = 0; i < myModelArrayList.size(); i++) {
            addImage(myModelArrayList.get(i));
        }

        setUpBackgrounds();
        setUpRatios();
        init();
    }

    public void onclickBack(View view) {
        onActivtyBackpress();
    }

    /**
     * A null intent only shows the ad. A non-null one is started and this activity is finished
     * inside the callback given to the interstitial manager.
     */
    public void showAds(Intent intent) {
        admobInterstitial.showInterstitial(this, () -> {
            if (intent != null) {
                startActivity(intent);
                finish();
            }
        });
    }

    private void addImage(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A file that is not an image is not added.
            if (bitmap == null) {
                return;
            }
            // Both sides must exceed 1800. A 4000x1000 image keeps its size, while 3600x2400 is
            // scaled.
            if (bitmap.getHeight() > 1800 && bitmap.getWidth() > 1800) {
                addCollageImage(resize(bitmap));
            } else {
                addCollageImage(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the bitmap inside 1800x1800 and keeps its aspect ratio. For example, 3600x2400 has
     * ratio 1.5, which is not below 1.0, so the width stays 1800 and the height becomes 1800/1.5 =
     * 1200.
     */
    private Bitmap resize(Bitmap bitmap) {

        int maxWidth = 1800;
        int maxHeight = 1800;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float ratioBitmap = (float) width / (float) height;
        float ratioMax = (float) maxWidth / (float) maxHeight;

        int finalWidth = maxWidth;
        int finalHeight = maxHeight;
        if (ratioMax > ratioBitmap) {
            finalWidth = (int) ((float) maxHeight * ratioBitmap);
        } else {
            finalHeight = (int) ((float) maxWidth / ratioBitmap);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
        return bitmap ;
    }
}

package com.lorneto.ixvetec.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ads.InterstitialAdManager;
import app.collage.layout.CollageLayout;
import app.frames.TemplateBottomSheet;
import app.garnerix.BitmapLoader;
import app.garnerix.FileNameGenerator;
import app.garnerix.ImageUtils;
import app.sticker.StickerView;
import app.sticker.TextEditor;
import app.sticker.TextInputDialog;
import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.R;
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity;
import constants.IntentExtraKeys;
import ixvetec.text.TextEditorHelper;

/**
 * Base of the frame editors and the grid-collage editor. The subclass layout includes
 * frames_editor_top (back, save, banner) and frames_editor_text_panel (templateLayout with
 * imgBackTem and the text colours of layoutText) and has a RelativeLayout containerLayout, with
 * the panels (editorPanels) laid over its bottom. The
 * base takes the picked photos, chooses the template, puts the photos into its cells and calls
 * buildLayout once the container is laid out; stickers and texts go into mContentRootView, which
 * the subclass lays over its PhotoLayout. Save renders createOutputImage() into a PNG in
 * filesDir/GarneRix_temp and opens the save preview.
 */
public abstract class MyBaseFramesCollagesActivity extends AdaptiveBannerActivity implements TemplateBottomSheet.TemplateCallback {

    /** The last saved picture, shown and shared by SavePreviewActivity. */
    public static String newFilePath;

    protected View imgBackTem;
    protected View templateLayout;
    protected View layoutText;
    protected RelativeLayout mContainerLayout;
    /** Stickers and texts; not clickable, so taps beside them reach the cells below. */
    protected ViewGroup mContentRootView;
    /** How much larger than on screen the picture is saved. */
    protected float mOutputScale = 1f;
    protected Dialog progressDialog;
    protected CollageLayout mSelectedTemplateItem;
    protected List<String> mSelectedPhotoPaths = new ArrayList<>();
    /** The picked photos (a copy: the picker clears the shared list when it opens again). */
    protected ArrayList<String> extraImagePaths;

    private final InterstitialAdManager admobInterstitial = new InterstitialAdManager();
    private StickerView mCurrentView;

    protected abstract int getLayoutId();

    protected abstract void buildLayout(CollageLayout collageLayout);

    public abstract Bitmap createOutputImage();

    /** A photo from the gallery (pickImageFromGallery). */
    protected abstract void resultBackground(Uri uri);

    /** A photo from the photo editor; no screen here starts the editor for a result. */
    protected abstract void resultFromPhotoEditor(Uri uri);

    /** A photo from the app's picker (requestPhoto). */
    protected abstract void resultEditImage(Uri uri);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        imgBackTem = findViewById(R.id.imgBackTem);
        templateLayout = findViewById(R.id.templateLayout);
        layoutText = findViewById(R.id.layoutText);
        mContainerLayout = findViewById(R.id.containerLayout);
        mContentRootView = new RelativeLayout(this);
        getAdmobAds(findViewById(R.id.bannerContainer), null, false);
        findViewById(R.id.btnBack).setOnClickListener(v -> onActivtyBackpress());
        findViewById(R.id.btnSave).setOnClickListener(v -> saveImage());
        findViewById(R.id.editTextButton).setOnClickListener(v -> {
            if (mCurrentView instanceof TextEditor) {
                showTextDialog((TextEditor) mCurrentView);
            }
        });
        for (int id : new int[]{R.id.fontColorPicker, R.id.strokeColorPicker, R.id.backgroundColorPicker, R.id.shadowColorPicker}) {
            findViewById(id).setOnClickListener(v -> {
                if (mCurrentView instanceof TextEditor) {
                    TextEditorHelper.showColorPicker(this, (TextEditor) mCurrentView, (ImageView) v);
                }
            });
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.progressMessage));
        dialog.setCancelable(false);
        progressDialog = dialog;

        extraImagePaths = new ArrayList<>(((MyApplication) getApplication()).getSelectedImages());
        mSelectedTemplateItem = selectTemplate();
        if (mSelectedTemplateItem != null) {
            fillCells(mSelectedTemplateItem);
        }
        mContainerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mContainerLayout.getWidth() == 0 || mContainerLayout.getHeight() == 0) {
                    return;
                }
                mContainerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mOutputScale = ImageUtils.calculateOutputScaleFactor(mContainerLayout.getWidth(), mContainerLayout.getHeight());
                if (mSelectedTemplateItem != null) {
                    buildLayout(mSelectedTemplateItem);
                }
            }
        });
        View panels = findViewById(R.id.editorPanels);
        View.OnLayoutChangeListener fit = (v, l, t, r, b, oldL, oldT, oldR, oldB) -> fitAbove(panels);
        panels.addOnLayoutChangeListener(fit);
        mContainerLayout.addOnLayoutChangeListener(fit);
    }

    /**
     * The picture is built for the whole container; while the panels take the container's bottom,
     * it is shown smaller in the space above them, so that none of it lies under them.
     */
    private void fitAbove(View panels) {
        float free = mContainerLayout.getHeight() - panels.getHeight();
        for (int i = 0; i < mContainerLayout.getChildCount(); i++) {
            View child = mContainerLayout.getChildAt(i);
            if (child.getHeight() > 0) {
                float scale = Math.min(1f, free / child.getHeight());
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationY(free / 2f - child.getTop() - child.getHeight() / 2f);
            }
        }
    }

    /**
     * The frame template chosen in the template browser or sheet: HomeActivity.FRAME_TYPE is its
     * category, FRAME_POSITION its place in that category's list. A category list (which sets only
     * FRAME_TYPE) may leave a position from another category, so it is kept within the list. The
     * family list ("isFamily") asks instead for the first template with as many slots as the count
     * chosen there.
     */
    protected CollageLayout selectTemplate() {
        List<List<CollageLayout>> byCategory = new TemplateBottomSheet().getTemplatesByCategory();
        if (getIntent().getBooleanExtra("isFamily", false)) {
            int count = getIntent().getIntExtra("count", extraImagePaths.size());
            for (CollageLayout template : byCategory.get(0)) {
                if (template.getCells().size() == count) {
                    return template;
                }
            }
        }
        List<CollageLayout> templates = byCategory.get(HomeActivity.FRAME_TYPE);
        return templates.get(Math.min(HomeActivity.FRAME_POSITION, templates.size() - 1));
    }

    /**
     * The picked photos go into the cells in order; cells beyond them start empty (the templates are
     * shared and may hold the photos of an earlier frame).
     */
    private void fillCells(CollageLayout layout) {
        for (int i = 0; i < layout.getCells().size(); i++) {
            layout.getCells().get(i).imagePath = i < extraImagePaths.size() ? extraImagePaths.get(i) : null;
        }
    }

    /** Another template from the template sheet: the photos move into it. */
    @Override
    public void onDataReceived(CollageLayout template) {
        mSelectedTemplateItem = template;
        fillCells(template);
        buildLayout(template);
    }

    @Override
    protected void onActivtyBackpress() {
        finish();
    }

    /** Shows the interstitial, then starts the intent if there is one. */
    public void getAdmobInterstitial(Intent intent) {
        admobInterstitial.showInterstitial(this, () -> {
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    public void showLoadingDialog() {
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /** Fits the frame's aspect into the container: {width, height}. */
    protected int[] calculateThumbnailSize(int imageWidth, int imageHeight) {
        float scale = Math.min((float) mContainerLayout.getWidth() / imageWidth,
                (float) mContainerLayout.getHeight() / imageHeight);
        return new int[]{Math.round(imageWidth * scale), Math.round(imageHeight * scale)};
    }

    /** A copy that fits inside maxWidth x maxHeight with the same aspect; null stays null. */
    protected Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    protected Bitmap createFlippedHorizontallyBitmap(Bitmap bitmap) {
        return flip(bitmap, -1, 1);
    }

    protected Bitmap createFlippedVerticallyBitmap(Bitmap bitmap) {
        return flip(bitmap, 1, -1);
    }

    private Bitmap flip(Bitmap bitmap, float sx, float sy) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.preScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Ends the sticker or text edit: no handles, no text panel. */
    protected void setCurrentEdit() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
            mCurrentView = null;
        }
        templateLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Draws the view into a bitmap mOutputScale times its size, to lie over createImage(); null
     * for a view without size.
     */
    protected Bitmap loadBitmapFromView(View view) {
        int width = Math.round(view.getWidth() * mOutputScale);
        int height = Math.round(view.getHeight() * mOutputScale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(mOutputScale, mOutputScale);
        view.draw(canvas);
        return bitmap;
    }

    /** A new text from the text dialog. */
    protected void showNewTextDialog() {
        showTextDialog(null);
    }

    private void showTextDialog(TextEditor item) {
        TextInputDialog dialog = new TextInputDialog(this);
        dialog.setItem(item);
        dialog.setOnSubmitListener((view, text) -> {
            if (text.isEmpty()) {
                return;
            }
            if (view != null) {
                ((TextEditor) view).setText(text);
                return;
            }
            TextEditor textEditor = new TextEditor(this);
            textEditor.setText(text);
            addSticker(textEditor);
            // A second submit (Done, then OK) changes this text instead of adding another.
            dialog.setItem(textEditor);
        });
        dialog.show();
    }

    private void addSticker(StickerView sticker) {
        sticker.setmStrokeColor(Color.TRANSPARENT);
        sticker.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDeleteClick() {
                if (mCurrentView != null) {
                    mContentRootView.removeView(mCurrentView);
                    setCurrentEdit();
                }
            }

            @Override
            public void onEdit(StickerView stickerView) {
                setCurrent(stickerView);
            }

            @Override
            public void onTabStickers(StickerView stickerView) {
                setCurrent(stickerView);
            }

            @Override
            public void onTop(StickerView stickerView) {
            }
        });
        mContentRootView.addView(sticker, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCurrent(sticker);
    }

    /** Selects a sticker; a text also opens the text panel. */
    private void setCurrent(StickerView sticker) {
        if (sticker.getParent() == null) {
            return;
        }
        if (mCurrentView != null && mCurrentView != sticker) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = sticker;
        sticker.setInEdit(true);
        boolean text = sticker instanceof TextEditor;
        templateLayout.setVisibility(text ? View.VISIBLE : View.INVISIBLE);
        imgBackTem.setVisibility(View.VISIBLE);
        layoutText.setVisibility(View.VISIBLE);
    }

    /** A photo from the gallery app, for resultBackground. */
    protected void pickImageFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                IntentExtraKeys.REQUEST_CODE_GALLERY);
    }

    /** A photo from the app's picker, for resultEditImage. */
    protected void requestPhoto() {
        startActivityForResult(new Intent(this, SelectPhotoActivity.class).putExtra("isResult", true),
                IntentExtraKeys.REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == IntentExtraKeys.REQUEST_CODE_STICKER) {
            StickerView sticker = new StickerView(this);
            sticker.setBitmap(BitmapLoader.loadBitmap(this, data.getStringExtra(IntentExtraKeys.EXTRA_STICKER_PATH)));
            addSticker(sticker);
        } else if (requestCode == IntentExtraKeys.REQUEST_CODE_GALLERY && data.getData() != null) {
            resultBackground(data.getData());
        } else if (requestCode == IntentExtraKeys.REQUEST_CODE_PHOTO && data.getStringExtra("isResult") != null) {
            resultEditImage(Uri.fromFile(new File(data.getStringExtra("isResult"))));
        }
    }

    /**
     * Renders on the UI thread (it ends the current edit), writes the PNG on a worker thread, then
     * opens the save preview after the interstitial.
     */
    private void saveImage() {
        showLoadingDialog();
        Bitmap output = createOutputImage();
        if (output == null) {
            progressDialog.dismiss();
            return;
        }
        File folder = new File(getFilesDir(), "GarneRix_temp");
        File file = new File(folder, FileNameGenerator.generate().replaceAll(":", "-") + ".png");
        new Thread(() -> {
            File[] old = folder.listFiles();
            if (old != null) {
                for (File f : old) {
                    f.delete();
                }
            }
            folder.mkdirs();
            boolean saved;
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = output.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                saved = false;
            }
            output.recycle();
            boolean done = saved;
            runOnUiThread(() -> {
                progressDialog.dismiss();
                if (done) {
                    newFilePath = file.getAbsolutePath();
                    getAdmobInterstitial(new Intent(this, SavePreviewActivity.class));
                }
            });
        }).start();
    }
}

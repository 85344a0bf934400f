package com.lorneto.ixvetec.beautify;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import history.ImageHistory;

import com.canhub.cropper.CropImageView;
import com.lorneto.ixvetec.activities.HomeActivity;
import com.lorneto.ixvetec.activities.MyBaseFramesCollagesActivity;
import com.lorneto.ixvetec.activities.SavePreviewActivity;
import com.lorneto.ixvetec.beautify.view.BrightnessView;
import com.lorneto.ixvetec.beautify.view.CustomViewPager;
import com.lorneto.ixvetec.beautify.view.SaturationView;
import com.lorneto.ixvetec.beautify.view.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.InterstitialAdManager;

import analytics.AnalyticsTracker;

import com.lorneto.ixvetec.ads.AdaptiveBannerActivity;

import app.garnerix.DialogHelper;
import app.garnerix.PicApplication;

import listeners.LoadingListener;

import panels.BeautyFragment;
import panels.ContrastFragment;
import panels.FilterFragment;
import panels.MainMenuFragment;
import panels.RotateFragment;
import panels.WhitenessFragment;

import app.crop.CropFragment;

import app.garnerix.PermissionUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.lorneto.ixvetec.R;

/**
 * Activity for editing images. This class allows users to edit images by applying various filters,
 * cropping, rotating, adjusting brightness, saturation, and other image editing functionalities.
 */
public class EditImageActivity extends AdaptiveBannerActivity implements LoadingListener {

	/** The title view for the activity. */
	private TextView titleView;

	/** The ImageViewTouch for displaying and manipulating the image. */
	public ImageViewTouch imageView;

	/** The current edit mode of the activity. */
	public int mode = 0;

	/** Fragments for various editing panels. */
	public FilterFragment filtersPanel;
	public MainMenuFragment mainFragment;
	public CropFragment cropPanel;
	public RotateFragment rotatePanel;
	public BeautyFragment beautyPanel;
	public WhitenessFragment whitenessPanel;
	public ContrastFragment contrastPanel;

	/** The source path of the image to be edited. */
	public String sourcePath;

	/** The output path where the edited image will be saved. */
	public String outputPath;

	/** The title for the editor. */
	public String editorTitle;

	/** Keeps the history of bitmap changes. */
	private ImageHistory imageHistory;

	/** The ImageViews for preview. */
	public ImageViewTouch previewImageView;

	/** The CropImageView for cropping images. */
	public CropImageView cropView;

	/** The bitmap representing the image being edited. */
	private Bitmap bitmap;

	/** The views for brightness and saturation adjustments. */
	public BrightnessView brightnessView;
	public SaturationView saturationView;

	/** ViewPager for managing the editing panels. */
	public CustomViewPager viewPager;

	/** Buttons for various actions (back, apply, save). */
	private ImageView applyButton;
	private ImageView saveButton;
	private ImageView backButton;

	/** Dialogs for loading and exiting the editor. */
	private Dialog loadingDialog;
	private Dialog exitDialog;

	/** Permissions required for the editor. */
	private final String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };

	/** Navigator for handling ad navigation. */
	private InterstitialAdManager navigator;

	/** Disposable for managing reactive streams. */
	private final CompositeDisposable disposables = new CompositeDisposable();

	/** Dirty flag, reset whenever the image changes. */
	protected boolean isDirty = false;

	/** Indicates if the activity should be locked to portrait orientation. */
	protected boolean forcePortrait = false;

	/** Indicates if the action bar should be shown. */
	protected boolean showActionBar = false;

	/** The number of edits made to the image. */
	protected int editCount = 0;

	/** Half the width of the screen. */
	private int halfWidth;

	/** Half the height of the screen. */
	private int halfHeight;

	/**
	 * Reads intent extras to initialize activity properties.
	 */
	private void readIntentExtras() {
		forcePortrait = getIntent().getBooleanExtra("force_portrait", false);
		showActionBar = getIntent().getBooleanExtra("support_action_bar_visibility", false);
		sourcePath = getIntent().getStringExtra("source_path");
		outputPath = getIntent().getStringExtra("output_path");
		editorTitle = getIntent().getStringExtra("editor_title");
	}

	/**
	 * Initializes the views and components for the activity.
	 */
	private void initViews() {
		titleView = findViewById(R.id.titleText);
		if (editorTitle != null) {
			titleView.setText(editorTitle);
		}

		// Initialize loading dialog
		loadingDialog = AdaptiveBannerActivity.createLoadingDialog(this, R.string.loading, false);

		// Show or hide the action bar based on the flag
		if (getSupportActionBar() != null) {
			if (showActionBar) {
				getSupportActionBar().show();
			} else {
				getSupportActionBar().hide();
			}
		}

		// Initialize buttons
        backButton = findViewById(R.id.backButton);
        saveButton = findViewById(R.id.saveButton);
        applyButton = findViewById(R.id.applyButton);

        // Get screen dimensions
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Integer division truncates: a 1080 x 2340 screen gives 540 and 1170, and an odd 1081
		// also gives 540.
		halfWidth = displayMetrics.widthPixels / 2;
		halfHeight = displayMetrics.heightPixels / 2;

        // Set button listeners
        applyButton.setOnClickListener(new ApplyClickListener());
        saveButton.setOnClickListener(new SaveClickListener());

        // Initialize ImageViewTouch and set listeners
		imageView = findViewById(R.id.mainImage);
		findViewById(R.id.backIcon)
				.setOnClickListener(this::onBackIconClick);
		backButton
				.setOnClickListener(this::onBackButtonClick);

        // Initialize cropping view and preview image view
		cropView = findViewById(R.id.cropView);
		previewImageView = findViewById(R.id.previewImage);

        // Initialize brightness and saturation views
		brightnessView = findViewById(R.id.brightnessView);
		saturationView = findViewById(R.id.saturationView);

        // Initialize ViewPager and set the adapter
		viewPager = findViewById(R.id.viewPager);
		mainFragment = MainMenuFragment.newInstance();
		// The main menu fragment receives the same extras this activity was started with.
		mainFragment.setArguments(getIntent().getExtras());
		EditorPagerAdapter adapter = new EditorPagerAdapter(getSupportFragmentManager());

        // Initialize editing panels
		filtersPanel = FilterFragment.newInstance();
		cropPanel = CropFragment.newInstance();
		rotatePanel = RotateFragment.newInstance();
		beautyPanel = BeautyFragment.newInstance();
		whitenessPanel = WhitenessFragment.newInstance();
		contrastPanel = ContrastFragment.newInstance();
		// The adapter is attached only after every panel field is assigned, because getItem
		// returns those fields and would hand out null earlier.
		viewPager.setAdapter(adapter);

        // Set up fling listener for image interaction
		imageView
				.setFlingListener(EditImageActivity::onFling);

        // Initialize image history
		imageHistory = new ImageHistory(this, findViewById(R.id.historyBar));

		// Request permissions if not already granted
		if (!PermissionUtils.hasPermissions(this, permissions)) {
			// The request is asynchronous, and loadImage below runs without waiting for the user's
			// answer; onRequestPermissionsResult loads the image again if this first decode fails.
			ActivityCompat.requestPermissions(this, permissions, 110);
		}
		loadImage(sourcePath);
	}

	/**
	 * Loads the image again once the storage permission is answered, if it could not be read before.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 110 && bitmap == null) {
			loadImage(sourcePath);
		}
	}

	/**
	 * Handles the click event for the back icon.
	 */
	private void onBackIconClick(View v) {
		onActivtyBackpress();
	}

	/**
	 * Handles the click event for the back button.
	 */
	private void onBackButtonClick(View v) {
		onActivtyBackpress();
	}

	/**
	 * Ignores fling gestures.
	 */
	private static void onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
	}

	/**
	 * Navigates to the intent; called on the UI thread.
	 */
	private void startIntentOnUiThread(Intent intent) {
		navigateTo(intent);
	}

	/**
	 * Starts an activity safely and finishes this one.
	 */
	private void startActivitySafely(Intent intent) {
		if (intent != null) {
			safeStartActivity(this, intent);
			// Finishing after the start removes the editor from the back stack.
			finish();
		}
	}

	/**
	 * Loads the image from the specified path.
	 */
	private void loadImage(String path) {
		try {
			// Fetch the bitmap with the default options
			Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
			// The first load is not an edit, so editCount stays 0.
			setBitmap(bitmap, false); // Not recorded in the history
		} catch (Exception e) {
			showToast(R.string.imageLoadFailed);
		}
	}

	/**
	 * Saves and shares the image asynchronously.
	 */
	private void asyncSaveShare() {
		(new AsyncTask<Void, Void, Void>() {
			String err;
			Dialog progressDialog;

			@Override
			protected Void doInBackground(Void... arg0) {
				try {
					// Save the bitmap to the output path
					saveBitmap(bitmap);
				} catch (Exception | OutOfMemoryError e) {
					e.printStackTrace();
					err = e.getMessage();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void v) {
				super.onPostExecute(v);
				// Dismiss the progress dialog and open the save preview, or say the save failed
				progressDialog.dismiss();
				if (err != null) {
					showToast(R.string.imageSaveFailed);
				} else {
					openSavePreview();
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Show a progress dialog while saving
				progressDialog = ProgressDialog.show(
						EditImageActivity.this, getString(R.string.saving),
						getString(R.string.pleaseWait));
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Saves the bitmap to the output path.
	 */
	private void saveBitmap(Bitmap bitmap) throws IOException {
		// Create a file output stream, closed when done, and compress the bitmap
		try (FileOutputStream fileOutputStream = new FileOutputStream(
				new File(outputPath))) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
				throw new IOException("The image could not be written to " + outputPath);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Shows a toast message with the specified string resource ID.
	 */
	private void showToast(int stringId) {
		Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts the editor for result with the specified intent and request code.
	 */
	public static void startEditorForResult(Activity activity, Intent intent, int requestCode) {
		String sourcePath = intent.getStringExtra("source_path");
		// A null or empty source path stops the launch with a toast, so the editor is never opened
		// without an input file.
		if (TextUtils.isEmpty(sourcePath)) {
			Toast.makeText(activity, R.string.noSourcePath, Toast.LENGTH_SHORT).show();
			return;
		}
		safeStartActivityForResult(activity, intent, requestCode);
	}

	/**
	 * Sets the bitmap for the activity.
	 */
	public void setBitmap(Bitmap bitmap, boolean addToHistory) {
		// Returns early for a null bitmap or the very same instance already shown, so a failed
		// decode keeps the current image and re-setting the same bitmap adds no history entry and
		// no edit count.
		if (bitmap == null || (this.bitmap != null && this.bitmap == bitmap)) {
			return;
		}

		// Update the image history if necessary
		if (addToHistory) {
			// The history must get the old bitmap before the field is overwritten below; after the
			// assignment the previous image would be lost.
			imageHistory.addChange(this.bitmap, bitmap);
			// Only history-recorded changes count as edits.
			onImageChanged();
		}

		this.bitmap = bitmap;
		imageView.setImageBitmap(this.bitmap);
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

		// Mode 5 is not supported here
		if (mode == 5) {
			throw null;
		}
	}

	/**
	 * Saves the image.
	 */
	protected void save() {
		asyncSaveShare();
	}

	/**
	 * A ClickListener for saving the image.
	 */
	private final class SaveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AnalyticsTracker.getInstance(EditImageActivity.this).logEvent("btn_Beauty_SAVE");

			// Even an unedited image is written to the output path: the preview deletes the file it
			// is handed when it closes, so it must never get the source photo.
			save();
		}
	}

	/**
	 * Shows the save mode buttons.
	 */
	public void showSaveModeButtons() {
		backButton.setVisibility(View.GONE);
		applyButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the current bitmap in the preview view.
	 */
	public void refreshPreview() {
		previewImageView.setImageBitmap(bitmap);
	}

	/**
	 * Gets the current bitmap.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Hides the save mode buttons.
	 */
	public void hideSaveModeButtons() {
		backButton.setVisibility(View.VISIBLE);
		applyButton.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.GONE);
	}

	/**
	 * Called when the image changes.
	 */
	public void onImageChanged() {
		editCount++;
		isDirty = false;
	}

	/**
	 * A ClickListener for applying changes.
	 */
	private final class ApplyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Perform action based on the current mode
			switch (mode) {
				case 2:
					filtersPanel.apply();
					AnalyticsTracker.getInstance(EditImageActivity.this).logEvent("btn_Beauty_Apply_Filters");
					break;
				case 3:
					cropPanel.saveImage();
					AnalyticsTracker.getInstance(EditImageActivity.this).logEvent("btn_Beauty_Apply_Croper");
					break;
				case 4:
					rotatePanel.apply();
					AnalyticsTracker.getInstance(EditImageActivity.this).logEvent("btn_Beauty_Apply_Rotate");
					break;
				case 7:
					beautyPanel.apply();
					AnalyticsTracker.getInstance(EditImageActivity.this).logEvent("btn_Beauty_Apply_Beauty");
					break;
				case 8:
					AnalyticsTracker.getInstance(EditImageActivity.this).logEvent("btn_Beauty_Apply_Whiteness");
					whitenessPanel.apply();
					break;
				case 9:
					AnalyticsTracker.getInstance(EditImageActivity.this).logEvent("btn_Beauty_Apply_Contrast");
					contrastPanel.apply();
					break;
			}
			// With a null intent, startActivitySafely neither starts anything nor finishes, so the
			// editor stays open after applying.
			navigateTo(null);
		}
	}

	/**
	 * Opens the save preview screen.
	 */
	protected void openSavePreview() {
		Intent intent = new Intent(this, SavePreviewActivity.class);
		// Set before the activity starts, because the preview screen reads this static path.
		MyBaseFramesCollagesActivity.newFilePath = outputPath;
		// runOnUiThread runs the call at once when already on the UI thread, as from
		// onPostExecute, and posts it otherwise.
		runOnUiThread(() -> startIntentOnUiThread(intent));
	}

	/**
	 * Shows the loading dialog.
	 */
	@Override
	public void showLoading() {
		loadingDialog.show();
	}

	/**
	 * Sets the orientation locked state.
	 */
	protected void setOrientationLocked(boolean locked) {
		setRequestedOrientation(locked ? ActivityInfo.SCREEN_ORIENTATION_LOCKED : ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
	}

	/**
	 * Navigates to the specified intent.
	 */
	public void navigateTo(Intent intent) {
		// The activity start is deferred to the interstitial manager's callback, so it happens
		// only after that manager invokes it.
		navigator.showInterstitial(this, () -> startActivitySafely(intent));
	}

	/**
	 * Hides the loading dialog.
	 */
	@Override
	public void hideLoading() {
		loadingDialog.dismiss();
	}

	/**
	 * Handles activity back press.
	 */
	@Override
	protected void onActivtyBackpress() {
		// Handle different modes when the back button is pressed
		switch (mode) {
			case 2:
				filtersPanel.cancel();
				break;
			case 3:
				cropPanel.resetCropper();
				break;
			case 4:
				rotatePanel.cancel();
				break;
			case 7:
				beautyPanel.cancel();
				break;
			case 8:
				whitenessPanel.cancel();
				break;
			case 9:
				contrastPanel.cancel();
				break;
			default:
				// Handle default case (exit the editor)
				if (exitDialog == null) {
					exitDialog = DialogHelper
							.createConfirmDialog(this, false, new DialogHelper.DialogListener() {
								@Override
								public void onOKButtonOnClick() {
									Intent gotoHome = new Intent(EditImageActivity.this, HomeActivity.class);
									// CLEAR_TOP removes any activities above an existing
									// HomeActivity in the task, so going home doesn't leave editor
									// screens behind it.
									gotoHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									navigateTo(gotoHome);
								}

								@Override
								public void onCancelButtonOnClick() {
								}
							});
					exitDialog.show();
				} else if (!exitDialog.isShowing()) {
					exitDialog.show();
				}
				break;
		}
	}

	/**
	 * Called when the activity is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_image);

		// Log the screen view
		AnalyticsTracker.getInstance(this).logEvent("Beauty_Editing_Screen");

		// Initialize the ad navigator
		navigator = new InterstitialAdManager();
		// Must run before initViews, which reads editorTitle, showActionBar and sourcePath.
		readIntentExtras();
		initViews();

		// Load ads; the last argument depends on the user's plan
		getAdmobAds(
				findViewById(R.id.adContainer),
				findViewById(R.id.adPlaceholder),
				((PicApplication) getApplicationContext())
						.getAdsPlans().getBannerRefreshSeconds() == 2
		);
	}

	/**
	 * Called when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		disposables.dispose(); // Dispose of any disposables
		if (imageHistory != null) {
			imageHistory.clear(); // Clear image history
		}
		if (!forcePortrait) {
			// Unlock the orientation if not in force portrait mode
			setOrientationLocked(false);
		}
	}

	/**
	 * Called when the activity is paused.
	 */
	@Override
	protected void onPause() {
		disposables.clear();
		super.onPause();
	}

	/**
	 * Called when the activity is resumed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Set orientation based on forcePortrait flag
		if (forcePortrait) {
			// Keeps the editor in portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			// Locks to the current orientation while resumed. onDestroy switches back to the full
			// sensor unless forcePortrait is set.
			setOrientationLocked(true);
		}
	}

	/**
	 * Adapter for managing fragments in the ViewPager.
	 */
	private final class EditorPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Constructor for EditorPagerAdapter
		 *
		 * @param fm The FragmentManager
		 */
		EditorPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Gets the number of pages
		 *
		 * @return The number of pages in the ViewPager
		 */
		@Override
		public int getCount() {
			// Positions run 0 to 9. Positions 1, 5 and 6 have no panel and get a fresh
			// MainMenuFragment each time.
			return 10;
		}

		/**
		 * Gets the item at the specified position
		 *
		 * @param position The position of the item
		 * @return The Fragment at the specified position
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			switch (position) {
				case 0:
					fragment = mainFragment;
					break;
				case 2:
					fragment = filtersPanel;
					break;
				case 3:
					fragment = cropPanel;
					break;
				case 4:
					fragment = rotatePanel;
					break;
				case 7:
					fragment = beautyPanel;
					break;
				case 8:
					fragment = whitenessPanel;
					break;
				case 9:
					fragment = contrastPanel;
					break;
				default:
					fragment = MainMenuFragment.newInstance();
					break;
			}
			return fragment;
		}
	}

	/**
	 * Static method to start Activity for result safely
	 */
	public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		// A null intent is ignored, and nothing is started.
		if (intent == null) return;
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Static method to start Activity safely
	 */
	public static void safeStartActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) return;
		context.startActivity(intent);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}
}

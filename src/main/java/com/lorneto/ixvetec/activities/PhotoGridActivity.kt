/*
 * Loads the first selected image, scaled to fit the screen, into a split crop view, lets the user
 * rotate, flip and pick a grid shape from a horizontal thumbnail list, then cuts the crop into
 * tiles saved as PNGs and opens a preview with their paths. onCreate runs initViews, which reads
 * the application's selected-image list. onResizeClick keeps row and cols in step with the crop
 * ratio and split mode, and the split button reads them. On Q and above each tile goes to
 * app-private storage and is then copied into the shared Pictures folder by moveFile; below Q
 * tiles stay in the external files dir and are handed to the media scanner.
 */
package com.lorneto.ixvetec.activities

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.PhotoThumbnailAdapter
import ads.InterstitialAdManager
import com.isseiaoki.simplecropview.SplitCropImageView
import com.lorneto.ixvetec.MyApplication
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity
import app.garnerix.BitmapScaler
import app.garnerix.PicApplication

import com.lorneto.ixvetec.R

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date

class PhotoGridActivity : AdaptiveBannerActivity(), PhotoThumbnailAdapter.OnResizeClickListener {
    lateinit var cropImageVie: SplitCropImageView
    lateinit var original_bitmap: Bitmap
    lateinit var list_resize: RecyclerView
    /**
     * Default grid of 3 columns by 3 rows matches the setCustomRatio(3, 3) call in initViews; only
     * onResizeClick changes these two, always together with the crop ratio.
     */
    private var cols = 3
    private var row = 3
    private val mFolderName = "GarneRix"
    private var mLastClickTime: Long = 0
    /**
     * Bounds handed to BitmapScaler for the loaded photo; the height leaves 150 dp for the toolbar
     * area.
     */
    internal var D_width = 0
    internal var D_height = 0
    private var density = 0f
    private lateinit var display: DisplayMetrics
    private var imagePath: String? = null
    private val admobInterstitial: InterstitialAdManager by lazy { InterstitialAdManager() }
    /**
     * Strips only the last extension, so "a.b.jpg" gives "a.b"; a name whose only dot is at index
     * 0, like ".hidden", is kept whole because indexOf must be above 0. It is read only in the
     * below-Q branch of splitImage.
     */
    private val fileName: String
        get() {
            val file = File(imagePath)
            var actualname = file.name
            if (actualname.indexOf(".") > 0) {
                actualname = actualname.substring(0, actualname.lastIndexOf("."))
            }
            return actualname
        }

    private fun initViews() {
        cropImageVie = findViewById(R.id.cropImageVie)
        list_resize = findViewById(R.id.list_resize)
        val myApplication = applicationContext as MyApplication
        // finish() does not end this method. With no selection, imagePath stays null and the decode
        // block below is skipped.
        if (myApplication.selectedImages.size > 0) {
            imagePath = myApplication.selectedImages[0]
        } else {
            finish()
        }
        display = resources.displayMetrics
        density = resources.displayMetrics.density
        D_width = display.widthPixels
        // Example: 2340 px tall at density 3.0 gives 2340 - 450 = 1890 px of usable height.
        D_height = (display.heightPixels - 150.0f * density).toInt()
        if (imagePath != null) {
            // Any exception from decoding or scaling shows the toast and closes the activity
            // instead of leaving an empty crop view.
            try {
                val options = BitmapFactory.Options()
                original_bitmap = BitmapFactory.decodeFile(imagePath, options)
                original_bitmap = BitmapScaler.scale(original_bitmap, D_width, D_height)
                cropImageVie.setImageBitmap(original_bitmap)
            } catch (e: Exception) {
                Toast.makeText(this, "Photo not selected yet", Toast.LENGTH_SHORT)
                    .show()
                finish()
            }
        }
        // The adapter gets this activity as both context and listener, so a thumbnail tap comes
        // back through onResizeClick.
        list_resize.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        list_resize.setAdapter(PhotoThumbnailAdapter(this, this))
        findViewById<ImageView>(R.id.img_split).setOnClickListener { view: View? ->
            if (!checkClick()) return@setOnClickListener
            splitImage(row, cols)
        }
        cropImageVie.setCustomRatio(3, 3)
        findViewById<LinearLayout>(R.id.ll_rotate_left).setOnClickListener { view: View? ->
            cropImageVie.rotateImage(SplitCropImageView.RotateDegrees.ROTATE_M90D)
            admobInterstitial.showInterstitial(this@PhotoGridActivity)
        }
        findViewById<LinearLayout>(R.id.ll_rotate_right).setOnClickListener { view: View? ->
            cropImageVie.rotateImage(SplitCropImageView.RotateDegrees.ROTATE_90D)
            admobInterstitial.showInterstitial(this@PhotoGridActivity)
        }
        // Direction 0 mirrors left to right; the view gets a new flipped copy, not an in-place
        // change.
        findViewById<LinearLayout>(R.id.ll_flip_horizontal).setOnClickListener { view: View? ->
            cropImageVie.setImageBitmap(
                flip(
                    cropImageVie.imageBitmap,
                    0
                )
            )
            admobInterstitial.showInterstitial(this@PhotoGridActivity)
        }
        findViewById<LinearLayout>(R.id.ll_flip_vertical).setOnClickListener { view: View? ->
            cropImageVie.setImageBitmap(
                flip(
                    cropImageVie.imageBitmap,
                    1
                )
            )
            admobInterstitial.showInterstitial(this@PhotoGridActivity)
        }
    }

    /**
     * Used only on Q and above. The data is copied through a new MediaStore entry in 1024-byte
     * chunks. The private copy is deleted only after the write, flush and close all succeed, and
     * the gallery file's path is returned; any exception leaves it in place, is only logged and
     * gives null.
     */
    private fun moveFile(path: String): String? {
        var fileOutputStream: OutputStream? = null
        var galleryPath: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, File(path).name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + mFolderName + "/PicCollageGrid Split"
            )
            // If insert returns null, or openOutputStream throws, fileOutputStream stays null. The
            // !! in the copy loop then throws, and the catch turns that into a null result. The
            // same happens below Q, where the stream is never opened.
            val uri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                try {
                    fileOutputStream = contentResolver.openOutputStream(uri)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // The projection has one column, so index 0 is the DATA path of the new entry. It
                // is read before any bytes are written, so it can be returned after the copy.
                contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) galleryPath = it.getString(0)
                }
            }
        }
        try {
            val fileInputStream = FileInputStream(path)
            val buffer = ByteArray(1024)
            while (true) {
                // read returns -1 at end of file; otherwise only the first read bytes of the
                // buffer are valid and written.
                val read = fileInputStream.read(buffer)
                if (read == -1) {
                    break
                }
                fileOutputStream!!.write(buffer, 0, read)
            }
            fileInputStream.close()
            fileOutputStream!!.flush()
            fileOutputStream.close()
            File(path).delete()
            return galleryPath
        } catch (e: Exception) {
            Log.e(
                "tag",
                e.toString()
            )
        }
        return null
    }

    // Cuts the cropped image into rowCount x columnCount tiles and saves each one as a PNG
    private fun splitImage(rowCount: Int, columnCount: Int) {
        // The crop view's current crop region is what gets tiled, not the whole loaded bitmap.
        val croppedBitmap = cropImageVie.croppedBitmap
        val bitmap: Bitmap =
            Bitmap.createScaledBitmap(croppedBitmap, croppedBitmap.width, croppedBitmap.height, true)
        // Integer division drops leftover pixels at the right and bottom edges. Example: 1000 px
        // wide with 3 columns gives 333 px tiles covering 999 px.
        val tileHeight = croppedBitmap.height / rowCount
        val tileWidth = croppedBitmap.width / columnCount
        val intent = Intent(this, PhotoGridPreviewActivity::class.java)
        val arrayList = ArrayList<String>()
        // top and left advance by whole tile sizes, so tile (r, c) starts at (c * tileWidth, r *
        // tileHeight).
        var top = 0
        for (rowIndex in 0 until rowCount) {
            var left = 0
            for (columnIndex in 0 until columnCount) {
                // Each tile has its own try, so a failed tile is skipped and the loop goes on; the
                // path list can then hold fewer than rowCount * columnCount entries.
                try {
                    val tile: Bitmap = Bitmap.createBitmap(bitmap, left, top, tileWidth, tileHeight)
                    val sdkInt = Build.VERSION.SDK_INT
                    var file: File
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        // On Q and above tiles land directly in filesDir with no subfolder, since
                        // moveFile copies them out and deletes them.
                        file = filesDir
                    } else {
                        val file2 =
                            File(getExternalFilesDir(null)!!.absolutePath, "$mFolderName/PicCollageGrid Split")
                        // mkdirs also makes the GarneRix folder above it on a first split, so the
                        // split folder is made before the per-image folder inside it.
                        if (!file2.exists()) {
                            file2.mkdirs()
                            file = File(
                                getExternalFilesDir(null)!!.absolutePath,
                                mFolderName + "/PicCollageGrid Split/" + fileName
                            )
                            if (!file.exists()) {
                                file.mkdir()
                            }
                        } else {
                            file = File(
                                getExternalFilesDir(null)!!.absolutePath,
                                mFolderName + "/PicCollageGrid Split/" + fileName
                            )
                            if (!file.exists()) {
                                file.mkdir()
                            }
                        }
                    }
                    val date = Date()
                    // The name is whole seconds, then row index, then column index. Example:
                    // second 5000, row 1, column 2 gives "500012.png". Rows stay at most 10 and
                    // columns at most 3, so each index is one digit and names within one split do
                    // not clash.
                    val imageFile = File(
                        file.absolutePath,
                        StringBuilder().append(date.time / 1000).append(rowIndex).append(columnIndex).append(".png").toString()
                    )
                    val stream = FileOutputStream(imageFile)
                    tile.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                    stream.close()
                    // The tile's pixels are already in the PNG, so its memory is released at once;
                    // this matters with up to 30 tiles.
                    tile.recycle()
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        // The tile is copied into the shared Pictures folder; the list gets its
                        // gallery path, or the private copy's when the copy failed
                        arrayList.add(moveFile(imageFile.absolutePath) ?: imageFile.absolutePath)
                    } else {
                        // Below Q the file is already in its final place, and the scanner makes it
                        // visible to gallery apps; the callback only logs.
                        arrayList.add(imageFile.absolutePath)
                        MediaScannerConnection.scanFile(
                            this,
                            arrayOf(imageFile.absolutePath),
                            null
                        ) { path, uri ->
                            Log.i("ExternalStorage", "Scanned $path:")
                            Log.i("ExternalStorage", "-> uri=$uri")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                left += tileWidth
            }
            top += tileHeight
        }
        // "num" carries the column count so the preview knows how many tiles make up each row of
        // the grid.
        intent.putStringArrayListExtra("path", arrayList)
        intent.putExtra("num", columnCount)
        // The preview starts, and this activity finishes, only from the ad manager's close
        // callback. The paths list is complete before this point because all saving above is
        // synchronous.
        admobInterstitial.showInterstitial(this, object : InterstitialAdManager.CloseListener {
            override fun onCloseListener() {
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * mLastClickTime is refreshed only when at least 1500 ms have passed since the last recorded
     * click; false tells the caller to ignore a click that comes sooner.
     */
    fun checkClick(): Boolean {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            return false
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    /**
     * Direction 0 mirrors horizontally and 1 vertically. Any other value returns the same bitmap
     * object unchanged.
     */
    fun flip(src: Bitmap, direction: Int): Bitmap {
        val matrix = Matrix()
        if (direction == 0) {
            matrix.preScale(-1.0f, 1.0f)
        } else if (direction != 1) {
            return src
        } else {
            matrix.preScale(1.0f, -1.0f)
        }
        // createBitmap applies the scale about the origin and sizes the result to the transformed
        // bounds, so the mirrored bitmap keeps the source's width and height; filtering is on.
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    /**
     * The back button in the layout routes here too, so both paths only finish the activity.
     */
    override fun onActivtyBackpress() {
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_photo_grid)
        initViews()
        findViewById<ImageView>(R.id.img_back).setOnClickListener { view: View? -> onActivtyBackpress() }
        val top_ad = findViewById<FrameLayout>(R.id.top_ad)
        val mrec_ad = findViewById<FrameLayout>(R.id.mrec_ad)
        // The last argument is true only when the plan's banner refresh value equals 3.
        getAdmobAds(top_ad, mrec_ad, (applicationContext as PicApplication).adsPlans.getBannerRefreshSeconds() == 3)
    }

    /**
     * Positions 0 to 9 give 3 columns with 1 to 10 rows, and 10 to 12 give 2 columns with 1 to 3
     * rows. In every case the ratio is (cols, row) and the split mode names the same pair. Any
     * other position leaves the grid as it was but still triggers the interstitial below.
     */
    override fun onResizeClick(position: Int) {
        when (position) {
            0 -> {
                cropImageVie.setCustomRatio(3, 1)
                cols = 3
                row = 1
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_1)
            }
            1 -> {
                cropImageVie.setCustomRatio(3, 2)
                cols = 3
                row = 2
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_2)
            }
            2 -> {
                cropImageVie.setCustomRatio(3, 3)
                cols = 3
                row = 3
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_3)
            }
            3 -> {
                cropImageVie.setCustomRatio(3, 4)
                cols = 3
                row = 4
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_4)
            }
            4 -> {
                cropImageVie.setCustomRatio(3, 5)
                cols = 3
                row = 5
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_5)
            }
            5 -> {
                cropImageVie.setCustomRatio(3, 6)
                cols = 3
                row = 6
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_6)
            }
            6 -> {
                cropImageVie.setCustomRatio(3, 7)
                cols = 3
                row = 7
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_7)
            }
            7 -> {
                cropImageVie.setCustomRatio(3, 8)
                cols = 3
                row = 8
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_8)
            }
            8 -> {
                cropImageVie.setCustomRatio(3, 9)
                cols = 3
                row = 9
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_9)
            }
            9 -> {
                cropImageVie.setCustomRatio(3, 10)
                cols = 3
                row = 10
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_3_10)
            }
            10 -> {
                cropImageVie.setCustomRatio(2, 1)
                cols = 2
                row = 1
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_2_1)
            }
            11 -> {
                cropImageVie.setCustomRatio(2, 2)
                cols = 2
                row = 2
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_2_2)
            }
            12 -> {
                cropImageVie.setCustomRatio(2, 3)
                cols = 2
                row = 3
                cropImageVie.setSplitModeEnum(SplitCropImageView.SplitMode.SPLIT_2_3)
            }
        }
        admobInterstitial.showInterstitial(this)
    }

    /**
     * Only the superclass resume runs; no state is reloaded here.
     */
    override fun onResume() {
        super.onResume()
    }
}

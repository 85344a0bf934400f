/*
 * Shows image files passed in the launching intent's "path" list as a grid whose column count
 * comes from the "num" extra, and shares the file behind a tapped tile. getAllBitmap decodes each
 * path in order, so a grid position is also an index into the path list. The click callback reads
 * the same extra again and hands that path to shareTile, which wraps the file in a FileProvider
 * URI and opens a chooser. onCreate must set the content view before getAllBitmap looks up the
 * RecyclerView.
 */
package com.lorneto.ixvetec.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PhotoGridPreviewAdapter
import app.garnerix.PicApplication
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity
import com.safedk.android.utils.Logger
import com.lorneto.ixvetec.R
import java.io.File

class PhotoGridPreviewActivity : AdaptiveBannerActivity(), PhotoGridPreviewAdapter.GridPhotoClickListener {

    /**
     * Assigned in getAllBitmap, so it can only be used after onCreate has set the content view and
     * called that method.
     */
    lateinit var recyclerView: RecyclerView


    private fun getAllBitmap() {
        recyclerView = findViewById(R.id.recyclerView)
        // Undecodable paths are kept as null entries so positions match the path list
        val mGridData: ArrayList<Bitmap?> = ArrayList<Bitmap?>()
        // Column count for the grid; it is 3 when the launcher passes no "num" extra.
        val num: Int = getIntent().getIntExtra("num", 3)
        val allPath: ArrayList<String>? = getIntent().getStringArrayListExtra("path")
        allPath?.let {
            for (s in allPath) {
                var bitmap: Bitmap? = null
                try {
                    bitmap = BitmapFactory.decodeFile(s)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mGridData.add(bitmap)
            }
        }
        val layoutManager = GridLayoutManager(this, num)
        recyclerView!!.layoutManager = layoutManager
        val adapter = PhotoGridPreviewAdapter(this, mGridData, this)
        recyclerView!!.adapter = adapter
    }

    private fun shareTile(path: String) {
        try {
            val share = Intent("com.instagram.share.ADD_TO_FEED")
            share.type = "image/png"
            // Lets the app picked in the chooser read the content URI without needing storage
            // access of its own.
            share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The authority must match a FileProvider declared as "<package>.fileprovider", or
            // getUriForFile throws and the catch below ends the share with a toast.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path))
            share.putExtra(Intent.EXTRA_STREAM, uri)
            startActivitySafely(this, Intent.createChooser(share, getString(R.string.share_title)))
        } catch (e: Exception) {
            Toast.makeText(this, "Could not share this tile", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * GridPosition indexes the path list read again from the intent. This matches the adapter
     * because getAllBitmap adds one entry per path, null or not, in the same order.
     */
    override fun OnGridPhotoClick(GridPosition: Int) {
        val allPath = intent.getStringArrayListExtra("path")
        allPath?.let {
            val item = allPath[GridPosition]
            shareTile(item)
        }
    }

    override fun onActivtyBackpress() {
        finish()
}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_grid_preview)
        getAllBitmap()
        findViewById<ImageView>(R.id.backButton).setOnClickListener {  onActivtyBackpress() }
        val top = findViewById<FrameLayout>(R.id.topAdContainer)
        val bottom = findViewById<FrameLayout>(R.id.bottomAdContainer)
        val app = applicationContext as PicApplication
        val secs = app.adsPlans.bannerRefreshSeconds
        getAdmobAds(top, bottom, secs == 3)

    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }
    }
}

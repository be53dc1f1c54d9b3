// Stand-in for the vendor image-processing SDK's crop entry point (com.torvenor.digioimageprocess,
// no public coordinates): CropImage.activity(uri) builds the request, start launches
// CropImageActivity, which crops the image to the requested aspect ratio (the centred largest box
// when the ratio is fixed, else the whole image) and returns the cropped file's uri;
// getActivityResult reads it back. There is no interactive crop box.
package com.torvenor.digioimageprocess.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

object CropImage {
    const val CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
    const val CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS"
    const val CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204

    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder = ActivityBuilder(uri)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getActivityResult(data: Intent?): ActivityResult =
        data?.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) ?: ActivityResult(null, null, IllegalStateException("no crop result"))

    class ActivityBuilder internal constructor(private val source: Uri?) {
        private var aspectX = 1f
        private var aspectY = 1f
        private var fixAspectRatio = false
        private var guidelines = CropImageView.Guidelines.ON_TOUCH

        fun setAspectRatio(x: Float, y: Float) = apply { require(x > 0 && y > 0) { "aspect ratio must be > 0" }; aspectX = x; aspectY = y; fixAspectRatio = true }
        fun setFixAspectRatio(fix: Boolean) = apply { fixAspectRatio = fix }
        fun setGuidelines(g: CropImageView.Guidelines) = apply { guidelines = g }

        fun getIntent(context: Context): Intent = Intent(context, CropImageActivity::class.java)
            .putExtra(CROP_IMAGE_EXTRA_SOURCE, source)
            .putExtra(CROP_IMAGE_EXTRA_OPTIONS, Bundle().apply {
                putFloat("aspectX", aspectX)
                putFloat("aspectY", aspectY)
                putBoolean("fixAspectRatio", fixAspectRatio)
                putString("guidelines", guidelines.name)
            })

        fun start(launcher: ActivityResultLauncher<Intent>, activity: Activity, fragment: Fragment? = null) {
            launcher.launch(getIntent(fragment?.requireContext() ?: activity))
        }
    }

    class ActivityResult(val originalUri: Uri?, val uri: Uri?, val error: Exception?) : android.os.Parcelable {
        val isSuccessful: Boolean get() = error == null

        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeParcelable(originalUri, flags)
            dest.writeParcelable(uri, flags)
            dest.writeSerializable(error)
        }

        companion object CREATOR : android.os.Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(p: android.os.Parcel): ActivityResult {
                val loader = Uri::class.java.classLoader
                @Suppress("DEPRECATION")
                return ActivityResult(p.readParcelable(loader), p.readParcelable(loader), p.readSerializable() as Exception?)
            }

            override fun newArray(size: Int) = arrayOfNulls<ActivityResult>(size)
        }
    }
}

/** Crops the source image as requested and finishes with the result (see CropImage). */
class CropImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val source: Uri? = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE)
        val options = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS) ?: Bundle()
        val result = try {
            CropImage.ActivityResult(source, crop(source, options), null)
        } catch (e: Exception) {
            CropImage.ActivityResult(source, null, e)
        }
        setResult(if (result.isSuccessful) RESULT_OK else CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        finish()
    }

    private fun crop(source: Uri?, options: Bundle): Uri {
        requireNotNull(source) { "no image to crop" }
        val bitmap = contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("cannot decode $source")
        var w = bitmap.width
        var h = bitmap.height
        if (options.getBoolean("fixAspectRatio")) {
            val ratio = options.getFloat("aspectX", 1f) / options.getFloat("aspectY", 1f)
            if (w.toFloat() / h > ratio) w = (h * ratio).toInt() else h = (w / ratio).toInt()
        }
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, maxOf(1, w), maxOf(1, h))
        val out = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { cropped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return Uri.fromFile(out)
    }
}

/*
 * Lets an activity attach a picture or a PDF: a dialog offers camera, gallery and, when requested,
 * file choices, and each one launches an activity-result contract registered when the picker is
 * built. Camera results are read back from the shared photoFile that takeCameraPicture creates
 * before launching, so the two must stay paired. Gallery and PDF results arrive as content URIs.
 * Images are decoded, resized to 816x612, turned upright from their EXIF orientation and handed to
 * the activity's FIImageAttachmentListener. Gallery images and PDFs are also copied raw into one
 * fixed cache file, and PDFs are additionally passed on Base64-encoded.
 */
package com.elsavo.utils.global

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import com.fiadvisor.R
import com.elsavo.utils.Utils
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Top-level, so it is shared by every ImagePicker in the process; only takeCameraPicture assigns
 * it, and processCapturedImage reads it back after the camera returns.
 */
private lateinit var photoFile: File

/**
 * The activity must implement FIImageAttachmentListener, and the picker must be constructed before
 * the activity reaches STARTED, because the Activity Result API rejects registrations made later.
 */
class ImagePicker(private val mActivity: AppCompatActivity, private val requestFile: Boolean) {

    private var mImageAttachmentCallback: FIImageAttachmentListener? = null
    private var mContext: Context? = null

    init {
        // Unchecked cast: an activity that does not implement the listener makes construction
        // throw ClassCastException here.
        mImageAttachmentCallback = mActivity as FIImageAttachmentListener
        mContext = mActivity
    }

    /**
     * Declared after init, so the callback field is already set; TakePicture reports only success,
     * while the image itself lands in photoFile.
     */
    private val takePictureFromCamera =
        mActivity.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->

            if (isSuccess) {
                processCapturedImage()
            }
        }

    /**
     * GetContent yields null when the user backs out, and nothing is processed then.
     */
    private val takePictureFromGallery =
        mActivity.registerForActivityResult(ActivityResultContracts.GetContent()) { contentUri ->

            if (contentUri != null) {
                processGalleryImage(contentUri)
            }
        }

    /**
     * selectFileContent launches this with a MIME-type array; a cancelled pick yields null and is
     * ignored.
     */
    private val selectFile =
        mActivity.registerForActivityResult(ActivityResultContracts.OpenDocument()) { contentUri ->

            if (contentUri != null) {
                processSelectedFile(contentUri)
            }
        }

    /*************************************************************** EXIF DATA HANDLING ********************************************************/
    private fun calculateBitmapRotateDegrees(uri: Uri): Float {

        var rotateDegrees = 0f
        var inputStream: InputStream? = null
        var exifInterface: ExifInterface? = null

        // An IOException leaves exifInterface null, so the method returns 0 instead of failing.
        try {

            inputStream = mActivity.contentResolver.openInputStream(uri)

            if (inputStream != null) {

                exifInterface = ExifInterface(inputStream)

            }

        } catch (e: IOException) {

            e.printStackTrace()

        } finally {

            // ExifInterface parses the tags in its constructor, so closing the stream before
            // reading attributes still works.
            inputStream?.close()

        }

        if (exifInterface != null) {

            // An absent tag defaults to normal, and mirrored or transposed orientations match no
            // branch and keep 0; only the three pure rotations change the result.
            when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {

                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotateDegrees = 90f
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotateDegrees = 180f
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotateDegrees = 270f
                }

            }

        }

        return rotateDegrees

    }

    /**
     * The labels come from one of two string arrays depending on camera support, and the dialog
     * later dispatches on the label text, so entries only act when they equal R.string.camera or
     * R.string.gallery.
     */
    private fun chooseImageOptions(): Array<String> {
        val imageOptions: MutableList<String>
        return if (isDeviceSupportCamera()) {
            imageOptions = mActivity.resources.getStringArray(R.array.image_options).toMutableList()
            if (requestFile) {
                imageOptions.add(mActivity.resources.getString(R.string.pdf_file))
            }
            imageOptions.toTypedArray()
        } else {
            imageOptions = mActivity.resources.getStringArray(R.array.image_gallery_options).toMutableList()
            if (requestFile) {
                imageOptions.add(mActivity.resources.getString(R.string.pdf_file))
            }
            imageOptions.toTypedArray()
        }
    }

    /**
     * Reads the content behind the uri into a byte array
     *
     * @param selectedUri uri of the selected file
     */

    private fun convertFileAsByteArray(selectedUri: Uri): ByteArray {

        var descriptor: ParcelFileDescriptor? = null
        try {
            descriptor = mContext?.contentResolver?.openFileDescriptor(selectedUri, "r")
            val fileInputStream = FileInputStream(descriptor?.fileDescriptor)
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            var read: Int
            // Reads at most 100 bytes per call into the 4096-byte buffer and stops when read
            // returns -1 at end of stream; a 250-byte file is read as 100, 100, 50.
            while (fileInputStream.read(buffer, 0, 100).also { read = it } > 0) {
                outputStream.write(buffer, 0, read)
            }
            return outputStream.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            descriptor?.close()
        }
    }

    /**
     * Encodes byteArray into base64 string
     *
     * @param imageArray byte Array of image file
     */
    private fun encodeByteArrayIntoBase64String(imageArray: ByteArray): String {
        // DEFAULT wraps the output with a newline every 76 characters, and the string passed to
        // fileAttachment keeps those newlines.
        return Base64.encodeToString(imageArray, Base64.DEFAULT)
    }

    /**
     * Converts Uri into bitmap
     *
     * @receiver Context of the activity to access Content Resolver
     * @param uri  Uri of the file
     * @param options  to inSample of the bitmap for loading scaled down version into memory
     */

    fun Context.getBitmapFromUri(
        uri: Uri,
        options: BitmapFactory.Options? = null
    ): Bitmap? {
        // As a member extension it is callable only inside ImagePicker on a Context receiver, as
        // processGalleryImage does with mActivity. It returns null when the content can't be
        // decoded, and options can downsample through inSampleSize.
        val aFileDescriptor: ParcelFileDescriptor? = contentResolver.openFileDescriptor(uri, "r")
        val fileDescriptor: FileDescriptor? = aFileDescriptor?.fileDescriptor

        val image = if (options != null) {
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        } else {
            BitmapFactory.decodeFileDescriptor(fileDescriptor)
        }

        aFileDescriptor?.close()

        return image
    }

    fun getFileNameFromPath(path: String): String {
        // Takes everything after the last slash: "docs/scan/a.pdf" gives "a.pdf". With no slash,
        // lastIndexOf is -1, so the whole path is returned; a trailing slash gives an empty
        // string.
        return path.substring(path.lastIndexOf('/') + 1, path.length)
    }

    /**
     * Create image file to be attached to the intent for the camera
     */

    private fun getPhotoFile(): File {
        // App-specific external pictures folder; createTempFile puts a unique number between
        // prefix and suffix, so each camera shot gets a new file.
        val storageDirectory = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            "elsaVoImage",
            ".jpg",
            storageDirectory
        )
    }

    /**
     * Check if device supports camera
     */
    private fun isDeviceSupportCamera(): Boolean {
        return mActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * Scales and rotates the picture taken by the camera and passes it to the callback
     */

    fun processCapturedImage() {

        try {
            if (!::photoFile.isInitialized) return
            val options = BitmapFactory.Options()
            // Decodes at one eighth of each dimension: a 4032x3024 photo becomes 504x378 before it
            // is stretched to 816x612 below.
            options.inSampleSize = 8
            var bitmapImage = BitmapFactory.decodeFile(photoFile.absolutePath, options)
            // The size is fixed at 816x612 whatever the aspect ratio. Rotation comes afterwards,
            // so a photo tagged 90 degrees ends up 612x816.
            bitmapImage = Bitmap.createScaledBitmap(bitmapImage, 816, 612, false)
            val uri = Uri.fromFile(photoFile)
            // Orientation is read from the original file's EXIF, since the decoded bitmap carries
            // none.
            bitmapImage = rotateBitmap(bitmapImage, calculateBitmapRotateDegrees(uri))
            mImageAttachmentCallback?.imageAttachment(bitmapImage, Uri.fromFile(photoFile))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Scales and rotates the image selected from gallery, copies it to the cache and passes it to the callback
     *
     * @param selectedImage image file uri selected from gallery
     */
    fun processGalleryImage(selectedImage: Uri) {
        try {
            // Decoded at full size without options, then scaled and rotated like a camera shot; a
            // null bitmap passes through the let blocks and reaches the callback as null.
            var bitmapImage = mActivity.getBitmapFromUri(selectedImage)
            bitmapImage = bitmapImage?.let { Bitmap.createScaledBitmap(it, 816, 612, false) }
            val rotateDegrees = calculateBitmapRotateDegrees(selectedImage)
            bitmapImage = bitmapImage?.let {
                rotateBitmap(
                    it,
                    rotateDegrees
                )
            }
            // Same fixed cache name as processSelectedFile, so each pick overwrites the previous
            // copy; the raw source bytes are copied, not the scaled bitmap.
            val fileCopy = File(mContext?.cacheDir, "elsaVoImage")

            if (writeFile(fileCopy, convertFileAsByteArray(selectedImage))) {
                mImageAttachmentCallback?.imageAttachment(bitmapImage, fileCopy.toUri())
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        // Rotates about the origin; createBitmap shifts the result back into bounds and swaps
        // width and height for 90 and 270 degrees, with filtering on.
        val matrix = Matrix().apply { postRotate(angle) }
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    private fun selectFileContent() {
        selectFile.launch(arrayOf("application/pdf"))
    }

    /**
     * Take image from camera
     */
    private fun takeCameraPicture() {
        // Deferred until the activity is STARTED. photoFile is assigned before the launch so that
        // processCapturedImage finds the shot when the result returns.
        mActivity.lifecycleScope.launchWhenStarted {
            photoFile = getPhotoFile()
            // The authority must match a FileProvider declared in the manifest, and photoFile's
            // folder must be among its paths, or getUriForFile throws.
            val fileProvider = FileProvider.getUriForFile(
                mActivity, "com.fiadvisor.fileprovider",
                photoFile
            )
            mActivity.lifecycleScope.launchWhenStarted {
                takePictureFromCamera.launch(
                    fileProvider
                )
            }

        }
    }

    /**
     * Take image from gallery
     */
    private fun takeGalleryPicture() {
        takePictureFromGallery.launch("image/*")
    }

    private fun writeFile(cachedFile: File, byteArray: ByteArray): Boolean {

        return try {
            // FileOutputStream truncates any existing file, use closes the stream even if writing
            // fails, and any exception turns into false.
            val bos = BufferedOutputStream(FileOutputStream(cachedFile))
            bos.use {
                bos.apply {
                    write(byteArray)
                    flush()
                }
            }
            true
        } catch (e: Exception) {
            false
        }

    }

    fun processSelectedFile(selectedFile: Uri) {

        try {
            val fileCopy = File(mContext?.cacheDir, "elsaVoImage")
            // The whole document is held in memory as bytes and then as Base64 text of about four
            // thirds the size: a 3 MB PDF gives roughly 4 MB of text plus newlines.
            val byteArray = convertFileAsByteArray(selectedFile)

            if (writeFile(fileCopy, byteArray)) {
                try {
                    val base64File = encodeByteArrayIntoBase64String(byteArray)
                    // The name passed on is always fundsCheck.pdf, whatever the chosen document
                    // was called.
                    mImageAttachmentCallback?.fileAttachment(
                        "fundsCheck.pdf",
                        base64File,
                        fileCopy.toUri()
                    )
                } catch (e: IOException) {
                    Toast.makeText(mActivity, "An error occurred with file chosen", Toast.LENGTH_SHORT).show()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This function in calling fragment shows alert dialog where user can choose between gallery or camera
     */
    fun showImagePickerAlertDialog() {

        // Nothing is shown when Utils.isFinished(mActivity) returns true.
        if (Utils.isFinished(mActivity)) return
        val imageOptions = chooseImageOptions()

        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(R.string.add_image)
            .setItems(imageOptions) { _, which ->
                when (imageOptions[which]) {
                    // Compares the chosen label with the resource strings; a label that matches
                    // none does nothing.
                    mActivity.resources.getString(R.string.camera) -> takeCameraPicture()
                    mActivity.resources.getString(R.string.gallery) -> takeGalleryPicture()
                    mActivity.resources.getString(R.string.pdf_file) -> selectFileContent()
                }
            }
        builder.show()
    }

    /**
     * Objects of this callback interface will be passed by Calling activity or fragment
     */

    interface FIImageAttachmentListener {
        /**
         * bitmapImage is null when a gallery decode fails; uri points to photoFile for camera
         * shots or to the cache copy for gallery picks.
         */
        fun imageAttachment(bitmapImage: Bitmap?, uri: Uri)
        /**
         * encodedFile holds the Base64 of the whole document, and uri points to its cache copy.
         */
        fun fileAttachment(fileName: String, encodedFile: String, uri: Uri)
    }

}

/*
 * Shrinks photos into JPEGs no larger than a 912 x 1024 box, creates files in the app's external
 * pictures directory, copies content-URI data into those files, and converts files and URIs to and
 * from Base64. All helpers live in a stateless companion object, so they can be called in any
 * order. compressImage first reads only the image bounds and fits them into the box. It then uses
 * calculateInSampleSize to pick a subsampling factor, decodes the image, and draws it scaled into
 * a bitmap of exactly the target size. Finally it rotates that bitmap from the EXIF orientation
 * and writes it as JPEG to the path that getOutputMediaFile builds.
 */
package com.elsavo.util

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths

import kotlin.math.roundToInt

/**
 * Subclasses FileProvider without overriding anything, so every helper in the companion works
 * without an instance.
 */
class ComposeFileProvider : FileProvider(){
    companion object{
        // Calculates in sample size
        private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val height: Int = options.outHeight
            // Options must already hold the raw bounds from an inJustDecodeBounds decode, so these
            // are the full-size dimensions.
            val width: Int = options.outWidth
            var inSampleSize = 1
            // When neither dimension exceeds the request, the factor stays 1 before the pixel-cap
            // loop below runs.
            if (height > reqHeight || width > reqWidth) {
                try {
                    // Calculate ratios of height and width to requested height and width
                    val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
                    // For 4000 x 3000 against 912 x 684, both ratios round 4.386 to 4.
                    val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()
                    // Choose the smallest ratio as inSampleSize value,
                    // this will guarantee a final image with both dimensions larger than or equal to the requested height and width.
                    inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
                }catch (e:Exception){
                    e.printStackTrace()
                    return inSampleSize
                }
            }
            // This offers some additional logic in case the image has a strange aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still end up being too large to fit into memory.
            val totalPixels = width.toFloat() * height

            // Anything more than expectedPixels pixels will get down sampled
            val expectedPixels = reqWidth * reqHeight * 2.0f

            // Raises the factor until the subsampled area is at most twice the requested area; in
            // the 4000 x 3000 case 12,000,000 / 16 = 750,000 is under 912 * 684 * 2 = 1,247,616,
            // so 4 is kept.
            while (totalPixels / (inSampleSize * inSampleSize) > expectedPixels) {
                inSampleSize++
            }
            return inSampleSize
        }
        /**
         * Produces a File for imageName in the pictures directory and deletes any file already at
         * that path, so the JPEG written later starts from a fresh file.
         */
        private fun getOutputMediaFile(imageName: String, context: Context): File? {
            var file: File? = null
            try {
                file = createImageFile(context, imageName)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (file!!.exists()) {
                file.delete()
            }

            var mediaFile: File? = null
            try {
                mediaFile = createImageFile(context, imageName)

            } catch (e: IOException) {
                e.printStackTrace()
            }
            return mediaFile
        }
        /**
         * Returns the output path, or an empty string if anything before the write throws;
         * imageQuality is the JPEG quality passed to Bitmap.compress.
         */
        fun compressImage(context: Context, file: File, imageName: String?, imageQuality:Int=90): String {
            var fullPath: String
            var smallFile:Bitmap? = null
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeFile(file.absolutePath, options)
                var actualHeight = options.outHeight
                var actualWidth = options.outWidth

                val bytesArrays = file.readBytes()
                // inJustDecodeBounds is still true here, so this decode returns no bitmap;
                // tempBitmap only gets pixels from the decode further down.
                var tempBitmap = BitmapFactory.decodeByteArray(bytesArrays, 0, bytesArrays.size, options)

                // Fit the image into a 912 x 1024 box, keeping its aspect ratio
                val maxHeight = 1024.0f
                val maxWidth = 912.0f
                val pairWidth = actualWidth.toFloat()
                val pairHeight = actualHeight.toFloat()
                // Width-to-height ratio of the source, compared with the box ratio 912 / 1024 =
                // 0.890625 to decide which side limits the fit.
                val pairWidthInPercent = pairWidth / pairHeight
                val maxRatio = maxWidth / maxHeight
                if (pairHeight > maxHeight || pairWidth > maxWidth) {
                    // Taller than the box shape: height becomes 1024 and width scales with it,
                    // e.g. 3000 x 4000 gives 768 x 1024.
                    if (pairWidthInPercent < maxRatio) {
                        actualWidth = (maxHeight / pairHeight * pairWidth).toInt()
                        actualHeight = maxHeight.toInt()
                    } else if (pairWidthInPercent > maxRatio) {
                        actualHeight = (maxWidth / pairWidth * pairHeight).toInt()
                        actualWidth = maxWidth.toInt()
                    } else {
                        actualHeight = maxHeight.toInt()
                        actualWidth = maxWidth.toInt()
                    }
                }
                // Options still hold the raw bounds at this point, so the factor is computed from
                // the original size against the fitted size.
                options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)

                options.inJustDecodeBounds = false
                options.inPurgeable = true
                options.inInputShareable = true
                options.inTempStorage = ByteArray(16 * 1024)

                try {
                    // After this decode, outWidth and outHeight hold the subsampled size, for
                    // example 1000 x 750 with a factor of 4. An OutOfMemoryError is caught here,
                    // so tempBitmap keeps its earlier value.
                    tempBitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                } catch (exception: OutOfMemoryError) {
                    exception.printStackTrace()
                }
                try {
                    // The target bitmap has exactly the fitted size; the decoded image is scaled
                    // into it below.
                    smallFile = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // Maps the decoded size onto the target size, e.g. 912 / 1000 = 0.912 and 684 /
                // 750 = 0.912.
                val ratioX = actualWidth / options.outWidth.toFloat()
                val ratioY = actualHeight / options.outHeight.toFloat()
                val middleX = actualWidth / 2.0f
                val middleY = actualHeight / 2.0f
                val scaleMatrix = Matrix()
                // Scaling about the target centre lets the centred draw below land exactly on the
                // bitmap.
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
                val canvas = Canvas(smallFile!!)
                canvas.setMatrix(scaleMatrix)
                // The image is drawn centred on the target's middle point before scaling. In the
                // example it is drawn at (456 - 500, 342 - 375) = (-44, -33), and scaling by 0.912
                // about (456, 342) moves -44 to 0. FILTER_BITMAP_FLAG smooths the scaled pixels.
                canvas.drawBitmap(tempBitmap, middleX - tempBitmap.width / 2, middleY - tempBitmap.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

                try {
                    val exif = ExifInterface(file.path.toString())
                    // Orientation is read from the source file, because the decoded pixels carry
                    // no EXIF data; a missing tag falls back to undefined.
                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    val matrix = Matrix()
                    // The EXIF values 6, 3 and 8 map to 90, 180 and 270 degree rotations; any
                    // other value leaves the matrix as identity.
                    if (orientation == 6) {
                        matrix.postRotate(90f)
                    } else if (orientation == 3) {
                        matrix.postRotate(180f)
                    } else if (orientation == 8) {
                        matrix.postRotate(270f)
                    }
                    // Replaces smallFile with a copy transformed by the matrix; any failure is
                    // only printed, so the unrotated bitmap is kept.
                    smallFile = Bitmap.createBitmap(smallFile!!, 0, 0, smallFile.width, smallFile.height, matrix, true) // rotating bitmap
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var outputFile: File? = null
                // A null imageName leaves outputFile null, so the !! below throws and the outer
                // catch returns an empty string.
                if (imageName != null) {
                    outputFile = getOutputMediaFile(imageName, context)
                }
                fullPath = outputFile!!.absolutePath

            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }

            return try {
                // use closes the stream after compression even if compress throws.
                FileOutputStream(fullPath).use { out ->
                    smallFile!!.compress(Bitmap.CompressFormat.JPEG, imageQuality, out)
                }
                fullPath
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                // Write failures are printed but the path is still returned, so a non-empty result
                // does not prove the file was written.
                fullPath
            } catch (e: Exception) {
                e.printStackTrace()
                fullPath
            }
        }

        /**
         * File.createTempFile creates an empty, uniquely named .jpg on disk. If
         * getExternalFilesDir returns null, the file goes to the default temp directory instead.
         */
        fun createImageFile(context: Context): File {
            // Create an image file name
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val imageFile = File.createTempFile(
                "acmeCapitalImage",  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            )

            return imageFile
        }
        fun createFileWithGivenName(context: Context, fileName:String): File {
            // Create an image file name
            val imageFile = if(!fileName.isBlank()) {
                // Splits at the first dot, so "scan.page.pdf" gives prefix "scan" and suffix
                // ".page.pdf". A name with no dot gives the whole name as both parts, e.g.
                // "report" becomes "report" plus ".report".
                val prefix = fileName.substringBefore(".")
                val extension = fileName.substringAfter(".")
                val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // createTempFile needs a prefix of at least three characters and appends random
                // digits to it, so the file on disk never keeps the exact given name.
                File.createTempFile(
                    prefix,  /* prefix */
                    ".$extension",  /* suffix */
                    storageDir /* directory */
                )
            } else {
                // A blank name falls back to the default image temp file.
                createImageFile(context)
            }
            return imageFile
        }
        /**
         * Only builds a path and creates nothing on disk, so the same name always maps to the same
         * file.
         */
        @Throws(IOException::class)
        private fun createImageFile(context: Context, imageName :String): File {
            // Build the file path inside the pictures directory
            return File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .toString() + File.separator
                    + imageName)
        }

        /**
         * Copies the content behind contentUri into a new temp .jpg and returns it. A copy error
         * is printed and the possibly partial file is still returned.
         */
        fun getInputStream(context: Context,
            contentResolver: ContentResolver, contentUri: Uri): File {
            val iStream: InputStream? = contentResolver.openInputStream(contentUri)
            val photoFile = createImageFile(context)
            try {
                FileOutputStream(photoFile).use { os: OutputStream ->
                    val buffer = ByteArray(1024)
                    if (iStream != null) {
                        var read: Int
                        // read returns -1 at end of stream, which ends the loop; a null stream
                        // leaves the file empty.
                        while (iStream.read(buffer).also { read = it } > 0) {
                            os.write(buffer, 0, read)
                        }
                    }
                    os.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    iStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return photoFile
        }
        fun getCamImageUri(context: Context): Uri? {
            var imageUri: Uri? = null
            val store = createImageFile(context)
            try {
                // The authority must match a FileProvider declared with packageName +
                // ".fileprovider", or getUriForFile throws and null is returned.
                imageUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", store)
            } catch (ex: Exception) {
                ex.message
            }
            return imageUri
        }
        fun getBase64FromPath(path: String): String {
            var base64 = ""
            try {
                // Base64.DEFAULT inserts line breaks into the output, unlike the NO_WRAP encoding
                // used for content URIs below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val bytes: ByteArray = Files.readAllBytes(Paths.get(path))
                    base64 = Base64.encodeToString(bytes, 0, bytes.size, Base64.DEFAULT)
                } else {
                    val file = File(path)
                    // Before API 26 the file is read with a single read call into a buffer 100
                    // bytes larger than the file, and only the bytes read are encoded.
                    val size = (file.length() + 100).toInt()
                    val bytes = ByteArray(size)
                    val read = FileInputStream(file).use { inputStream -> inputStream.read(bytes) }
                    base64 = Base64.encodeToString(bytes, 0, read, Base64.DEFAULT)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return base64
        }
        @Throws(IOException::class)
        fun convertContentUriToBase64(contentResolver: ContentResolver, contentUri: Uri): String {
            // The whole content is buffered in memory before encoding. A null stream encodes zero
            // bytes, giving an empty string.
            val inputStream: InputStream? = contentResolver.openInputStream(contentUri)
            val byteArrayOutputStream = ByteArrayOutputStream()
            inputStream?.use { input ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
            }
            inputStream?.close()
            val byteArray = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()
            return Base64.encodeToString(byteArray, Base64.NO_WRAP)
        }
        fun convertUriToBase64(contentResolver: ContentResolver, uri: Uri): String =
            convertContentUriToBase64(contentResolver, uri)

        /**
         * context is not used; both overloads give the same result as convertContentUriToBase64.
         */
        fun convertUriToBase64(context: Context, contentResolver: ContentResolver, uri: Uri): String =
            convertContentUriToBase64(contentResolver, uri)

        /**
         * Returns true after writing the decoded bytes and registering them with DownloadManager.
         * Only IOException becomes false; other exceptions reach the caller.
         */
        fun decodeAndSaveFile(context: Context,base64: String, filePath : String):Boolean {
            try {
                val file = File(filePath)

                // Ensure the directory exists
                val parentDir = file.parentFile
                if (parentDir != null && !parentDir.exists()) {
                    // Creates any missing parent directories so FileOutputStream can open the
                    // target path.
                    parentDir.mkdirs()
                }

                // Decode Base64 back to byte array and write it to a file
                val decodedByteArray = Base64.decode(base64, Base64.NO_WRAP)
                FileOutputStream(file).use { fos -> fos.write(decodedByteArray) }
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The MIME type comes from the lowercase extension, e.g. "PDF" looks up "pdf";
                // unknown extensions fall back to application/octet-stream.
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
                // Registers the file as a completed download that the media scanner may scan and
                // that shows a visible notification.
                downloadManager.addCompletedDownload(file.name, file.name, true, mimeType, file.absolutePath, file.length(), true)
                file.absolutePath
                return true
            } catch (e: IOException) {
                return false
            }

        }
    }
}

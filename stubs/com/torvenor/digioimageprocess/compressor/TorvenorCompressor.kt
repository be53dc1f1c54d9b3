// Stand-in for the vendor image-processing SDK's compressor (com.torvenor.digioimageprocess, no
// public coordinates): compressToFile scales the image down to fit maxWidth x maxHeight (keeping
// its aspect and its EXIF orientation applied) and writes it as JPEG at the given quality into the
// app's cache, returning the new file.
package com.torvenor.digioimageprocess.compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class TorvenorCompressor(private val context: Context?) {
    var maxWidth = 1280
    var maxHeight = 1280
    var quality = 80
    var compressFormat = Bitmap.CompressFormat.JPEG
    var destinationDirectory: File? = null

    @Throws(IOException::class)
    fun compressToFile(imageFile: File?): File {
        val source = imageFile ?: throw IOException("no image file")
        val bitmap = decodeScaled(source) ?: throw IOException("cannot decode ${source.name}")
        val dir = destinationDirectory ?: File(context?.cacheDir ?: source.parentFile, "images").apply { mkdirs() }
        val out = File(dir, source.nameWithoutExtension + "_compressed." + if (compressFormat == Bitmap.CompressFormat.PNG) "png" else "jpg")
        FileOutputStream(out).use { if (!bitmap.compress(compressFormat, quality, it)) throw IOException("cannot write ${out.name}") }
        bitmap.recycle()
        return out
    }

    private fun decodeScaled(file: File): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        var bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val matrix = Matrix()
        if (scale < 1f) matrix.postScale(scale, scale)
        val degrees = try {
            ExifInterface(file.absolutePath).rotationDegrees
        } catch (e: IOException) {
            0
        }
        if (degrees != 0) matrix.postRotate(degrees.toFloat())
        if (!matrix.isIdentity) {
            val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (turned !== bitmap) bitmap.recycle()
            bitmap = turned
        }
        return bitmap
    }
}

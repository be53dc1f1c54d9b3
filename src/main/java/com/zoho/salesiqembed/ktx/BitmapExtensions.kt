/*
 * Blurs, encodes and decodes bitmaps. Blurring gets the application context from the init provider
 * and runs a RenderScript intrinsic blur on an ARGB_8888 copy, so the source bitmap is left as it
 * was. Encoding compresses to JPEG and wraps the Base64 text in Base64String, and toBitmap turns
 * that text back into a bitmap.
 */
package com.zoho.salesiqembed.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.ByteArrayOutputStream

/**
 * Returns null when no application is available or the bitmap is null; otherwise the Int radius is
 * passed on as a Float.
 */
internal fun Bitmap?.applyBlur(radius: Int): Bitmap? = MobilistenInitProvider.application()
    ?.let { renderScriptBlur(this, it, radius.toFloat()) }

internal fun String.asBase64String(): Base64String = Base64String(this)

private fun renderScriptBlur(source: Bitmap?, context: Context, radius: Float): Bitmap? {
    source ?: return null
    // The mutable ARGB_8888 copy fits the U8_4 element used by the blur and later receives the
    // blurred pixels.
    val result = source.copy(Bitmap.Config.ARGB_8888, true)
    val rs = RenderScript.create(context)
    // RenderScript's blur only accepts radii between 1 and 25
    val blurRadius =
        when {
            // For example, applyBlur(40) arrives here as 40f and becomes 25f.
            radius < 1 -> 1f
            radius > 25 -> 25f
            else -> radius
        }
    val input = Allocation.createFromBitmap(
        rs,
        result,
        Allocation.MipmapControl.MIPMAP_FULL,
        Allocation.USAGE_SHARED
    )
    val output = Allocation.createTyped(rs, input.type)
    ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
        setInput(input)
        setRadius(blurRadius)
        forEach(output)
    }
    // Writes the blurred pixels back into the copy, then frees the RenderScript context and both
    // allocations.
    output?.copyTo(result)
    rs?.destroy()
    input.destroy()
    output.destroy()
    return result
}

internal fun Bitmap.toBase64String(): Base64String? = ByteArrayOutputStream().run {
    // Quality 100 keeps the most detail, and the bytes are encoded with Base64.DEFAULT, the
    // alphabet toBitmap tries first.
    compress(Bitmap.CompressFormat.JPEG, 100, this)
    Base64.encodeToString(toByteArray(), Base64.DEFAULT)?.asBase64String()
}

// Falls back to URL-safe decoding when the default alphabet yields no bitmap
internal fun Base64String.toBitmap(): Bitmap? = runCatching {
    // Malformed Base64 makes decode throw, which runCatching turns into null; an undecodable image
    // also gives null, and both lead to the URL-safe attempt.
    Base64.decode(this.value, Base64.DEFAULT)
        .run {
            BitmapFactory.decodeByteArray(this, 0, size)
        }
}.getOrNull() ?: Base64.decode(this.value, Base64.URL_SAFE).run {
    BitmapFactory.decodeByteArray(this, 0, this?.size.orZero())
}

/*
 * Shows one PDF page inside a lazy list. A remembered nullable bitmap state picks the branch.
 * While it is null, a DisposableEffect hands the shared mutex, renderer state, target size and
 * that bitmap state to PdfPageEffect. Once the state holds a bitmap, recomposition draws it
 * through a Coil request.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.memory.MemoryCache
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlin.math.sqrt

@Composable
fun LazyItemScope.PdfPageItem(
    index: Int,
    pdfUri: Uri,
    context: Context,
    width: Int,
    height: Int,
    imageLoader: ImageLoader,
    imageLoadingScope: CoroutineScope,
    mutex: Mutex,
    renderer: State<PdfRenderer?>,
    pageCount: State<Int>
) {
    val cacheKey = MemoryCache.Key(pdfUri.toString() + "-" + index)
    // The cache lookup result is not used; the page bitmap always starts out empty
    val cachedBitmap =
        remember {
            imageLoader.memoryCache?.get(cacheKey)
            mutableStateOf<Bitmap?>(null)
        }

    if (cachedBitmap.value == null) {
        // Keying on pdfUri and index restarts the effect, after running the previous disposal,
        // when this item slot moves to another page or file.
        DisposableEffect(pdfUri, index) {
            PdfPageEffect(
                imageLoadingScope = imageLoadingScope,
                width = width,
                height = height,
                mutex = mutex,
                rendererState = renderer,
                index = index,
                bitmapState = cachedBitmap
            )(this)
        }
    } else {
        // The rendered bitmap is the request data, sized width by height and stored under
        // cacheKey.
        val imagePainter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .size(width, height)
                .memoryCacheKey(cacheKey)
                .data(cachedBitmap.value)
                .build()
        )

        // The label is one-based, so index 0 of 12 reads "Page 1 of 12"; a 1/√2 width-to-height
        // ratio (about 0.707) gives each page a portrait A-series shape.
        Image(
            painter = imagePainter,
            contentDescription = "Page ${index + 1} of ${pageCount.value}",
            modifier = Modifier
                .background(Color.White)
                .aspectRatio(1 / sqrt(2f))
                .fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    }
}

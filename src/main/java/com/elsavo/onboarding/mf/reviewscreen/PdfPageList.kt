/*
 * Adds one lazy-list entry per page and forwards the shared loader, mutex, renderer state and size
 * unchanged to each PdfPageItem. The item count comes from pageCount, and each entry gets its own
 * index.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Reading pageCount.value inside the builder ties the item count to that state. At 0 no items are
 * added, and the list grows when the count changes.
 */
fun LazyListScope.PdfPageList(
    pageCount: State<Int>,
    pdfUri: Uri,
    context: Context,
    width: Int,
    height: Int,
    imageLoader: ImageLoader,
    imageLoadingScope: CoroutineScope,
    mutex: Mutex,
    renderer: State<PdfRenderer?>
) {
    // Loading and displaying pages
    items(pageCount.value, key = PdfPageUriFormatter(pdfUri)) { index ->
        PdfPageItem(
            index = index,
            pdfUri = pdfUri,
            context = context,
            width = width,
            height = height,
            imageLoader = imageLoader,
            imageLoadingScope = imageLoadingScope,
            mutex = mutex,
            renderer = renderer,
            pageCount = pageCount
        )
    }
}

/*
 * Builds the PDF preview body inside a column: a header row with a title and a close icon,
 * followed by a scrolling list of page images. The close icon runs PdfPreviewDismissAction built
 * from the two callbacks. The page list receives the shared image loader, coroutine scope, mutex
 * and renderer state, so every page renders through the same renderer and lock.
 */
package com.elsavo.onboarding.mf.reviewscreen

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.fiadvisor.R
import com.elsavo.theme.selectedContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

@Composable
fun ColumnScope.PdfPreviewCard(
    previewDialog: () -> Unit,
    setPDFPreviewResult: (String?) -> Unit,
    pageCount: State<Int>,
    pdfUri: Uri,
    context: Context,
    width: Int,
    height: Int,
    imageLoader: ImageLoader,
    imageLoadingScope: CoroutineScope,
    mutex: Mutex,
    renderer: State<PdfRenderer?>,
) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As the only weighted child, the title takes the width left after the 20dp icon, which
        // pushes the icon to the row's end.
        Text(
            text = stringResource(R.string.preview_),
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth()
                .weight(0.1f),
            textAlign = TextAlign.Start,
            style = selectedContent
        )


        // The close icon has an empty description, so accessibility services give it no spoken
        // label.
        Image(
            painter = painterResource(R.drawable.ic_close_new),
            contentDescription = "",
            modifier = Modifier
                .width(20.dp)
                .height(20.dp)
                .clickable(onClick = remember(previewDialog, setPDFPreviewResult) {
                    // Remembered with both callbacks as keys, so clickable keeps the same handler
                    // across recompositions and rebuilds it only when a callback changes.
                    PdfPreviewDismissAction(previewDialog, setPDFPreviewResult)
                })

        )

    }

    // LazyColumn composes only the pages near the viewport, so page items and their render effects
    // start as the user scrolls.
    LazyColumn(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {

        // Arguments are positional and must follow PdfPageList's parameter order; swapping width
        // and height would still compile.
        PdfPageList(
            pageCount,
            pdfUri,
            context,
            width,
            height,
            imageLoader,
            imageLoadingScope,
            mutex,
            renderer,
        )
    }

}

package com.elsavo.onboarding.mf.reviewscreen

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import com.elsavo.theme.selectedContent
import com.fiadvisor.R
import kotlin.math.sqrt
import kotlinx.coroutines.sync.Mutex

/**
 * The PDF preview card: a title row with a close icon over the document's pages, each rendered
 * to a bitmap at the card width (A4 proportions). The renderer opens the local file at pdfUri and
 * is closed, under the same lock as the page loads, when the preview leaves. Closing calls
 * onDismiss and hands the result setter back through pdfVisibility.
 */
@Composable
fun ShowPdfPreview(
    pdfUri: Uri,
    pdfVisibility: (String?) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val mutex = remember { Mutex() }
    val rendererScope = rememberCoroutineScope()
    val imageLoadingScope = rememberCoroutineScope()
    val renderer = produceState<PdfRenderer?>(null, pdfUri) {
        PdfRendererLoader(pdfUri)
        awaitDispose(ShowPdfPreviewRenderer(this, rendererScope, mutex))
    }
    val pageCount = remember(renderer) { derivedStateOf { pdfPageCount(renderer) } }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            val width = constraints.maxWidth
            val height = (width * sqrt(2f)).toInt()
            Column {
                PdfPreviewCard(
                    previewDialog = onDismiss,
                    setPDFPreviewResult = pdfVisibility,
                    pageCount = pageCount,
                    pdfUri = pdfUri,
                    context = context,
                    width = width,
                    height = height,
                    imageLoader = context.imageLoader,
                    imageLoadingScope = imageLoadingScope,
                    mutex = mutex,
                    renderer = renderer,
                )
            }
        }
    }
}

/**
 * The image preview card: a title row with a close icon over the image stored at imageUrl (a
 * local path). A null path shows the card without an image. The close icon calls onDismiss.
 */
@Composable
fun ShowImagePreview(
    imageUrl: String?,
    imageVisibility: (String) -> Unit,
    onDismiss: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.preview_),
                modifier = Modifier
                    .padding(10.dp)
                    .weight(1f),
                textAlign = TextAlign.Start,
                style = selectedContent
            )
            Image(
                painter = painterResource(R.drawable.ic_close_new),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clickable(onClick = onDismiss)
            )
        }
        imageUrl?.let { path ->
            Image(
                painter = rememberAsyncImagePainter(path),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
            )
        }
    }
}

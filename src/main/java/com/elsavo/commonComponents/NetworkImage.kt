package com.elsavo.commonComponents

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * An image loaded from [url]; nothing is drawn while it loads or when it fails. [onClick] runs on
 * a tap and does nothing by default.
 */
@Composable
fun NetworkImage(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    onClick: () -> Unit = NetworkImageNoOp
) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier.clickable { onClick() },
        contentScale = contentScale
    )
}

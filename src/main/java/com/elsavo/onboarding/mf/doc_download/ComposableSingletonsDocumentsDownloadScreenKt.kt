/*
 * Holds the download-and-proceed button label as one shared composable lambda, created once with
 * the object and reused on every recomposition.
 */
package com.elsavo.onboarding.mf.doc_download

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.theme.primaryCtaBtnTextStyle

/**
 * The RowScope receiver fits the content slot of a Material3 button. The text is centered and
 * padded by 10 dp inside a box sized to the text.
 */
object ComposableSingletonsDocumentsDownloadScreenKt {
    // Content of the "download and proceed" button
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.download_proceed),
            modifier = Modifier
                .wrapContentSize()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            style = primaryCtaBtnTextStyle
        )
    }
}

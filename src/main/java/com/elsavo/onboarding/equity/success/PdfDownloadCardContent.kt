/*
 * Lays out the body of the PDF download card inside a column: a centered bold title from
 * resources, then the download UI bound to the given view model.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.contentText15spBold

/**
 * Content for the PDF download card.
 */
internal class PdfDownloadCardContent(
    private val viewModel: ONRIDocumentsDownloadViewModel
) {
    @Composable
    operator fun invoke(card: ColumnScope) {
        card.apply {
            // The shared 15sp bold style is copied with its size raised to 17sp, so only this
            // title grows and the theme style itself is left unchanged.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp),
                text = stringResource(R.string.pdf_download),
                textAlign = TextAlign.Center,
                style = contentText15spBold.copy(fontSize = 17.sp)
            )
            // The 15dp side and 20dp bottom padding keep the download controls off the card's
            // edges. The same view model the card was built with is handed on, so this content
            // adds no state of its own.
            ReKYCFormDownloadUI(
                modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 20.dp),
                viewModel = viewModel
            )
        }
    }
}

/*
 * Builds the download section of a card inside a column: a centered heading, then
 * AccountOpenFormDownloadUI and KYCFormDownloadUI, both given the same view model instance.
 */
package com.elsavo.onboarding.mf.success_screen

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
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel
import com.elsavo.theme.contentText15spBold

/**
 * As a ColumnScope extension, it can only be called inside a Column, which stacks the three
 * children vertically in call order.
 */
@Composable
fun ColumnScope.DocumentDownloadCompletionCardContent(viewModel: NRIDocumentsDownloadCompletedViewModel) {
    // With start padding of 20dp and no end padding, the text is centered in the full width minus
    // 20dp, so its center sits 10dp right of the column's center. The style keeps
    // contentText15spBold and overrides only the size, to 17sp.
    Text(
        text = stringResource(R.string.pdf_download),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp),
        textAlign = TextAlign.Center,
        style = contentText15spBold.copy(fontSize = 17.sp)
    )
    AccountOpenFormDownloadUI(
        modifier =  Modifier
            .padding(start = 15.dp, top = 10.dp,end = 15.dp, bottom = 10.dp),
        viewModel)
    // Unlike the call above, this modifier has no bottom padding.
    KYCFormDownloadUI(
        modifier =  Modifier
            .padding(start = 15.dp, top = 10.dp,end = 15.dp),
        viewModel)
}

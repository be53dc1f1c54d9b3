/*
 * Renders the body of the KYC-completed card as a centered download heading followed by download
 * rows, each given the same view model and the same 10dp start, top and end padding.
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
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.contentText15spBold

class KycCompletedCardContent(private val viewModel: ONDDocumentsDownloadViewModel) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Text(
            text = stringResource(R.string.onboarding_download_pdf),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            textAlign = TextAlign.Center,
            style = contentText15spBold.copy(fontSize = 17.sp),
        )
        // The account download row is shown in every flow; only the KYC row below depends on the
        // re-KYC flag.
        AccountDownloadUI(
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
            viewModel = viewModel,
        )
        // The KYC download is not offered in the MF re-KYC flow
        if(!viewModel.isMFREKYCFlow()) {
            KYCDownloadUI(
                modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
                viewModel = viewModel,
            )
        }
    }
}

/*
 * Lays out the card body with the account-opening form row above the KYC form row, and passes the
 * same view model to both.
 */
package com.elsavo.onboarding.mf.doc_download

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadViewModel

internal class DocumentsDownloadCardContent(private val viewModel: NRIDocumentsDownloadViewModel) {
    @Composable
    fun ColumnScope.Content() {
        // Content must be called inside a Column. The first row has no bottom padding, so the rows
        // sit 5 dp apart, with 10 dp on the outer edges.
        AccountOpenFormUI(
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
            viewModel = viewModel
        )
        KYCFormUI(
            modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
            viewModel = viewModel
        )
    }
}

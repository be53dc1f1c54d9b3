/*
 * Builds the body of the documents card inside a caller's Column. It shows a centred heading, the
 * account-opening download row, the DDPI form row, the terms row and a centred confirmation line.
 * The same view model instance is handed to both download rows.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.documentsActivateTextStyle

/**
 * This is an extension on ColumnScope, so it can only be called from within a Column, and its
 * children stack in the order written.
 */
@Composable
fun ColumnScope.DocumentsCardContent(
    viewModel: ONDDocumentsDownloadViewModel,
) {
    // The heading has 10dp side padding, 20dp on top and no bottom gap, so the 10dp top padding of
    // the next row sets the spacing below it.
    Text(
        text = stringResource(R.string.onboarding_download_eq_reg_ddpi),
        modifier = Modifier.fillMaxWidth().padding(
            start = 10.dp,
            top = 20.dp,
            end = 10.dp,
            bottom = 0.dp,
        ),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        style = contentText15spBold.copy(fontSize = 15.sp),
    )
    AccountKYCDownloadUI(
        modifier = Modifier.padding(
            start = 10.dp,
            top = 10.dp,
            end = 10.dp,
            bottom = 0.dp,
        ),
        viewModel,
    )
    DDPIFormUI(
        modifier = Modifier.padding(
            start = 10.dp,
            top = 10.dp,
            end = 10.dp,
            bottom = 0.dp,
        ),
        viewModel,
    )
    // Unlike the two download rows, the terms row takes no view model.
    TermsAndConditionUI(
        modifier = Modifier.padding(
            start = 10.dp,
            top = 10.dp,
            end = 10.dp,
            bottom = 0.dp,
        ),
    )
    // Uniform 20dp padding gives the closing line more room than the 10dp rows above.
    Text(
        text = stringResource(R.string.conformed_terms_and_condition),
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        style = documentsActivateTextStyle.copy(
            fontWeight = FontWeight.SemiBold,
        ),
    )
}

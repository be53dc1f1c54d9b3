/*
 * Fills the download card with three stacked rows: a centred title, the download section from
 * AccountDownloadUI driven by the view model, and a centred terms line. The rows are not wrapped
 * in a Column of their own. They are emitted straight into the caller's Card content, whose
 * ColumnScope stacks them vertically in call order.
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

import com.elsavo.onboarding.mf.success_screen.AccountDownloadUI
import com.fiadvisor.R
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.documentsActivateTextStyle

/**
 * Card text content
 */
class EQONDSuccessCardTextContent(
    private val viewModel: ONDDocumentsDownloadViewModel
) {

    /**
     * Must be invoked inside a column content lambda, as EQONDSuccessCardContent does, because the
     * three children rely on the parent to arrange them.
     */
    @Composable
    operator fun invoke(
        cardScope: ColumnScope
    ) {
        // The title reuses contentText15spBold but raises its size to 17sp through copy, keeping
        // the theme's other attributes. The 20dp top padding separates it from the card's top
        // edge.
        Text(
            stringResource(id = R.string.onboarding_download_pdf),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            textAlign = TextAlign.Center,
            style = contentText15spBold.copy(fontSize = 17.sp)
        )

        // Only start, top and end get 10dp of padding. The gap beneath comes from the 20dp padding
        // on every side of the terms text that follows.
        AccountDownloadUI(
            Modifier
                .padding(
                    start = 10.dp,
                    top = 10.dp,
                    end = 10.dp
                ),
            viewModel,
        )

        // Semi-bold weight is laid over documentsActivateTextStyle by copy, and a 20sp line height
        // keeps wrapped lines evenly spaced. This padding also gives the card its bottom spacing,
        // since it is the last child.
        Text(
            stringResource(id = R.string.conformed_terms_and_condition),
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            style = documentsActivateTextStyle.copy(fontWeight = FontWeight.SemiBold)
        )

    }
}

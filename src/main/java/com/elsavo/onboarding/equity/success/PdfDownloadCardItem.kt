/*
 * Wraps the PDF download content in a full-width Material 3 card for use as one lazy-list item,
 * colored with the screen's document background from resources.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

/**
 * PDF download card item.
 */
internal class PdfDownloadCardItem(
    private val viewModel: ONRIDocumentsDownloadViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Padding comes after fillMaxWidth, so the 20dp is an outer margin and the card is 40dp
        // narrower than the list width.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.card_background_document_screen)
            )
        ) {
            // Builds a fresh content object on each composition and passes it the card's
            // ColumnScope, which it needs to place its children.
            PdfDownloadCardContent(viewModel)(this)
        }
    }
}

/*
 * Builds the body inside the success screen's elevated card. It shows a centred greeting with the
 * investor's name, then the success contents, then an inner tinted card that holds the download
 * section. The same view model instance is passed to both children that take one. The class is
 * invoked with the enclosing card's ColumnScope, so its single Column becomes that card's child.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel
import com.elsavo.theme.selectedContent

/**
 * Card content: greeting, success contents and the documents download card
 */
class EQONDSuccessCardContent(
    private val viewModel: ONDDocumentsDownloadViewModel
) {

    /**
     * Called as an operator, so the parent can write EQONDSuccessCardContent(viewModel)(this). The
     * 50dp top padding pushes the greeting down inside the card, leaving room for the icon that
     * EQONDSuccessItemContent draws over the card's top edge.
     */
    @Composable
    operator fun invoke(
        cardScope: ColumnScope
    ) {
        // Body content
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 50.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The greeting is built from the localized kyc_complete_greeting string, a space, the
            // value from OBDataStore.getInvestorName() and an exclamation mark. It is read again
            // on each recomposition. At most two lines show, so a long greeting is cut off.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                maxLines = 2,
                style = selectedContent,
                text = "${
                    stringResource(id = R.string.kyc_complete_greeting)
                } ${OBDataStore.getInvestorName()}!"

            )

            // Gets the same view model as the download card below, so both are driven by one
            // instance. Its 30dp side padding makes it sit narrower than the greeting, which has
            // 20dp.
            EQONDSuccessContentsUI(
                Modifier
                    .padding(start = 30.dp, end = 30.dp),
                viewModel
            )

            // The padding is part of the modifier given to Card, so the 20dp on every side acts as
            // a margin around the tinted container, not as inner spacing. The content lambda runs
            // in the Card's ColumnScope, which is handed on to EQONDSuccessCardTextContent.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp,
                        bottom = 20.dp
                    ),
                colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.card_background_document_screen)),
                content = {
                    EQONDSuccessCardTextContent(viewModel)(this)

                }
            )
        }
    }
}

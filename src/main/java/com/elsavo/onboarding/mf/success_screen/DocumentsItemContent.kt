/*
 * Builds the document section of the success screen as the content of a lazy list item. It shows a
 * greeting, a registration note, and a card holding an activation message and the account opening
 * form UI. The view model given at construction is passed on unchanged to AccountKYCOpeningFormUI.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.documentsActivateTextStyle
import com.elsavo.theme.documentsRegTextStyle
import com.elsavo.theme.selectedContent

internal class DocumentsItemContent(
    private val viewModel: ONRIDocumentsDownloadViewModel
) {
    /**
     * Called as an item body inside a lazy list. The scope parameter is not read, so the children
     * are placed by the item's default layout.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The localized greeting and the investor name from OBDataStore are joined by a space and
        // end with an exclamation mark. The name is read again on every recomposition, and text
        // beyond two lines is cut off.
        Text(
            text = "${stringResource(id = R.string.kyc_complete_greeting)} ${OBDataStore.getInvestorName()}!",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = selectedContent
        )

        // 20dp side padding keeps the note narrower than the greeting, and its centered lines wrap
        // freely.
        Text(
            text = stringResource(id = R.string.documents_reg),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 15.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            fontSize = 15.sp,
            style = documentsRegTextStyle
        )

        // The card fills the width, sits inside 20dp of padding on every side, and takes its
        // height from its content. Its background is a color resource.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.card_background_document_screen)
            ),
        ) {
            // The end padding is 30dp against a start padding of 20dp, so the centered text sits
            // slightly left of the card's middle.
            Text(
                text = stringResource(id = R.string.documents_activate_account),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 30.dp),
                textAlign = TextAlign.Center,
                fontSize = 15.sp,
                style = documentsActivateTextStyle
            )
            // Only the form gets 20dp of bottom padding, which leaves space between the form and
            // the card's lower edge.
            AccountKYCOpeningFormUI(
                modifier = Modifier.padding(
                    start = 10.dp,
                    top = 10.dp,
                    end = 10.dp,
                    bottom = 20.dp
                ),
                viewModel = viewModel
            )
        }
    }
}

/*
 * Builds the top of the success list: a greeting with the investor name, a registration message
 * chosen by userType, and a card. The card stacks an activation heading, the
 * AccountKYCOpeningFormUI form and a terms line. viewModel is not read here; it is only passed on
 * to the form, together with userType.
 */
package com.elsavo.onboarding.equity.success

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.documentsActivateTextStyle
import com.elsavo.theme.documentsRegTextStyle
import com.elsavo.theme.selectedContent

// Lazy list item with the greeting, the registration message and the account activation card.
@Composable
internal fun LazyItemScope.EQDocumentsVerifyGreetingItem(
    viewModel: ONRIDocumentsDownloadViewModel,
    userType: OnUserType
) {

    // The text is the greeting resource, a space, the name from OBDataStore and "!", so "Hi" and a
    // name give "Hi <name>!"; maxLines = 2 caps how far a long name can wrap.
    Text(
        text = stringResource(R.string.kyc_complete_greeting) + " " + OBDataStore.getInvestorName() + "!",
        style = selectedContent,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        textAlign = TextAlign.Center,
        maxLines = 2,
    )

    // This when has no else branch, so it compiles only while these three are the only OnUserType
    // cases; a new case needs its own branch here.
    Text(
        text = when (userType) {
            // NRI_ON and OE_ON show the same registration text; only ON_ON gets a separate success
            // greeting.
            OnUserType.NRI_ON -> stringResource(R.string.documents_reg)
            OnUserType.OE_ON -> stringResource(R.string.documents_reg)
            OnUserType.ON_ON -> stringResource(R.string.eq_on_success_greet)
        },
        style = documentsRegTextStyle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    )

    // The padding comes after fillMaxWidth, so the card spans the width and its 20dp padding is an
    // inset within that width.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(
                R.color.card_background_document_screen
            )
        )
    ) {
        Text(
            text = stringResource(R.string.documents_activate_account),
            style = documentsActivateTextStyle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 20.dp, end = 10.dp),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )

        // The form gets the same viewModel and userType as this item, so its content follows the
        // same user type as the message above.
        AccountKYCOpeningFormUI(
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
            viewModel = viewModel,
            type = userType
        )
        // Reuses the activation style with only the weight raised to SemiBold; its 20dp bottom
        // padding sets the space below the last row in the card.
        Text(
            text = stringResource(R.string.conformed_terms_and_condition),
            style = documentsActivateTextStyle.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }

}

package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.needHelpTextStyle

/**
 * Submit button plus a need-help link, whose sheet can give way to the ConfirmDetails FAQ sheet.
 */
@Composable
fun LoadReviewScreenFooter(
    viewModel: EquityReviewScreenViewModel,
    isSubmitButtonEnable: Boolean = true
) {
    // --- FAQ ---
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }
    val faqViewModel: FaqViewModel = hiltViewModel()
    val faqResponse = faqViewModel.faqResponse
    val faqState = faqResponse.value
    if (faqState != null) {
        when (faqState) {
            is FIDataState.Success -> {
                // Once the FAQs have loaded, swap the need-help sheet for the FAQ sheet
                LaunchedEffect(true) {
                    showNeedHelp = false
                    showFaq = true
                }
                // Clearing the state consumes the Success, so a later recomposition cannot reopen
                // the FAQ sheet after the user dismisses it; only a new fetch triggers the swap
                // again.
                faqResponse.value = null
            }

            else -> {
            }
        }
    }
    PrimaryCTABtn(
        onClick = {
            if (isSubmitButtonEnable) {
                viewModel.confirmProfileReview()
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 25.dp),
        text = stringResource(com.fiadvisor.R.string.onboarding_submit)
    )
    // Tappable without a ripple, since indication is null; opens the need-help sheet.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { showNeedHelp = true },
        text = stringResource(com.fiadvisor.R.string.onboarding_tail_help_text),
        textAlign = TextAlign.Center,
        style = needHelpTextStyle
    )
    if (showNeedHelp) {
        // onFaq only starts a fetch, and the sheet switches to FAQ when the Success is handled
        // above. onEmail fetches only when no items are held yet, otherwise resets the existing
        // list, and opens the FAQ sheet at once.
        NeedHelpBottomSheet(
            onDismiss = { showNeedHelp = false },
            onEmail = {
                if (faqViewModel.itemsState.isEmpty()) faqViewModel.fetchFAQ(FAQCategory.ConfirmDetails)
                else faqViewModel.resetFaq(FAQCategory.ConfirmDetails)
                showNeedHelp = false
                showFaq = true
            },
            onFaq = {
                faqViewModel.fetchFAQ(FAQCategory.ConfirmDetails)
            }
        )
    }
    if (showFaq) {
        ShowFAQBottomSheet(onDismiss = { showFaq = false }, faqs = faqViewModel.itemsState, onSelected = faqViewModel::onItemClicked)
    }
}

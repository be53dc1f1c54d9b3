/*
 * Combines two sources of loading: isLoading, set by events from the view model's shared flow, and
 * the isLoading of the collected review state. Either one disables the confirm button and shows
 * the centred spinner. The events drive the screen's local state; the view model reports outcomes
 * only through that flow and the review state. hiltViewModel keeps the same view model instance
 * across recompositions.
 */
package com.elsavo.onboarding.mf.reviewscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.theme.fi_theme_light_primary
import com.fiadvisor.R

/**
 * The review block of the mutual fund onboarding: the investor's details as cards (PAN, nominee,
 * KYC, address, bank, FATCA; ReviewUiItemContent draws them) and the confirm button. An edit on a
 * card goes to selectedEditFlow with its block, an address edit to reviewRedirection. Confirming
 * submits the registration; once it is accepted onNextPressed moves the flow on. A failure shows
 * the error sheet.
 */
@Composable
fun ReviewScreen(
    selectedEditFlow: (OBBlockName) -> Unit,
    reviewRedirection: (ReviewRedirectionAction) -> Unit,
    onNextPressed: () -> Unit
) {
    val context = LocalContext.current
    val viewModel: ReviewScreenViewModel = hiltViewModel()
    val reviewState by viewModel.reviewUiState.collectAsState()
    // Starts as null until the flow emits, so the cards first compose without a KYC status.
    val panKycStatus by viewModel.panKycStatusFlow.collectAsState(initial = null as PanKycStatus?)
    // Held with remember rather than in the view model, so it resets when the screen leaves
    // composition.
    var isLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Runs once per entry: the review is read with the endpoint the nominee version calls for.
    LaunchedEffect(Unit) {
        // The fetch is chosen once on entry; a later change of the nominee flag does not fetch
        // again.
        if (viewModel.isNomineeV3Enabled()) {
            viewModel.fetchProfileReviewNew(viewModel.getInvestorId(), FIProductNew.MutualFund)
        } else {
            viewModel.fetchProfileReviewAPI()
        }
        MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_review))
    }
    LaunchedEffect(viewModel) {
        // Keyed on the view model instance, so the collector starts once and restarts only if a
        // different instance arrives.
        viewModel.sharedFlow.collect { event ->
            when (event) {
                is ApiResultEvents.ShowProgressLoader -> isLoading = event.isLoading
                is ApiResultEvents.RedirectToAnotherScreen -> {
                    // Loading is cleared before navigating so the spinner does not stay up if the
                    // screen remains composed.
                    isLoading = false
                    onNextPressed()
                }
                is ApiResultEvents.ShowError -> {
                    isLoading = false
                    // A non-null message composes the error sheet below. Events other than these
                    // three are ignored.
                    errorMessage = event.message
                }
                else -> {}
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            item {
                val content = ReviewUiItemContent(
                    reviewState.reviewPrimaryState, viewModel, selectedEditFlow, panKycStatus,
                    !isLoading, reviewRedirection, { }
                )
                with(content) { invoke() }
            }
            item {
                // Taps are blocked while either source reports loading.
                PrimaryCTABtn(
                    isButtonDisable = isLoading || reviewState.isLoading,
                    onClick = { viewModel.confirmProfileReview() },
                    modifier = Modifier.fillMaxWidth().padding(top = 25.dp, bottom = 25.dp),
                    text = stringResource(R.string.confirm)
                )
            }
        }
        if (isLoading || reviewState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = fi_theme_light_primary
            )
        }
    }
    // Dismissing sets the message back to null, which removes the sheet; the next ShowError shows
    // it again.
    errorMessage?.let { message ->
        ShowErrorBottomSheet(message) { errorMessage = null }
    }
}

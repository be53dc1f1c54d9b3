/*
 * Renders the mutual fund re-KYC screen from a Hilt view model. Its state flow drives a loading
 * spinner and a list of investors with an optional FAQ section. Its one-shot event flow opens a
 * terms bottom sheet, an error bottom sheet or the onboarding activity. Row clicks are handed to
 * validateAndFindFlow, and accepting the terms calls initiateReKYCRegisteration. Status and FAQ
 * are fetched once when the screen first enters composition.
 */
package com.elsavo.mutualfund.scenes.rekyc.view

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.OnboardActivity
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.commonComposeUI.InvestorList
import com.elsavo.mutualfund.commonComposeUI.TermsAndConditionBottomSheet
import com.elsavo.mutualfund.scenes.rekyc.viewmodel.MFReKycViewModel
import com.elsavo.mutualfund.scenes.rekyc.viewmodel.ReKYCPersistentClass
import com.elsavo.mutualfund.services.network.response.MFReKYCCurrentStatus
import com.elsavo.mutualfund.services.network.response.MFReKycStatus
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.openSansHeaderBold
import com.elsavo.utils.Utils

@Composable
fun MFReKycScreen() {
    val model: MFReKycViewModel = hiltViewModel()
    UpdateReKYCView(model)
}

@Composable
fun UpdateReKYCView(viewModel: MFReKycViewModel) {
    // The empty data class is the initial value, so the first frame, before the flow emits,
    // renders with default state.
    val reKYCState by viewModel.reKYCState.collectAsState(ReKYCPersistentClass.ReKYCPersistentDataClass())
    val context = LocalContext.current

    var showTermsAndCondition by remember {
        mutableStateOf(false)
    }

    var showSnackBarError by remember {
        mutableStateOf(false)
    }

    var errorMessage by remember {
        mutableStateOf("")
    }

    // Keyed on Unit, this collector starts once and lives while the composable stays in
    // composition. Each event only flips local state, and the sheets below read that state on the
    // next recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.eventFlow.collect {
            when (it) {
                is ReKYCPersistentClass.ReKYCPageEvent.NavigateToOnboardingPage -> {
                    startOnBoardingActivity(context, it.mfReKycStatus)
                }

                is ReKYCPersistentClass.ReKYCPageEvent.ShowSnackBar -> {
                    showSnackBarError = true
                    errorMessage = it.message
                }

                is ReKYCPersistentClass.ReKYCPageEvent.ShowTermsAndConditionPage -> {
                    showTermsAndCondition = true
                }
            }
        }
    }


    if (showTermsAndCondition) {
        TermsAndConditionBottomSheet(onDismiss = { showTermsAndCondition = false }) {
            // If getMFReKYCStatus returns null, the request is still sent with an empty
            // investorId. The rekyc flag marks it as a re-KYC registration rather than a fresh
            // one.
            viewModel.initiateReKYCRegisteration(
                OBProductInvestorInfoRequest(
                    investorId = viewModel.getMFReKYCStatus()?.investorId ?: "",
                    product = FIProductNew.MutualFund,
                    rekyc = true
                )
            )

            // The sheet is closed right after the request is dispatched, without waiting for its
            // result.
            showTermsAndCondition = false
        }
    }

    if (showSnackBarError) {
        ShowErrorBottomSheet(errorMessage) {
            showSnackBarError = false
        }
    }
    // The list appears as soon as data is non-null. An empty list still passes this check and
    // renders with no investors.
    if (reKYCState.reKYCResponse?.data != null) {
        LoadUIComponent(reKYCState) {
            //Handle button click event
            if (it.status == MFReKYCCurrentStatus.YetToStart) {
                triggerCleverTapButtonClickEvent(
                    investorId = it.investorId ?: "",
                    holdingProfileName = viewModel.getHPNameFromInvestorId(it.investorId ?: "")
                )
            }
            viewModel.validateAndFindFlow(it)
        }
    }

    // This check is independent of the list check above, so the spinner can show together with
    // already loaded content.
    if (reKYCState.loading) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }


    // Also runs once per entry into composition. Both fetches start in order from the same
    // coroutine, and the FAQ request depends on the build flavor flag.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetchMFReKYCStatus()
        viewModel.fetchFAQ(Utils.isFIAFlavor())
    }
}

@Composable
fun LoadUIComponent(formState : ReKYCPersistentClass.ReKYCPersistentDataClass, onClick : (MFReKycStatus) -> Unit ) {

    val context = LocalContext.current

    // A null response or null data is treated as an empty list, so InvestorList always receives a
    // non-null list.
    val reKYCStatusList = formState.reKYCResponse?.data ?: emptyList()

    val faq = formState.faqResponse


    LazyColumn(
        modifier = Modifier
            .background(mf_white_color)
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
    ) {

        item {
            Spacer(modifier = Modifier.height(20.dp))
        }

        item {
            // The first lambda routes the row action through the view model. The second one
            // launches onboarding directly from the screen, without going through the view model.
            InvestorList(reKYCStatusList,onClick, {
                startOnBoardingActivity(context, it)
            })
        }
        item {

            // The header and the FAQ card below use the same non-empty check, so neither one
            // appears without the other.
            if (faq.isNotEmpty())
                Text(
                    text = stringResource(R.string.mf_rekyc_faq),
                    modifier = Modifier
                        .padding(bottom = 15.dp),
                    style = openSansHeaderBold
                )
        }

        item {

            if (faq.isNotEmpty())
                FAQCard(faq)


            // This bottom spacer is drawn even when there is no FAQ.
            Spacer(modifier = Modifier.height(30.dp))
        }
    }

}

/**
 * Builds an explicit intent for OnboardActivity that flags post-login re-KYC mode and carries the
 * investor's id, email and mobile. The extras are read by string key, so renaming a key here also
 * requires the same change where it is read.
 */
fun startOnBoardingActivity(context: Context, mfReKycStatus: MFReKycStatus) {
    val PostLoginFallbackPage = Intent(context, OnboardActivity::class.java)
    PostLoginFallbackPage.putExtra("PostLogin", true)
    PostLoginFallbackPage.putExtra("IsMFRekyc", true)
    PostLoginFallbackPage.putExtra("InvestorID", mfReKycStatus.investorId)
    PostLoginFallbackPage.putExtra("mfReKYCEmail", mfReKycStatus.email)
    PostLoginFallbackPage.putExtra("mfReKYCMobile", mfReKycStatus.mobile)

    context.startActivity(PostLoginFallbackPage)
}

/**
 * Sends a ButtonClickedEvent with fixed button text, button name and page name. Only the investor
 * id and holding profile name vary between calls.
 */
private fun triggerCleverTapButtonClickEvent(investorId: String, holdingProfileName: String) {
    val commonPayloadForCleverTap = CleverTapEventType.CommonPayloadForCleverTap(
        investorId = investorId, holdingProfileName = holdingProfileName
    )
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.ButtonClickedEvent(
            buttonText = "initiate_rekyc",
            buttonName = "initiate_rekyc_link",
            commonPayloadForCleverTap = commonPayloadForCleverTap,
            pageName = "mf_rekyc"
        )
    )
}

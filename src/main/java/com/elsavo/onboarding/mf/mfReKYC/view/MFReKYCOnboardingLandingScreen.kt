/*
 * Starts the mutual-fund re-KYC journey in Compose: the landing composable reads the investor ID,
 * email and mobile number from the hosting Activity's intent, passes them to the re-KYC view
 * model, and starts a lookup-data fetch on the form view model. MFReKYCScreen then requests the
 * profile status once. ProcessMFReKYCFlows watches that status and navigates to the first
 * incomplete onboarding block, showing a spinner while loading and an error bottom sheet on
 * failure. A saveable hasNavigated flag limits navigation to one time, across recompositions and
 * configuration changes.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCVerificationViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.fi_theme_light_primary

@Composable
fun MFReKYCOnboardingLandingScreen(navController: NavHostController) {

    val getReKYCViewModel: MFReKYCVerificationViewModel = hiltViewModel()
    val formViewModel: FormViewModel = hiltViewModel()

    val context = LocalContext.current
    // If the context is not an Activity, the intent is null and all three extras below become
    // null.
    val activity = context as? Activity
    val intent: Intent? = activity?.intent

    val investorID = intent?.getStringExtra("InvestorID")
    val mfReKYCEmail = intent?.getStringExtra("mfReKYCEmail")
    val mfReKYCMobile = intent?.getStringExtra("mfReKYCMobile")

    // This runs outside any effect, so the view model gets the intent values again on every
    // recomposition of this composable.
    getReKYCViewModel.updateMfReKYCEmailAndMobileNum(
        mfReKYCEmail,
        mfReKYCMobile
    )
    MFReKYCScreen(investorID, getReKYCViewModel, navController)

    LaunchedEffect(key1 = Unit) {

        formViewModel.fetchLookupData()
    }
}

@Composable
fun MFReKYCScreen(investorID: String?, viewModel: MFReKYCVerificationViewModel, navController: NavHostController) {

    LaunchedEffect(key1 = Unit) {

        // The stored investor ID is changed only when the intent supplied one; otherwise the fetch
        // below uses getInvestorId with no update.
        investorID?.let {
            viewModel.updateSelectedInvestorId(investorID)
        }
        viewModel.fetchProfileStatusAPI(
            xFIAccessToken = viewModel.fiAccessToken(),
            investorId = viewModel.getInvestorId(),
            productType = FIProduct.MutualFund.value
        )
    }
    ProcessMFReKYCFlows(viewModel, navController)
}

@Composable
fun ProcessMFReKYCFlows(viewModel: MFReKYCVerificationViewModel, navController: NavHostController) {

    // Starting from Loading makes the first frame show the spinner until the flow emits.
    val profileStatusFlow by viewModel.profileStatus.collectAsStateWithLifecycle(initialValue = FIDataState.Loading)

    var isBottomErrorSheetVisible by remember { mutableStateOf(value = false) }
    var isLoading by remember { mutableStateOf(value = true) }
    var errorMessage by remember { mutableStateOf(value = "") }
    // rememberSaveable keeps a true value after the screen is restored, so a Success state that is
    // still cached does not navigate a second time.
    var hasNavigated by rememberSaveable { mutableStateOf(value = false) }

    if (!hasNavigated) {
        when (profileStatusFlow) {

            is FIDataState.Success -> {

                // The result may be null, which falls through to the generic journey branch below.
                val incompleteBlocksName = viewModel.getFirstIncompleteBlock(
                    (profileStatusFlow as FIDataState.Success<ProfileStatusData>).data.status
                )

                isLoading = false

                if (incompleteBlocksName == OBBlockName.EmailVerification) {
                    // Popping "mfrekyc" inclusively removes this landing screen, so Back does not
                    // reopen it and fetch again.
                    navController.navigate("mfrekyc_email") {
                        popUpTo("mfrekyc") {
                            inclusive = true
                        }
                    }
                    hasNavigated = true
                }
                else if (incompleteBlocksName == OBBlockName.MobileVerification) {
                    navController.navigate(route = Destinations.getMobileVerificationRoute(rekyc = true)) {
                        popUpTo("mfrekyc") {
                            inclusive = true
                        }
                    }
                    hasNavigated = true
                }
                else {
                    // A null block name is sent as an empty string, and the selected-data argument
                    // is always empty.
                    navController.navigate(
                        route = Destinations.getUserTypeJourneyRoute(incompleteBlocksName?.value ?: "", ""),
                    ) {
                        // This branch pops the user-type journey route pattern rather than
                        // "mfrekyc", so this screen's own back-stack entry stays in place.
                        popUpTo("usertype_based_journey_start?blockName={blockName}?selectedData={selectedData}") {
                            inclusive = true
                        }
                    }
                    hasNavigated = true
                }
            }

            is FIDataState.Loading -> {
                isLoading = true
            }

            is FIDataState.Error -> {

                val fiError: FIDataState.Error = profileStatusFlow as FIDataState.Error
                errorMessage = fiError.error.errorMessage()
                isLoading = false
                // Keyed on the error instance, so the sheet opens once for each new Error.
                // Recompositions with the same error do not reopen it after it is dismissed.
                LaunchedEffect(key1 = fiError) {
                    isBottomErrorSheetVisible = true
                }
            }
        }
    }

    // isLoading is cleared only in the Success and Error branches. After navigation the status is
    // no longer read, so isLoading keeps its last value.
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(size = 30.dp)
                    .align(alignment = Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }

    if (isBottomErrorSheetVisible) {
        ShowErrorBottomSheet(
            errorMessage = errorMessage,
            onDismiss = {
                isBottomErrorSheetVisible = !isBottomErrorSheetVisible
            }
        )
    }
}

/*
 * Runs the mandate creation screen from remembered MutableState flags that a collector on the view
 * model's shared flow sets from events. One LaunchedEffect subscribes that collector first, then
 * hands over the installed UPI apps and calls initUIModel, so events raised by either call reach
 * the collector. The UPI and e-NACH flags are each consumed by a one-shot LaunchedEffect that
 * clears its flag before launching. Two activity launchers take the user out to the UPI app or the
 * payment page. Each launcher result either moves the flow on or returns to the basket.
 */
package com.elsavo.mutualfund.compose.mandate.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import com.elsavo.mutualfund.services.model.FIUPIFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The mandate creation screen: starts the option fetch, collects the view model's events into
 * screen state (MFCreateMandateScreenUICollector) and shows the form (UpdateUIViews) with the
 * sheets those events raise: UPI redirection, error, physical mandate download and its result.
 * The UPI intent is handed to the chosen app and the bank/card payment page is opened from here;
 * coming back from either moves the flow on.
 */
@Composable
fun MFCreateMandateScreenUI(
    viewModel: MFCreateMandateViewModel,
    onProceedNext: () -> Unit,
    redirectToInvestmentBasket: (shouldRefresh: Boolean) -> Unit,
    redirectToSchemeListing: () -> Unit,
    backAction: () -> Unit,
    onSuccessCallback: ((Boolean) -> Unit)? = null
) {
    val context = LocalContext.current
    // Null until the LiveData holds a value, and the redirection and physical mandate sheets stay
    // hidden until then.
    val model = viewModel.mfCreateMandateUIModel.observeAsState().value

    // These states are owned here and passed to the collector, which sets them from view model
    // events. This composable reads them to decide what to show.
    val errorMessage = remember { mutableStateOf("") }
    val showRedirectionBottomSheet = remember { mutableStateOf(false) }
    val doUIViewUpdate = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // Starts at DoVerification, and UpdateUIViews maps a null status back to the same default.
    val upiFieldStatus = remember { mutableStateOf<MFVpaFieldStatus>(MFVpaFieldStatus.DoVerification) }
    val isUpiIntentApiSuccess = remember { mutableStateOf(false) }
    val showPhysicalMandateFlow = remember { mutableStateOf(false) }
    val redirectToEnach = remember { mutableStateOf(false) }
    val isErrorBottomSheet = remember { mutableStateOf(false) }
    val showMandateSuccessScreen = remember { mutableStateOf(false) }

    // The payment page (net banking or debit card) reports back here; a completed payment means
    // the mandate is registered and the basket can go on.
    val paymentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The optional callback hears of success before navigation. Any other result code does
            // nothing, so the user stays on this screen.
            onSuccessCallback?.invoke(true)
            redirectToInvestmentBasket(true)
        }
    }
    // Back from the UPI app: the mandate is approved (or not) there, so the flow moves to the
    // status wait.
    val upiIntentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Set whatever result code the UPI app returns, so backing out of the app also proceeds.
        // UpdateUIViews reads this flag when deciding how to show the UPI card.
        model?.isBackPressedFromIntentFlow = true
        onProceedNext()
    }

    LaunchedEffect(Unit) {
        // The collector is subscribed before anything is requested, so no event is missed.
        launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.sharedFlow.collect(
            MFCreateMandateScreenUICollector(
                redirectToInvestmentBasket = redirectToInvestmentBasket,
                viewModel = viewModel,
                onProceedNext = onProceedNext,
                context = context,
                launcherForDebitResult = paymentLauncher,
                errorMessage = errorMessage,
                showRedirectionBottomSheet = { showRedirectionBottomSheet.value = it },
                doUIViewUpdate = doUIViewUpdate,
                isLoading = isLoading,
                upiFieldStatus = upiFieldStatus,
                isUpiIndentApiSuccess = isUpiIntentApiSuccess,
                showPhysicalMandateFlow = showPhysicalMandateFlow,
                redirectToEnach = redirectToEnach,
                isErrorBottomSheet = isErrorBottomSheet
            )
        )
        }
        viewModel.updateInstalledUPIApps(getInstalledAndUPIAndUpdate(context.packageManager))
        viewModel.initUIModel()
    }

    if (isUpiIntentApiSuccess.value) {
        LaunchedEffect(Unit) {
            // Clearing the flag removes this effect at the next recomposition. The block below has
            // no suspension point, so it still finishes, and a later true starts a new effect.
            isUpiIntentApiSuccess.value = false
            val flow = model?.selectedUPIMode
            // Only an INTENT mode carries a value to open. Any other mode, or a null model, gives
            // an empty string and goes straight to onProceedNext.
            val upiIntent = (flow as? FIUPIFlow.INTENT)?.selectedValue.orEmpty()
            if (upiIntent.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(upiIntent))
                // With a package set, the URI opens in the chosen app. With no selected app, the
                // system picks a handler.
                model?.selectedUPIApp?.packageName?.let { intent.setPackage(it) }
                upiIntentLauncher.launch(intent)
            } else {
                onProceedNext()
            }
        }
    }

    if (redirectToEnach.value) {
        LaunchedEffect(Unit) {
            // Same one-shot pattern as the UPI effect, so each true opens the payment page once.
            redirectToEnach.value = false
            startPaymentActivityNew(context, viewModel, paymentLauncher)
        }
    }

    // Replaces the default back behaviour while this screen is composed.
    BackHandler { backAction() }

    // The form reads the verification status and loading flag. It writes status changes and the
    // redirection sheet flag back through these lambdas.
    UpdateUIViews(
        mfCreateMandateUIModel = model,
        viewModel = viewModel,
        updateVerificationStatus = { upiFieldStatus.value = it ?: MFVpaFieldStatus.DoVerification },
        isVerified = upiFieldStatus.value,
        isLoading = isLoading.value,
        showRedirectionBottomSheet = { showRedirectionBottomSheet.value = it }
    )

    if (showRedirectionBottomSheet.value && model != null) {
        MFCreateMandateRedirectionBottomSheet(model) { showRedirectionBottomSheet.value = false }
    }

    if (isErrorBottomSheet.value) {
        // The primary action only closes the sheet and leaves the user on the screen. Dismissing
        // also leaves for the scheme listing.
        CreateMandateErrorBottomSheet(
            redirectionAction = { isErrorBottomSheet.value = false },
            onDismissAction = {
                isErrorBottomSheet.value = false
                redirectToSchemeListing()
            },
            warningContent = errorMessage.value,
            isPrimaryCTA = true
        )
    }

    if (showPhysicalMandateFlow.value && model != null) {
        // Choosing download hides this sheet and shows loading before initiateDownload. The
        // callback is given the shared error, success and loading states to set when the download
        // ends.
        MFPhysicalMandateDownloadBottomSheet(
            response = viewModel.addressLocation,
            selectedBank = model.selectedBank,
            onDownloadSelected = {
                showPhysicalMandateFlow.value = false
                isLoading.value = true
                initiateDownload(
                    viewModel,
                    context,
                    MFCreateMandatePermissionResultCallback(errorMessage, context, showMandateSuccessScreen, isLoading)
                )
            },
            onDismissClicked = { showPhysicalMandateFlow.value = false }
        )
    }

    if (showMandateSuccessScreen.value) {
        // Closing this sheet returns to the investment basket with a refresh requested.
        ShowDebitMandateStatusBottomSheet(
            mandateStatusModel = MandateStatusModel(
                title = stringResource(R.string.mf_mandate_successfully_downloaded),
                desc = stringResource(R.string.mf_physical_mandate_content),
                animationRes = R.raw.success_ri
            ),
            onDismiss = {
                showMandateSuccessScreen.value = false
                redirectToInvestmentBasket(true)
            }
        )
    }
}

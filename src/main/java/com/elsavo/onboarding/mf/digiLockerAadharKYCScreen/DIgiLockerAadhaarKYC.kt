/*
 * Builds the DigiLocker Aadhaar KYC step: a guide of three steps with sample image and signature
 * panels, a continue button, a help link and an offline option, together with the logic that
 * starts an external Torvenor verification activity. Pressing continue, or opening the screen with
 * auto-launch, checks camera permission, registers the "aadhar" address choice for the selected
 * product, and only then asks the view model to initiate Torvenor. Intents from the view model's
 * torvenorEvent flow are started through an activity-result launcher, and its result code drives
 * the continue, cancel and failure paths. Screen flags live in remembered MutableState holders,
 * and several of these are handed as objects to collectors and list content so they can change
 * flags read here. Back presses and the offline path branch on the product and on the view model's
 * re-KYC checks, while the smaller composables draw the guide steps, dialogs and bottom actions.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.needHelpTextStyle
import android.Manifest
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.StatusData
import com.elsavo.onboarding.mf.bottomsheet.ShowTorvenorErrorScreen
import com.elsavo.theme.fi_theme_light_primary
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.flow.collectLatest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.MutableState
import com.elsavo.customComponent.TorvenorOfflineSpanView
import com.elsavo.theme.torvenorNoteTextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.mobileNumberHint15spTextStyle
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import com.elsavo.analytics.clevertap.CleverTapEventType

/**
 * Bottom action bar. The button always reports true through isClicked and the help text always
 * reports true through isNeedHelp. DigiLockerAadhaarKYCUI ignores that Boolean and toggles its own
 * flags instead.
 */
@Composable
fun AadharKYCBottomUI(modifier: Modifier, isClicked: (Boolean) -> Unit, isNeedHelp: (Boolean) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Button(
            onClick = { isClicked(true) },
            modifier = Modifier.fillMaxWidth().padding(top = 15.dp, bottom = 10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.mf_products_type_blue)
            ),
            shape = RoundedCornerShape(50.dp)
        ) {
        }
        // Kept across recompositions and paired with indication = null below, so tapping the help
        // text shows no ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Text(
            text = stringResource(R.string.need_help),
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { isNeedHelp(true) }
                )
                .padding(top = 15.dp, bottom = 10.dp),
            textAlign = TextAlign.Center,
            style = needHelpTextStyle,
        )
    }
}
/**
 * Entry point that resolves the four view models through Hilt and passes everything on by
 * position. onExit and onOffline are both () -> Unit, so reordering the parameters of
 * DigiLockerAadhaarKYCUI would swap them without a compile error.
 */
@Composable
fun DigiLockerAadhaarKYCScreen(
    selectedFIProduct: FIProductNew,
    onContinueDigiLocker: () -> Unit,
    showLogout: () -> Unit,
    backButtonVisible: (Boolean) -> Unit,
    onExit: () -> Unit,
    redirection: (DigiLockerRedirectAction) -> Unit,
    onOffline: () -> Unit,
    autoLaunchTorvenor: Boolean = false
) {
    // hiltViewModel scopes each instance to the nearest ViewModelStoreOwner, so its state survives
    // recomposition of this screen.
    val torvenorViewModel: TorvenorViewModel = hiltViewModel()
    val faqViewModel: FaqViewModel = hiltViewModel()
    val formViewModel: FormViewModel = hiltViewModel()
    val eqobUserFlowViewModel: EQOBUserFlowViewModel = hiltViewModel()

    DigiLockerAadhaarKYCUI(
        selectedFIProduct, onContinueDigiLocker, backButtonVisible, showLogout,
        onExit, onOffline, redirection, torvenorViewModel, faqViewModel, eqobUserFlowViewModel, formViewModel,
        autoLaunchTorvenor
    )
}

/**
 * Shows the DigiLocker Aadhaar KYC step. It registers the address choice, requests camera
 * permission, launches Torvenor and routes its result to continue, retry, offline or exit. In that
 * flow, Equity and mutual fund differ in analytics, view model and back handling.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DigiLockerAadhaarKYCUI(
    selectedFIProduct: FIProductNew,
    onContinueDigiLocker: () -> Unit,
    backButtonVisible: (Boolean) -> Unit,
    showLogout : () -> Unit,
    onExit: () -> Unit,
    onOffline: () -> Unit,
    redirection: (DigiLockerRedirectAction) -> Unit,
    viewModel: TorvenorViewModel,
    faqViewModel: FaqViewModel,
    eqobUserFlowViewModel: EQOBUserFlowViewModel,
    formViewModel: FormViewModel,
    autoLaunchTorvenor: Boolean = false,
) {
    // The holder object is kept alongside the delegated var so DigiLockerActionCollector can write
    // it, while BackHandler reads the plain var.
    val isBackEnabledState = remember { mutableStateOf(false) }
    var isBackEnabled by isBackEnabledState
    var isPermissionDenied by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Both start as null. They are passed as holders to DigiLockerActionCollector, and BackHandler
    // reads panKYcRequired, where null falls through like true to the isBackEnabled check.
    var kycStatus = remember { mutableStateOf<PanKycStatus?>(value = null) }
    var panKYcRequired = remember { mutableStateOf<Boolean?>(value = null) }
    // Shared with DigiLockerActionCollector and AadhaarKycItemContent through the holder, while
    // local code clears it through the delegated var.
    val isLoadingState = remember { mutableStateOf(value = false) }
    var isLoading by isLoadingState
    // Each of these flags shows one error sheet further down, and each sheet's own buttons clear
    // it again.
    var isTorvenorCancelled by remember { mutableStateOf(value = false) }
    var isTorvenorVerifyFailed by remember { mutableStateOf(value = false) }
    var isRetry by remember { mutableStateOf(value = false) }
    // Set only from the extras of a failed verification result, and shown in front of the help
    // text of the failure sheet.
    var torvenorError by remember { mutableStateOf<String?>(value = null) }

    // Launches Torvenor as a separate activity. The callback maps its result code onto the dialog
    // flags below.
    val launcherContract = ActivityResultContracts.StartActivityForResult()
    val launcher =
        rememberLauncherForActivityResult(contract = launcherContract) { result ->
            when (result.resultCode) {
                // A successful verification clears the spinner and hands control to the caller to
                // move to the next step.
                Activity.RESULT_OK -> {
                    isLoading = false
                    onContinueDigiLocker()
                }
                // The user left Torvenor without finishing, which opens the "looks like you want
                // to exit" sheet further down.
                Activity.RESULT_CANCELED -> {
                    isTorvenorCancelled = true
                    isLoading = false
                }
                // Torvenor verification failed
                1 -> {
                    // Result code 1 equals Activity.RESULT_FIRST_USER and marks a failed
                    // verification. With no result data, torvenorError and isRetry keep their
                    // previous values. The extra defaults to false and drives isClose on both
                    // error sheets.
                    isTorvenorVerifyFailed = true
                    isLoading = false
                    result.data?.let { data ->
                        val isTorvenorAvailability = data.getBooleanExtra("isTorvenorAvailability", false)
                        torvenorError  = data.getStringExtra("TorvenorError")
                        isRetry = isTorvenorAvailability
                    }
               }
            }
        }

    // Every intent the view model emits launches the Torvenor activity. Its outcome comes back
    // through the launcher callback above.
    LaunchedEffect(Unit) {
        // Built once for this effect, so it keeps the context, product and launcher of the first
        // composition. Because collectLatest is used, a newer intent cancels the handling of the
        // previous one if that handling has not finished.
        val redirectHandler = DigiLockerRedirectHandler(context, selectedFIProduct, launcher)
        viewModel.torvenorEvent.collectLatest { intent ->
            redirectHandler.handle(intent)
        }
    }

    // Mutual fund back press: when PAN KYC is known to be not required and this is not re-KYC, the
    // Address block is recorded as Completed with data "manual" under the Review block, profile
    // blocks are refreshed and the user goes to address entry. Re-KYC simply goes back. Otherwise
    // back is allowed only when isBackEnabled is true, and the logout prompt shows when it is
    // false. Equity always goes back.
    BackHandler {
        if (selectedFIProduct == FIProductNew.MutualFund) {
            if (panKYcRequired.value == false && selectedFIProduct == FIProductNew.MutualFund) {
                if (!viewModel.isMFREKYCFlow()) {
                    viewModel.insertProfileStatusBlock(
                        OBBlockName.Review,
                        OBProfileStatus(
                            status = OBStatusType.Completed,
                            blockName = OBBlockName.Address,
                            product = FIProduct.MutualFund,
                            data = StatusData("manual")
                        )
                    )
                    formViewModel.setProfileBlocks()
                    redirection(DigiLockerRedirectAction.AddressRedirection)
                } else {
                    redirection(DigiLockerRedirectAction.OnBackPressed)
                }
            } else if (isBackEnabled) {
                redirection(DigiLockerRedirectAction.OnBackPressed)
            } else {
                showLogout()
            }
        } else {
            redirection(DigiLockerRedirectAction.OnBackPressed)
        }
    }

    // Runs once on entry. Equity logs only the Torvenor initiate screen, and every other product
    // logs the DigiLocker page screen plus a CleverTap page view named "digilocker_kyc_initiate".
    LaunchedEffect(Unit) {
                if (selectedFIProduct == FIProductNew.Equity) {
                    MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_equity_torvenor_initiate))
                } else {
                    MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_digi_locker_page))
                    ComponentDispatcher.logPageView("digilocker_kyc_initiate", CleverTapEventType.CommonPayloadForCleverTap())
                }
            }

    // Requests the PAN KYC detail once per entry. The answer arrives on panKycStatusFlow, which is
    // collected further down.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetchPanKycDetail(null, selectedFIProduct.value)
    }

    // Used only by the auto-launch block below, which sets it back to false on its first pass.
    var isPanKycRequired by remember { mutableStateOf(autoLaunchTorvenor) }
    // Holds the latest ShowError from sharedFlow. Any other event clears it, and the value is
    // handed to the list content, which decides how to show it.
    val showInitiateErrorBottomSheet = remember { mutableStateOf<ApiResultEvents.ShowError?>(value = null) }

    // The callback runs after the system camera permission prompt closes. A grant continues with
    // the same register-then-initiate sequence as the continue button.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            if (selectedFIProduct == FIProductNew.Equity) {
                // Torvenor is initiated only inside onSuccess, after the "aadhar" event registration
                // succeeds. The response goes to the product's own view model. buttonClickType
                // switches on the re-KYC flow.
                viewModel.doRegisterEventsAPI("aadhar", FIProductNew.Equity, eventName = if (viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", action = {
                    viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct, action = { response ->
                        FetchProfileStatusAction(eqobUserFlowViewModel, viewModel)(response)
                    })
                })
            } else {
                // Same sequence for mutual funds: register first, then initiate Torvenor and store
                // the response on formViewModel.
                viewModel.doRegisterEventsAPI("aadhar", FIProductNew.MutualFund, eventName = if (viewModel.isMFREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", action = {
                    viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct, action = { response ->
                        TorvenorInitiateReceived(formViewModel, viewModel)(response)
                    })
                })
            }
        } else {
            // Here isGranted is false, so this sets the flag to true and opens the settings
            // dialog.
            isPermissionDenied = isGranted.not()
        }
    }

    // Set by the bottom button and consumed within a single composition by the continue block
    // further down.
    var isContinue by remember { mutableStateOf(false) }
    // Each of these is a holder plus a delegated var. The holders go to DigiLockerActionCollector
    // and AadhaarKycItemContent, and the vars are read and written here.
    val errorMessageState = remember { mutableStateOf("") }
    var errorMessage by errorMessageState
    val isBottomSheetVisibleState = remember { mutableStateOf(false) }
    var isBottomSheetVisible by isBottomSheetVisibleState
    val showNeedHelpState = remember { mutableStateOf(false) }
    var showNeedHelp by showNeedHelpState
    val showFaqState = remember { mutableStateOf(false) }
    var showFaq by showFaqState
    val faqResponse = faqViewModel.faqResponse
    // A successful FAQ load hides the help sheet and shows the FAQ. Setting the value back to null
    // afterwards keeps this branch from running again on later recompositions until a new response
    // arrives.
    when (faqResponse.value) {
        is FIDataState.Success -> {
            LaunchedEffect(true) {
                showNeedHelp = false
                showFaq = true
            }
            faqResponse.value = null
        }
        else -> Unit
    }

    // Registration responses only clear the spinner, on both Success and Error. Every other state
    // leaves it as it is.
    LaunchedEffect(key1 = true) {
            viewModel.eventsResponse.collect { response ->
                when (response) {
                    is FIDataState.Success -> {
                        isLoading = false
                    }
                    is FIDataState.Error -> {
                        isLoading = false
                    }
                    else -> {}
                }
            }
        }


    // PAN KYC status handling is delegated to DigiLockerActionCollector. It receives the state
    // holders, so it can set the KYC status, the back-button visibility, the loading flag and the
    // error sheet shown here.
    LaunchedEffect(key1 = true) {
        viewModel.panKycStatusFlow.collect(
            DigiLockerActionCollector(
                selectedFIProduct, kycStatus, backButtonVisible, viewModel, panKYcRequired,
                isLoadingState, isBottomSheetVisibleState, errorMessageState, isBackEnabledState
            )
        )
    }


    // Any event other than ShowError clears the stored error, so a later success removes the
    // initiation error sheet.
    LaunchedEffect(key1 = true) {
        viewModel.sharedFlow.collect { event ->
                    when (event) {
                        is ApiResultEvents.ShowError -> {
                            showInitiateErrorBottomSheet.value = event
                        }

                        else -> {
                           showInitiateErrorBottomSheet.value = null
                        }
                    }
                }
            }

            // Full-screen white container. It holds the spinner, every error sheet and dialog, the
            // scrollable content and the bottom action bar pinned to the bottom centre.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        colorResource(
                            R.color.white
                        )
                    ), contentAlignment = Alignment.Center
            ) {
                // The spinner is drawn only while isLoading is true. Several of the callbacks
                // above clear it, and this composable never sets it to true.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(size = 30.dp)
                            .align(alignment = Alignment.Center),
                        color = fi_theme_light_primary,
                        strokeWidth = 2.dp
                    )
                }

            if (isBottomSheetVisible) {
                // The sheet is shown only while the flag is true, so toggling it on dismiss always
                // hides it.
                ShowErrorBottomSheet(errorMessage = errorMessage, onDismiss = { isBottomSheetVisible = !isBottomSheetVisible})
                 }

            if (isTorvenorCancelled) {
                ShowTorvenorErrorScreen(
                    title = "",
                    desc = stringResource(R.string.looks_exit),
                    yesBtn = stringResource(R.string.continue_with_digilocker),
                    noBtn = stringResource(R.string.exit),
                    onDismiss = {},
                    yes = {
                        if (!isLoading) {
                            // The !isLoading guard stops a second initiation while one is in
                            // progress. isTorvenorCancelled is true here, so the toggle hides the
                            // sheet.
                            viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct)
                            isTorvenorCancelled = !isTorvenorCancelled
                        }
                    },
                    no = {
                        isTorvenorCancelled = false
                    },
                    isRetry = isRetry
                )
            }
                if (isTorvenorVerifyFailed) {
                    // Prefixed with the error text from the Torvenor result extras.
                    var desc ="${torvenorError.orEmpty()} If you are having any trouble, please reach out to our onboarding team at "
                    // Button labels depend on the flow. Re-KYC shows "retry" as the primary action
                    // with a blank secondary label, and every other flow offers the offline
                    // process first and "retry" second.
                    ShowTorvenorErrorScreen(
                        title = stringResource(R.string.esign_error_title),
                        desc = desc,
                        yesBtn = if (viewModel.isMFREKYCFlow()) stringResource(R.string.retry) else stringResource(R.string.continue_with_offline_process),
                        noBtn = if (viewModel.isMFREKYCFlow()) "" else stringResource(R.string.retry),
                        onDismiss = {},
                        yes = {
                            isTorvenorVerifyFailed = !isTorvenorVerifyFailed
                            if (viewModel.isMFREKYCFlow()) {
                                // In re-KYC the primary action retries Torvenor rather than offering
                                // the offline process, and the cancel label is blank.
                                viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct)
                            } else {
                                // Mutual fund offline first records "manual" as the address type.
                                // It leaves the screen only after that registration succeeds,
                                // clearing the spinner on the way out.
                                if (selectedFIProduct == FIProductNew.MutualFund) {
                                        viewModel.doRegisterEventsAPI(value = "manual", selectedFIProduct = FIProductNew.MutualFund , eventName = if (viewModel.isMFREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", action = {
                                            isLoading = false
                                            onOffline()
                                        })
                                } else {
                                    // Equity leaves for the offline process straight away and then
                                    // logs the offline button click to CleverTap.
                                    onOffline()
                                    sendONFlowDataToCT()
                                }
                            }
                        },
                        no = {
                            isTorvenorVerifyFailed = !isTorvenorVerifyFailed
                            viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct)
                        },
                        isRetry = isRetry

                    )
                }

            // Shown after the camera prompt is refused. Closing it also opens the app's settings
            // page.
            if (isPermissionDenied) {
                ShowPermissionDeniedDialog(onDismiss = { isPermissionDenied = false})
            }

            // The flag is reset during this same composition, so one press of continue runs this
            // block once. The camera permission is read as it stands at that moment: if granted,
            // registration and then initiation start, and if not, the system prompt is launched.
            if (isContinue) {
                isContinue = false
                if (rememberPermissionState(Manifest.permission.CAMERA).status.isGranted) {
                    // Equity and mutual funds differ only in the re-KYC check used for the event
                    // name and in how the initiation response is handled.
                    if (selectedFIProduct == FIProductNew.Equity) {
                        viewModel.doRegisterEventsAPI("aadhar", FIProductNew.Equity, eventName = if (viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", action = {
                            viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct, action = { response ->
                                FetchProfileStatusAction(eqobUserFlowViewModel, viewModel)(response)
                            })
                        })
                    } else {
                        viewModel.doRegisterEventsAPI("aadhar", FIProductNew.MutualFund, eventName = if (viewModel.isMFREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", action = {
                            viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct, action = { response ->
                                TorvenorInitiateReceived(formViewModel, viewModel)(response)
                            })
                        })
                    }
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

            // Read on every composition, but used only by the auto-launch block below.
            val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
            if (isPanKycRequired) {
                // Seeded from autoLaunchTorvenor, so this block runs once, on the first composition,
                // when the screen opens with auto-launch. Both branches start
                // Torvenor, after registration succeeds.
                isPanKycRequired = false
                if (cameraPermissionState.status.isGranted) {
                    if (selectedFIProduct == FIProductNew.Equity) {
                        viewModel.doRegisterEventsAPI("aadhar", FIProductNew.Equity, eventName = if (!viewModel.isEquityREKYCFlow()) "selectedAddressType" else "selectedReKycAddressType", action = {
                            viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct, action = { response ->
                                FetchProfileStatusAction(eqobUserFlowViewModel, viewModel)(response)
                            })
                        })
                    } else {
                        // The auto-launch mutual fund path clears the spinner and initiates
                        // Torvenor without a response action. The continue button path instead
                        // passes the response to TorvenorInitiateReceived.
                        viewModel.doRegisterEventsAPI("aadhar", FIProductNew.MutualFund, eventName = if (viewModel.isMFREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", action = {
                            isLoading = false
                            viewModel.fetchInitiateTorvenor(selectedFIProduct = selectedFIProduct)
                        })
                    }
                } else {
                    // Without camera permission the auto-launch path waits for the permission
                    // callback above, which repeats the registration sequence after a grant.
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

        // Blurred full-height list whose single item holds the steps, the offline option and the
        // help, FAQ and initiation error sheets.
        LazyColumn(
            modifier = Modifier
                .blurEffect()
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // AadhaarKycItemContent is called with the shared holders, and the function it returns
            // is then applied to this LazyItemScope.
            item {
                AadhaarKycItemContent(
                    viewModel, faqViewModel, showInitiateErrorBottomSheet, selectedFIProduct,
                    onOffline, isLoadingState, showNeedHelpState, showFaqState
                )(this)
            }
        }

        // Pinned to the bottom of the Box, so the continue button and help link sit over the lower
        // part of the scrollable list.
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.BottomCenter), verticalArrangement = Arrangement.Bottom) {
            // Both callbacks ignore their Boolean argument. A press makes isContinue true, since
            // the continue block always resets it to false, and each tap on help flips the help
            // sheet on or off.
            AadharKYCBottomUI(modifier = Modifier.fillMaxWidth(), isClicked = {
                isContinue = !isContinue
            }, isNeedHelp = {
                showNeedHelp = !showNeedHelp
            })
        }
    }
}

/**
 * Reads the state's current value, as every Read helper below does. Calling it inside a composable
 * subscribes that composable to changes of the state.
 */
private fun digiLockerAadhaarKYCUIRead1(state: MutableState<Boolean>): Boolean = state.value

/**
 * Assigns the value directly, as every Write helper below does. Any composable that read the state
 * is then recomposed.
 */
internal fun digiLockerAadhaarKYCUIWrite2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead4(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead9(state: MutableState<Boolean>): Boolean = state.value

/**
 * Helpers declared internal can be reached from other files of the module, while the private ones
 * stay inside this file.
 */
internal fun digiLockerAadhaarKYCUIWrite10(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead12(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite13(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead15(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite16(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead18(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite19(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Same pattern as above, for String state.
 */
private fun digiLockerAadhaarKYCUIRead21(state: MutableState<String>): String = state.value

private fun digiLockerAadhaarKYCUIWrite22(state: MutableState<String>, value: String) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead25(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite26(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead29(state: MutableState<Boolean>): Boolean = state.value

private fun digiLockerAadhaarKYCUIWrite30(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead32(state: MutableState<String>): String = state.value

internal fun digiLockerAadhaarKYCUIWrite33(state: MutableState<String>, value: String) {
    state.value = value
}

private fun digiLockerAadhaarKYCUIRead35(state: MutableState<Boolean>): Boolean = state.value

internal fun digiLockerAadhaarKYCUIWrite36(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Internal read helper, same single-line pattern as the others.
 */
internal fun digiLockerAadhaarKYCUIRead38(state: MutableState<Boolean>): Boolean = state.value

internal fun digiLockerAadhaarKYCUIWrite39(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun digiLockerAadhaarKYCUIRead41(state: MutableState<Boolean>): Boolean = state.value

internal fun digiLockerAadhaarKYCUIWrite42(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Offline choice shown in the guide. The span view forwards its tap to offline, and a note about
 * physical document submission is printed below it.
 */
@Composable
fun TorvenorOffline(offline: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda wraps offline, so the span view calls whatever function the caller passed in
        // at the time of the tap.
        TorvenorOfflineSpanView(
            { offline() },
            Modifier.padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
        )
        val physicalSubmissionNote = stringResource(R.string.account_opening_physical_submission_message)
        Text(
            text = physicalSubmissionNote,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 0.dp),
            textAlign = TextAlign.Start,
            style = torvenorNoteTextStyle
        )
    }
}

/**
 * onDismissRequest does nothing, so tapping outside the dialog or pressing back leaves it open.
 * Only the button closes it: it calls onDismiss and then opens this app's system settings page,
 * where the permission can be granted.
 */
@Composable
fun ShowPermissionDeniedDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(
                onClick = {
                    onDismiss()
                    // Let the user grant the denied permission from the app's settings page
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package" URI with this app's package name tells the settings screen
                        // which app's details to open.
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    context.startActivity(intent)
                },
                content = { Text("Open Settings") }
            )
        },
        title = { Text("Permission Denied") },
        text = { Text("This permission is required to continue. Please enable it in the app settings.") }
    )
}

// Step one and step three screens of the Aadhaar KYC flow.
// UserSignatureUI1 and UserSignatureUI2 are declared elsewhere in this file.

@Composable
fun StepOneUI(modifier: Modifier) {
    // First guide step. The card icon sits on the left, and the header and body text are stacked
    // beside it at a 20sp line height.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start) {
        Image(
            painter = painterResource(id = R.drawable.ic_card),
            contentDescription = "",
            modifier = Modifier.wrapContentSize(),
        )
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = R.string.digilocker_aadhar_kyc_step1_header),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = contentText15spBold
            )
            Text(
                text = stringResource(id = R.string.digilocker_aadhar_kyc_step1_content),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 10.dp, end = 5.dp, top = 10.dp),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = mobileNumberHint15spTextStyle
            )
        }
    }
}


/**
 * Third guide step. Its header row is followed by two sample signature cards placed side by side.
 */
@Composable
fun StepThreeUI(modifier: Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start) {
            Image(
                painter = painterResource(id = R.drawable.ic_signature),
                contentDescription = "",
                modifier = Modifier.wrapContentSize(),
            )
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(id = R.string.digilocker_aadhar_kyc_step3_header),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    textAlign = TextAlign.Start,
                    style = contentText15spBold
                )
                Text(
                    text = stringResource(id = R.string.digilocker_aadhar_kyc_step3_content),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 10.dp, end = 5.dp, top = 10.dp),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    style = mobileNumberHint15spTextStyle
                )
            }
        }
        // Each card gets weight 0.5, so the two split the row's width equally.
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            UserSignatureUI1(
                modifier = Modifier
                    .wrapContentSize()
                    .weight(0.5f)
                    .padding(start = 10.dp, end = 10.dp, top = 20.dp)
            )
            UserSignatureUI2(
                modifier = Modifier
                    .wrapContentSize()
                    .weight(0.5f)
                    .padding(start = 10.dp, end = 10.dp, top = 20.dp)
            )
        }
    }
}

/**
 * Second guide step. Its header row is followed by two sample photo panels, each with a different
 * badge.
 */
@Composable
fun StepTwoUI(modifier: Modifier){
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start

        ){
            Image(
                painter = painterResource(id = R.drawable.ic_selfie),
                contentDescription ="" ,
                modifier = Modifier.wrapContentSize(),
            )

            Column(
                verticalArrangement = Arrangement.Center,

                horizontalAlignment = Alignment.Start
            ){
                Text(text = stringResource(id = R.string.digilocker_aadhar_kyc_step2_header),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    textAlign = TextAlign.Start,
                    style = contentText15spBold

                )

                // An explicit fontSize takes precedence over the size in the passed style, so this
                // body text is 20sp while the other steps use the style's own size.
                Text(text = stringResource(id = R.string.digilocker_aadhar_kyc_step2_content),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 10.dp, top = 10.dp, end = 5.dp),
                    textAlign = TextAlign.Start,
                    fontSize = 20.sp,
                    style = mobileNumberHint15spTextStyle


                )
            }
        }
        // Equal 0.5 weights split the row between the two photo panels, with 20dp padding around
        // each.
        Row(modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically){
            UserImageUINonBlur(modifier = Modifier
                .wrapContentSize()
                .weight(0.5f)
                .padding(start = 20.dp, top = 20.dp, end = 20.dp))

            UserImageUIBlur(modifier = Modifier
                .wrapContentSize()
                .weight(0.5f)
                .padding(start = 20.dp, top = 20.dp, end = 20.dp))
        }

    }
}

/**
 * Sample photo panel: a 140dp image with a 30dp close badge. The 10dp top padding on the Box
 * leaves room for the badge, which is shifted up by 10dp.
 */
@Composable
fun UserImageUIBlur(modifier: Modifier){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        Box(modifier = Modifier.padding(top = 10.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ic_woman2),
                contentDescription ="" ,
                modifier = Modifier
                    .width(140.dp)
                    .height(140.dp),
            )


            // Close badge overlapping the top-end corner of the image
            Image(
                painter = painterResource(id = R.drawable.ic_close_kyc),
                contentDescription ="" ,
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(alignment = Alignment.TopEnd)
                    .offset(x = 7.dp, y = -10.dp),
            )
        }
    }
}

// Two composables that draw the user's image and signature panels,
// each with a small badge image in the top-end corner.

@Composable
fun UserImageUINonBlur(modifier: Modifier) {
    // Same layout as the panel above, but with the other sample image and the done badge.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
        ) {
            // Profile Image
            Image(
                painter = painterResource(id = R.drawable.ic_woman),
                contentDescription = "",
                modifier = Modifier
                    .width(140.dp)
                    .height(140.dp)
            )

            // Done Icon
            Image(
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(Alignment.TopEnd)
                    .offset(7.dp, (-10).dp)
            )
        }
    }
}

/**
 * Empty 150x90dp white card with 5dp elevation standing in for a signature sample, with a done
 * badge shifted 5dp right and 7dp up over its corner.
 */
@Composable
fun UserSignatureUI1(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
        ) {
            // Signature card
            Card(
                modifier = Modifier
                    .width(150.dp)
                    .height(90.dp)
                    .padding(5.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(id = R.color.white_color)
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 5.dp
                ),
            ) {

            }

            // Done Icon
            Image(
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(Alignment.TopEnd)
                    .offset(5.dp, (-7).dp)
            )
        }
    }
}

// Signature card with a check-mark badge on its top-end corner.
@Composable
fun UserSignatureUI2(modifier: Modifier) {
    // Draws the same card and badge as UserSignatureUI1, with the card's content passed as a named
    // empty lambda.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {
        Box(modifier = Modifier.padding(top = 10.dp)) {
            Card(
                modifier = Modifier
                    .width(150.dp)
                    .height(90.dp)
                    .padding(5.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(id = R.color.white_color)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
                content = {}
            )
            Image(
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(Alignment.TopEnd)
                    .offset(x = 5.dp, y = (-7).dp),
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = ""
            )
        }
    }
}

/**
 * Logs a CleverTap button click named "offline_process" with text "on_flow" on page
 * "digilocker_kyc_initiate". In this file it is called only from the Equity branch of the failure
 * sheet, right after onOffline.
 */
internal fun sendONFlowDataToCT() {
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.ButtonClickedEvent(
            buttonName = "offline_process",
            buttonText = "on_flow",
            pageName = "digilocker_kyc_initiate"
        )
    )
}

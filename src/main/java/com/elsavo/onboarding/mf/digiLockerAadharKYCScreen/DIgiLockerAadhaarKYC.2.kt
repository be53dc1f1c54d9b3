package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import android.Manifest
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.StatusData
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.bottomsheet.ShowTorvenorErrorScreen
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.isGranted
import com.fiadvisor.R
import kotlinx.coroutines.flow.collectLatest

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
    var isBackEnabled by remember { mutableStateOf(false) }
    var isPermissionDenied by remember { mutableStateOf(false) }
    val context = LocalContext.current
    var kycStatus = remember { mutableStateOf<PanKycStatus?>(value = null) }
    var panKYcRequired = remember { mutableStateOf<Boolean?>(value = null) }
    var isLoading by remember { mutableStateOf(value = false) }
    var isTorvenorCancelled by remember { mutableStateOf(value = false) }
    var isTorvenorVerifyFailed by remember { mutableStateOf(value = false) }
    var isRetry by remember { mutableStateOf(value = false) }
    var torvenorError by remember { mutableStateOf<String?>(value = null) }

    // Launches Torvenor as a separate activity. The callback maps its result code onto the dialog
    // flags below.
    val launcherContract = ActivityResultContracts.StartActivityForResult()
    val launcher =
        rememberLauncherForActivityResult(contract = launcherContract) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    isLoading = false
                    onContinueDigiLocker()
                }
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
        viewModel.torvenorEvent.collectLatest { intent ->
            launcher.launch(intent)
        }
    }

    // Only mutual fund has custom back handling. Every other product passes the back press
    // straight to redirection.
    BackHandler {
        if (selectedFIProduct == FIProductNew.MutualFund) {
            if (panKYcRequired.value == false && selectedFIProduct == FIProductNew.MutualFund) {
                if (!viewModel.isMFREKYCFlow()) {
                    // Marks the Address block as completed with "manual" status data under Review.
                    // This happens before setProfileBlocks and the address redirect, so both come
                    // after the insert.
                    viewModel.insertProfileStatusBlock(
                        OBBlockName.Review,
                        OBProfileStatus(
                            status = OBStatusType.Completed,
                            blockName = OBBlockName.Address,
                            product = FIProduct.MutualFund,
                            statusData = StatusData("manual"),
                            isSkipped = false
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

    // Equity tracks only the screen. Mutual fund also logs a page view.
    LaunchedEffect(Unit) {
                if (selectedFIProduct == FIProductNew.Equity) {
                    MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_equity_torvenor_initiate))
                } else {
                    MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_digi_locker_page))
                    ComponentDispatcher.logPageView("digilocker_kyc_initiate")
                }
            }

    LaunchedEffect(key1 = Unit) {
        // Runs once when the screen enters composition. It requests PAN KYC details for the
        // selected product with a null first argument.
        viewModel.fetchPanKycDetail(null, selectedFIProduct.value)
    }

    var isPanKycRequired by remember { mutableStateOf(autoLaunchTorvenor) }
    val showInitiateErrorBottomSheet = remember { mutableStateOf<ApiResultEvents.ShowError?>(value = null) }

    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            if (selectedFIProduct == FIProductNew.Equity) {
                // Torvenor is initiated only inside onSuccess, after the "aadhar" event registration
                // succeeds. The response goes to the product's own view model. buttonClickType
                // switches on the re-KYC flow.
                viewModel.doRegisterEventsAPI("aadhar", FIProductNew.Equity, buttonClickType = if (viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", onSuccess = {
                    viewModel.fetchInitiateTorvenor(fiProductNew = selectedFIProduct, torvenorResponse = { response ->
                        eqobUserFlowViewModel.setTorvenorResponse(response)
                    })
                })
            } else {
                // Same sequence for mutual funds: register first, then initiate Torvenor and store
                // the response on formViewModel.
                viewModel.doRegisterEventsAPI("aadhar", FIProductNew.MutualFund, buttonClickType = if (viewModel.isMFREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", onSuccess = {
                    viewModel.fetchInitiateTorvenor(fiProductNew = selectedFIProduct, torvenorResponse = { response ->
                        formViewModel.setTorvenorResponse(response)
                    })
                })
            }
        } else {
            // Reached only on denial. The dialog stays until its dismiss clears the flag.
            isPermissionDenied = isGranted.not()
        }
    }

    var isContinue by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    var isBottomSheetVisible by remember { mutableStateOf(false) }
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }
    val faqResponse = faqViewModel.faqResponse
    when (faqResponse.value) {
        is FIDataState.Success -> {
            LaunchedEffect(true) {
                showNeedHelp = false
                showFaq = true
            }
            // Clearing the state consumes the Success result, so this branch does not match again
            // on later recompositions.
            faqResponse.value = null
        }
        else -> Unit
    }

    // Success and Error both clear the spinner. Other states leave it unchanged.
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


    // Mirrors every emitted PAN KYC status into local state.
    LaunchedEffect(key1 = true) {
        viewModel.panKycStatusFlow.collect {
            kycStatus.value = it
        }
    }


    // Any event other than ShowError hides the initiation error sheet.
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

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        colorResource(
                            R.color.white
                        )
                    ), contentAlignment = Alignment.Center
            ) {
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
                ShowErrorBottomSheet(errorMessage = errorMessage, onDismiss = { isBottomSheetVisible = !isBottomSheetVisible})
                 }

            if (isTorvenorCancelled) {
                ShowTorvenorErrorScreen(
                    title = "",
                    desc = stringResource(R.string.looks_exit),
                    actionStr = stringResource(R.string.continue_with_digilocker),
                    cancelAction = stringResource(R.string.exit),
                    onDismiss = {},
                    onAction = {
                        if (!isLoading) {
                            // The !isLoading guard stops a second initiation while one is in
                            // progress. isTorvenorCancelled is true here, so the toggle hides the
                            // sheet.
                            viewModel.fetchInitiateTorvenor(fiProductNew = selectedFIProduct)
                            isTorvenorCancelled = !isTorvenorCancelled
                        }
                    },
                    onCancel = {
                        isTorvenorCancelled = false
                    },
                    isClose = isRetry
                )
            }
                if (isTorvenorVerifyFailed) {
                    // Prefixed with the error text from the Torvenor result extras.
                    var desc ="${torvenorError} If you are having any trouble, please reach out to our onboarding team at "
                    ShowTorvenorErrorScreen(
                        title = stringResource(R.string.esign_error_title),
                        desc = desc,
                        actionStr = if (viewModel.isMFREKYCFlow()) stringResource(R.string.retry) else stringResource(R.string.continue_with_offline_process),
                        cancelAction = if (viewModel.isMFREKYCFlow()) "" else stringResource(R.string.retry),
                        onDismiss = {},
                        onAction = {
                            isTorvenorVerifyFailed = !isTorvenorVerifyFailed
                            if (viewModel.isMFREKYCFlow()) {
                                // In re-KYC the primary action retries Torvenor rather than offering
                                // the offline process, and the cancel label is blank.
                                viewModel.fetchInitiateTorvenor(fiProductNew = selectedFIProduct)
                            } else {
                                if (selectedFIProduct == FIProductNew.MutualFund) {
                                        // The mutual fund offline path records a "manual"
                                        // registration first and leaves only after it succeeds.
                                        // Equity goes offline at once.
                                        viewModel.doRegisterEventsAPI(buttonStatus = "manual", FIProductNew.MutualFund , buttonClickType = if (viewModel.isMFREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", onSuccess = {
                                            isLoading = false
                                            onOffline()
                                        })
                                } else {
                                    onOffline()
                                    sendONFlowDataToCT()
                                }
                            }
                        },
                        onCancel = {
                            isTorvenorVerifyFailed = !isTorvenorVerifyFailed
                            viewModel.fetchInitiateTorvenor(fiProductNew = selectedFIProduct)
                        },
                        isClose = isRetry

                    )
                }

            if (isPermissionDenied) {
                ShowPermissionDeniedDialog(onDismiss = { isPermissionDenied = false})
            }

            if (isContinue) {
                // Reset during composition before acting, so each Continue tap registers or asks
                // for permission once. onContinue toggles false to true, and this line puts it
                // back to false.
                isContinue = false
                // If the permission is already granted, the system request is skipped and
                // registration starts directly.
                if (rememberPermissionState(Manifest.permission.CAMERA).status.isGranted) {
                    if (selectedFIProduct == FIProductNew.Equity) {
                        viewModel.doRegisterEventsAPI("aadhar", FIProductNew.Equity, buttonClickType = if (viewModel.isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", onSuccess = {
                            viewModel.fetchInitiateTorvenor(fiProductNew = selectedFIProduct, torvenorResponse = { response ->
                                eqobUserFlowViewModel.setTorvenorResponse(response)
                            })
                        })
                    } else {
                        viewModel.doRegisterEventsAPI("aadhar", FIProductNew.MutualFund, buttonClickType = if (viewModel.isMFREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", onSuccess = {
                            viewModel.fetchInitiateTorvenor(fiProductNew = selectedFIProduct, torvenorResponse = { response ->
                                formViewModel.setTorvenorResponse(response)
                            })
                        })
                    }
                } else {
                    // Asks for the camera permission. On grant, the launcher's callback runs the
                    // same registration and initiation.
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

            val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
            if (isPanKycRequired) {
                // Seeded from autoLaunchTorvenor, so this block runs once, on the first composition,
                // when the screen opens with auto-launch. Only the mutual fund branch starts
                // Torvenor, after registration succeeds.
                isPanKycRequired = false
                if (cameraPermissionState.status.isGranted) {
                    if (selectedFIProduct == FIProductNew.Equity) {
                        viewModel.doRegisterEventsAPI("aadhar", FIProductNew.Equity, buttonClickType = if (!viewModel.isEquityREKYCFlow()) "selectedAddressType" else "selectedReKycAddressType")
                    } else {
                        viewModel.doRegisterEventsAPI("aadhar", FIProductNew.MutualFund, buttonClickType = if (viewModel.isMFREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType", onSuccess = {
                            isLoading = false
                            viewModel.fetchInitiateTorvenor(fiProductNew = selectedFIProduct)
                        })
                    }
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

        // Blurred full-height list whose single item hosts the initiation error sheet.
        LazyColumn(
            modifier = Modifier
                .blurEffect()
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                // Shown while an error event is held. A null message shows as an empty string.
                showInitiateErrorBottomSheet.value?.let { error ->
                    ShowErrorBottomSheet(errorMessage = error.message.orEmpty(), onDismiss = {
                        showInitiateErrorBottomSheet.value = null
                    })
                }
            }
        }

        // Anchored to the bottom of the Box, over the list.
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.BottomCenter), verticalArrangement = Arrangement.Bottom) {
            // Continue flips isContinue, which the block above consumes on the next composition.
            AadharKYCBottomUI(modifier = Modifier.fillMaxWidth(), onContinue = {
                isContinue = !isContinue
            }, onNeedHelp = {
                showNeedHelp = !showNeedHelp
            })
        }
    }
}

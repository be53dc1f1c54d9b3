/*
 * Hosts the whole mutual fund onboarding flow on one screen. FormViewModel holds the ordered
 * profile blocks and the current one, and each composition shows the screen for the block that
 * getSurveyScreenData returns. Block screens report back through callbacks that either move the
 * view model (onNextPressed, changeQuestion, updateProfileBlockComplete) or set remSelectedData to
 * switch sub-screens inside the same block. The top bar, the system back button and the three
 * confirmation sheets share the flags declared at the top of MFOBUserFlowMain, so any block can
 * raise the logout or back prompt. The start page seeds the view model's blocks before the flow
 * first draws.
 */
package com.elsavo.onboarding.mf

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.elsavo.bottomsheet.ShowEXitAndGoBottomSheet
import com.elsavo.bottomsheet.ShowLogoutConfirmationPopup
import com.elsavo.commonComponents.OBBackConfirmationBottomSheet
import com.elsavo.commonComponents.TopBar
import com.elsavo.commonComponents.findActivity
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.FormSubmissionScreenTransition
import com.elsavo.onboarding.MainScreenBackActionHandler
import com.elsavo.onboarding.MainScreenBackNavigationAction
import com.elsavo.onboarding.ProfileStatusRedirect
import com.elsavo.onboarding.updateFormProgress
import com.elsavo.onboarding.mf.address.AddressNRI
import com.elsavo.onboarding.mf.address.AddressRIScreen
import com.elsavo.onboarding.mf.address.AddressRedirectionAction
import com.elsavo.onboarding.mf.address.AddressVerificationScreen
import com.elsavo.onboarding.mf.bank.BankDetailsConfirmationDestination
import com.elsavo.onboarding.mf.bank.BankRoutes
import com.elsavo.onboarding.mf.bank.BankSelectionScreen
import com.elsavo.onboarding.mf.bank.LinkBankManualPage
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerAadhaarKYCScreen
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerRedirectAction
import com.elsavo.onboarding.mf.doc_download.DocumentsDownloadScreen
import com.elsavo.onboarding.mf.documentsupload.DocumentUploadScreen
import com.elsavo.onboarding.mf.esign.ESignUI
import com.elsavo.onboarding.mf.fewMoreScreens.FewMoreScreen
import com.elsavo.onboarding.mf.kycdetails.KYCDetails
import com.elsavo.onboarding.mf.nominee.NomineeScreenNew
import com.elsavo.onboarding.mf.panscreen.PanEntryScreen
import com.elsavo.onboarding.mf.reviewscreen.ReviewRedirectionAction
import com.elsavo.onboarding.mf.reviewscreen.ReviewScreen
import com.elsavo.onboarding.mf.setpassword.SetCredentialsPage
import com.elsavo.onboarding.mf.success_screen.ONDSuccessScreen
import com.elsavo.onboarding.mf.success_screen.ONNRISuccessScreen
import com.elsavo.onboarding.mf.success_screen.ONRISuccessScreen
import com.elsavo.onboarding.mf.success_screen.OESuccessScreen
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

/**
 * The mutual fund onboarding journey (route usertype_based_journey_start): the investor's profile
 * blocks in the order FormViewModel keeps them, one block's screen at a time. On first entry it
 * jumps to blockName, or when none is given to the first incomplete block. selectedData picks a
 * sub-screen of the block (riAddressScreen, nriAddressScreen, bankManual).
 */
@Composable
fun UserTypeBasedJourneyStartPage(
    navController: NavController,
    blockName: String,
    selectedData: String,
) {
    // The view model is scoped to the surrounding navigation entry by Hilt, so the start page and
    // MFOBUserFlowMain share this one instance.
    val viewModel: FormViewModel = hiltViewModel()
    // rememberSaveable keeps the flag across recreation, so setProfileBlocks and the jump to a
    // block run only once; after recreation the view model's current block is kept instead of
    // jumping again.
    var initialized by rememberSaveable { mutableStateOf(false) }
    if (!initialized) {
        initialized = true
        viewModel.setProfileBlocks()
        // An empty blockName means no block was asked for in the route; the first incomplete block
        // is used instead, and a null result leaves the view model where it already is.
        val target = if (blockName.isNotEmpty()) OBBlockName(blockName) else viewModel.getFirstIncompleteBlock()
        if (target != null) {
            val index = viewModel.getCurrentScreenIndex(target)
            // A block that is not among the profile blocks gives -1 and causes no jump.
            if (index != -1) viewModel.changeQuestion(index)
        }
    }
    MFOBUserFlowMain(navController, viewModel, selectedData)
}

@Composable
private fun MFOBUserFlowMain(
    navController: NavController,
    viewModel: FormViewModel,
    selectedData: String,
) {
    // findActivity gives the hosting activity that several exits below finish.
    val activity = LocalContext.current.findActivity()
    // This is read on each composition, so a changeQuestion or onNextPressed that recomposes this
    // function swaps the block shown further down.
    val surveyScreenData = viewModel.getSurveyScreenData()
    val pageTitle = remember { mutableStateOf("") }
    val isBackButtonVisible = remember { mutableStateOf(false) }
    val isBackConfirmationBottomSheetVisible = remember { mutableStateOf(false) }
    val isLogoutConfirmationBottomSheetVisible = remember { mutableStateOf(false) }
    val isExitToDashboard = remember { mutableStateOf(false) }
    // The route's selectedData seeds the sub-screen only once; after that, block screens write
    // this state to pick RI, NRI, verification, manual bank or confirmation views, and it survives
    // recreation.
    val remSelectedData = rememberSaveable { mutableStateOf(selectedData) }
    // LinkBankManualPage sets this message on failure; BankSelectionScreen shows it and clears it
    // through updateErrorMessage.
    var bankErrorMessage by remember { mutableStateOf<String?>(null) }
    // progress is the step count that updateFormProgress reports, and it is divided by the total
    // step count for the bar.
    var progress by remember { mutableFloatStateOf(0f) }
    var progressPercent by remember { mutableFloatStateOf(0f) }

    // Back from a block and the top bar's help icon: the re-KYC flow leaves for the dashboard,
    // the others ask to log out.
    val showLogOutConfirmBottomSheet: (Boolean) -> Unit = { show ->
        if (show) {
            // MainScreenBackActionHandler builds a handler, and the trailing call runs it at once.
            MainScreenBackActionHandler(viewModel, isExitToDashboard, isLogoutConfirmationBottomSheetVisible)()
        } else {
            isLogoutConfirmationBottomSheetVisible.value = false
        }
    }
    val showBackBottomSheet: (Boolean) -> Unit = { isBackConfirmationBottomSheetVisible.value = it }
    // backNavigation is a function value built once per composition and used both by the top bar's
    // back arrow and by the system back handler.
    val backNavigation = MainScreenBackNavigationAction(
        navController, surveyScreenData, viewModel, activity, isBackConfirmationBottomSheetVisible,
        pageTitle, isBackButtonVisible, isLogoutConfirmationBottomSheetVisible
    )
    // An address step reports where the flow goes on through the profile status.
    val addressRedirection: (AddressRedirectionAction) -> Unit = { action ->
        viewModel.fetchProfileStatusAPI(
            viewModel.fiAccessToken(), viewModel.getInvestorId(), FIProductNew.MutualFund.value,
            ProfileStatusRedirect(action, viewModel, activity)
        )
    }
    val onNextPressed: () -> Unit = { viewModel.onNextPressed() }

    // When a block hides its back arrow, system back does not step back a block; it opens the
    // logout or exit prompt instead.
    BackHandler {
        if (isBackButtonVisible.value) backNavigation() else showLogOutConfirmBottomSheet(true)
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.White,
        topBar = {
            TopBar(
                title = pageTitle.value,
                showAlertIcon = true,
                showBack = isBackButtonVisible.value,
                alertIconClick = { showLogOutConfirmBottomSheet(true) },
                onBackClick = backNavigation
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 25.dp)) {
            // With no current block, the Column stays empty and only the top bar draws.
            val formData = surveyScreenData ?: return@Column
            // Keyed on the block type, this runs again on every block change to reset the title,
            // the progress and the back arrow's visibility.
            LaunchedEffect(formData.formType) {
                // The block's value becomes the title: a value such as "set-credential" becomes
                // "Set credential".
                pageTitle.value = formData.formType.value.replace('-', ' ').replaceFirstChar { it.uppercase() }
                updateFormProgress(
                    formData.formType, { progress = it }, viewModel,
                    { isBackButtonVisible.value = it }, { progressPercent = it }
                )
            }
            val totalSteps = viewModel.getTotalStepsCount()
            // The bar is hidden when there are no steps, which also keeps the division below from
            // dividing by zero.
            if (totalSteps > 0) {
                // A progress of 3 with 12 steps fills a quarter of the bar; any value past the
                // total is clamped to a full bar.
                LinearProgressIndicator(
                    progress = { (progress / totalSteps).coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)
                )
            }
            // The content lambda receives the block being drawn, which during a transition may be
            // the outgoing one, so the when below switches on that parameter rather than on
            // formData.
            AnimatedContent(
                targetState = formData.formType,
                transitionSpec = FormSubmissionScreenTransition,
                label = "onboarding block"
            ) { formType ->
                when (formType.value) {
                    OBBlockName.PanSearch.value -> PanEntryScreen(
                        navController, showLogOutConfirmBottomSheet, viewModel, onLogout = { viewModel.userLogout() }
                    )

                    OBBlockName.Kyc.value -> KYCDetails(
                        FIProductNew.MutualFund,
                        showBackBottomSheet,
                        profileStatusRefresh = {
                            viewModel.fetchProfileStatusAPI(
                                viewModel.fiAccessToken(), viewModel.getInvestorId(), FIProductNew.MutualFund.value,
                                ProfileStatusRedirect(AddressRedirectionAction.RedirectToIncomplete, viewModel, activity)
                            )
                        },
                        showLogOutConfirmBottomSheet = showLogOutConfirmBottomSheet
                    )

                    // Both blocks show the same DigiLocker screen.
                    OBBlockName.Torvenor.value, OBBlockName.TorvenorSelection.value -> DigiLockerAadhaarKYCScreen(
                        FIProductNew.MutualFund,
                        onContinueDigiLocker = onNextPressed,
                        showLogout = { showLogOutConfirmBottomSheet(true) },
                        backButtonVisible = { isBackButtonVisible.value = it },
                        onExit = { activity.finish() },
                        redirection = { redirection ->
                            when (redirection) {
                                // Setting "addressVerification" matches neither the RI nor the NRI
                                // check in the address branch, so the verification screen appears,
                                // unless the investor's resident type is NRI.
                                DigiLockerRedirectAction.AddressRedirection -> {
                                    val index = viewModel.getCurrentScreenIndex(OBBlockName.Address)
                                    if (index != -1) {
                                        remSelectedData.value = "addressVerification"
                                        viewModel.changeQuestion(index)
                                    }
                                }
                                // onBackPressed returning false means there is no earlier block,
                                // so the activity closes.
                                DigiLockerRedirectAction.OnBackPressed -> if (!viewModel.onBackPressed()) activity.finish()
                                else -> {}
                            }
                        },
                        onOffline = { }
                    )

                    // The checks run in order: an explicit RI choice wins even for an NRI
                    // investor, then an explicit NRI choice or an NRI resident type, and anything
                    // else falls through to verification.
                    OBBlockName.Address.value -> when {
                        // The empty lambda and the isFromEditFlow flag are passed to
                        // AddressRIScreen as they stand.
                        remSelectedData.value == "riAddressScreen" -> AddressRIScreen(
                            FIProductNew.MutualFund, showBackBottomSheet, navController,
                            { isBackButtonVisible.value = it }, viewModel.isFromEditFlow, { },
                            { showLogOutConfirmBottomSheet(true) }, addressRedirection, onNextPressed
                        )
                        // The resident type is read from OBDataStore, not from the view model.
                        remSelectedData.value == "nriAddressScreen" ||
                            OBDataStore.getInvestorResidentType() == OBResidentType.Nri -> AddressNRI(
                            FIProductNew.MutualFund, showBackBottomSheet, showLogOutConfirmBottomSheet,
                            addressRedirection, viewModel.isFromEditFlow, onNextPressed
                        )
                        else -> AddressVerificationScreen(
                            FIProductNew.MutualFund,
                            onNavigateToFormScreen = { route ->
                                if (route == "reviewscreen") onNextPressed() else remSelectedData.value = route
                            },
                            showBackButton = { isBackButtonVisible.value = it },
                            showLogOutConfirmBottomSheet = showLogOutConfirmBottomSheet
                        )
                    }

                    // Both bank blocks share this branch, and the checks run in order: a
                    // "bankManual" choice shows the manual page whichever bank block is current,
                    // then the confirmation block shows its page, and otherwise the bank list
                    // shows.
                    OBBlockName.Bank.value, OBBlockName.BankConfirmation.value ->
                        if (remSelectedData.value == "bankManual") {
                            // The manual page's callback first overwrites the selected data with
                            // its route, so the manual page is no longer chosen once it reports
                            // back.
                            LinkBankManualPage(
                                navController,
                                onNavigateToOther = { data ->
                                    remSelectedData.value = data
                                    if (data == BankRoutes.getBankConfirmationRoute("upi")) {
                                        // A bank verified through UPI goes on to its confirmation.
                                        viewModel.onNextPressed()
                                    } else {
                                        // The manual bank is submitted: both bank blocks are done.
                                        viewModel.updateProfileBlockComplete(OBBlockName.Bank)
                                        viewModel.updateProfileBlockComplete(OBBlockName.BankConfirmation)
                                        // Both bank blocks are marked complete just before this,
                                        // so the flow moves past them rather than stopping on the
                                        // confirmation block.
                                        viewModel.onNextPressed(2)
                                    }
                                },
                                updateProgressBarPercent = { progressPercent = it },
                                onErrorOccured = { message ->
                                    bankErrorMessage = message
                                    remSelectedData.value = ""
                                },
                                showBackBottomSheet = showBackBottomSheet
                            )
                        } else if (formType.value == OBBlockName.BankConfirmation.value) {
                            // The account a UPI payment verified, confirmed on its own page.
                            BankDetailsConfirmationDestination(
                                navController as NavHostController,
                                onNextPressed = {
                                    viewModel.updateProfileBlockComplete(OBBlockName.BankConfirmation)
                                    viewModel.onNextPressed()
                                },
                                updateProgressBarPercent = { progressPercent = it },
                                selectedBankData = remSelectedData
                            )(this, navController.currentBackStackEntry!!)
                        } else {
                            // Choosing "bankManual" stays in this block and brings up the manual
                            // page; any other route is stored and the flow moves on to the next
                            // block.
                            BankSelectionScreen(
                                onNavigateToOther = { route ->
                                    remSelectedData.value = route
                                    // A bank verified through UPI goes on to its confirmation.
                                    if (route != "bankManual") viewModel.onNextPressed()
                                },
                                errorMessage = bankErrorMessage,
                                updateProgressBarPercent = { progressPercent = it },
                                updateErrorMessage = { bankErrorMessage = null }
                            )
                        }

                    OBBlockName.Nominee.value -> NomineeScreenNew(viewModel.isFromEditFlow, showLogOutConfirmBottomSheet)

                    OBBlockName.Fatca.value -> FewMoreScreen(
                        FIProductNew.MutualFund, showBackBottomSheet, showLogOutConfirmBottomSheet
                    ) { progressPercent = it }

                    OBBlockName.DocumentUpload.value -> DocumentUploadScreen(onNextPressed, navController as NavHostController)

                    OBBlockName.NRIDocumentDownload.value -> DocumentsDownloadScreen(
                        onNavigateToOther = { onNextPressed() },
                        showLogOutConfirmBottomSheet = showLogOutConfirmBottomSheet
                    )

                    OBBlockName.SetCredential.value -> SetCredentialsPage(showLogOutConfirmBottomSheet, onNextPressed)

                    // Edits picked on the review screen send the flow back to that block in edit
                    // mode.
                    OBBlockName.Review.value -> ReviewScreen(
                        selectedEditFlow = { block -> viewModel.onEditClickedFromReviewScreen(block) },
                        reviewRedirection = { action ->
                            viewModel.onEditClickedFromReviewScreen(OBBlockName.Address)
                            remSelectedData.value = when (action) {
                                ReviewRedirectionAction.AddressOverseasRedirection -> "nriAddressScreen"
                                ReviewRedirectionAction.AddressRIRedirection -> "riAddressScreen"
                            }
                        },
                        onNextPressed = onNextPressed
                    )

                    // The offline address route from e-sign returns to the RI address screen and
                    // is ignored when the address block is not among the profile blocks.
                    OBBlockName.Esign.value -> ESignUI(
                        onNextPressed = onNextPressed,
                        redirectToAddressOffLineScreen = {
                            val index = viewModel.getCurrentScreenIndex(OBBlockName.Address)
                            if (index != -1) {
                                remSelectedData.value = "riAddressScreen"
                                viewModel.changeQuestion(index)
                            }
                        },
                        productType = FIProductNew.MutualFund
                    )

                    // The order matters: an "OE" completion mode wins even for an NRI investor,
                    // then an NRI resident type, then a "manual" mode, with the RI screen as the
                    // fallback; all comparisons ignore case.
                    OBBlockName.RegistrationCompletion.value -> when {
                        viewModel.getMFRegisterationCompletedMode().equals("OE", ignoreCase = true) ->
                            OESuccessScreen(showLogOutConfirmBottomSheet, navController)
                        viewModel.getResidentType().equals("NRI", ignoreCase = true) ->
                            ONNRISuccessScreen(showLogOutConfirmBottomSheet, navController)
                        viewModel.getMFRegisterationCompletedMode().equals("manual", ignoreCase = true) ->
                            ONDSuccessScreen(showLogOutConfirmBottomSheet, navController)
                        else -> ONRISuccessScreen(showLogOutConfirmBottomSheet, navController)
                    }

                    else -> {}
                }
            }
        }
    }

    // The sheets are drawn after the Scaffold, so they appear over whichever block is showing.
    if (isExitToDashboard.value) {
        ShowEXitAndGoBottomSheet(
            doneAction = {
                isExitToDashboard.value = false
                activity.finish()
            },
            onDismiss = { isExitToDashboard.value = false }
        )
    }
    // ShowLogoutConfirmationPopup receives the navController and is drawn while its flag is set;
    // onDismiss clears that flag.
    if (isLogoutConfirmationBottomSheetVisible.value) {
        ShowLogoutConfirmationPopup(
            navController,
            onDismiss = { isLogoutConfirmationBottomSheetVisible.value = false },
            isFromEmailVerification = false
        )
    }
    // Confirming goes back one block, and closes the activity when onBackPressed reports there is
    // none.
    if (isBackConfirmationBottomSheetVisible.value) {
        OBBackConfirmationBottomSheet(
            positiveAction = {
                isBackConfirmationBottomSheetVisible.value = false
                if (!viewModel.onBackPressed()) activity.finish()
            },
            negativeAction = { isBackConfirmationBottomSheetVisible.value = false },
            dismissAction = { isBackConfirmationBottomSheetVisible.value = false }
        )
    }
}

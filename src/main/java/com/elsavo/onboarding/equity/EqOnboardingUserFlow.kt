/*
 * Drives the equity onboarding questionnaire in Compose. The start page moves an
 * EQOBUserFlowViewModel once to a requested block or to the first incomplete one, then hands it to
 * the main screen. The main screen owns the top bar, the progress bar, the page title and the
 * exit, logout and back-confirmation sheets, and passes down callbacks that toggle them.
 * EQOBFormSubmission picks the screen for the current block's name and fades between blocks. Back
 * handling runs through the view model's onBackPressed: on false the main flow finishes the
 * activity, while the address screens open the exit or logout sheet instead.
 */
package com.elsavo.onboarding.equity

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.bottomsheet.ShowEXitAndGoBottomSheet
import com.elsavo.bottomsheet.ShowLogoutConfirmationPopup
import com.elsavo.commonComponents.OBBackConfirmationBottomSheet
import com.elsavo.commonComponents.TopBar
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FormData
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.AnimatedProgressBar
import com.elsavo.onboarding.equity.nomineee.EQNomineeScreenNew
import com.elsavo.onboarding.equity.nomineee.EquityNomineeScreen
import com.elsavo.onboarding.equity.review.EQReviewScreen
import com.elsavo.onboarding.equity.segmentActivation.SegmentActivationScreen
import com.elsavo.onboarding.equity.success.EQONDSuccessScreen
import com.elsavo.onboarding.equity.success.EQONRISuccessScreen
import com.elsavo.onboarding.equity.success.EQReKYCONSuccessScreen
import com.elsavo.onboarding.equity.success.EqReKycONDSuccessScreen
import com.elsavo.onboarding.equity.success.ONDONDSuccessScreen
import com.elsavo.onboarding.equity.success.OnUserType
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.address.AddressNRI
import com.elsavo.onboarding.mf.address.AddressRIScreen
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerAadhaarKYCScreen
import com.elsavo.onboarding.mf.esign.ESignUI
import com.elsavo.onboarding.mf.fewMoreScreens.FewMoreScreen
import com.elsavo.onboarding.mf.kycdetails.KYCDetails
import com.elsavo.theme.toolBarTextStyle
import com.fiadvisor.R
import kotlinx.serialization.json.Json

/**
 * A Json instance with default settings, held at file level so it is built once and not on every
 * composition.
 */
private val json = Json {}

@Composable
fun EqOnboardingFlowStartPage(
    navController: NavController,
    onNavUp: () -> Unit,
    blockName: String,
    selectedData: String,
) {

    // The guard flag below lives on the view model rather than in remember, so it outlasts
    // recomposition and configuration changes, and the initial jump is not repeated.
    val viewModel = hiltViewModel<EQOBUserFlowViewModel>()
    // On first entry, jump to the requested block or to the first incomplete one
    if (!viewModel.profileInitialized) {
        // The flag is set before any other work, so a recomposition that runs this body again
        // skips straight to rendering.
        viewModel.profileInitialized = true
        // Called before both index lookups on first entry, ahead of getCurrentScreenIndex and
        // getFirstIncompleteBlock.
        viewModel.setProfileBlocks()
        if (blockName.isNotEmpty()) {
            val index = viewModel.getCurrentScreenIndex(OBBlockName(blockName))
            // A result of -1 means the requested block was not found, and the flow stays on the
            // view model's current question.
            if (index != -1) {
                viewModel.changeQuestion(index)
            }
        } else {
            // This shadows the blockName parameter, which is empty on this path. It is null when
            // getFirstIncompleteBlock reports no incomplete block.
            val blockName = viewModel.getFirstIncompleteBlock()?.let { OBBlockName(it) }
            val index = blockName?.let {
                viewModel.getCurrentScreenIndex(blockName)
            }
            // Both cases skip the jump: null when there was no incomplete block, and -1 when its
            // name has no screen index.
            if (index != -1 && index != null) {
                viewModel.changeQuestion(index)
            }
        }
    }
    // Runs on every composition, whether or not the initial jump happened above.
    EQOBUserFlowMain(
        navController = navController,
        viewModel = viewModel,
    )
}


@Composable
fun EQOBUserFlowMain(
    navController: NavController,
    viewModel: EQOBUserFlowViewModel,
) {

    // This can be null, and then the top-bar back action does nothing.
    val owner = LocalOnBackPressedDispatcherOwner.current
    // Cast to Activity so that backHandling can finish it when the view model has no earlier step
    // to return to.
    val context = LocalContext.current as Activity
    // Read again on each recomposition of this function. A null value renders no form screen at
    // all.
    val surveyScreenData = viewModel.getSurveyScreenData()
    // Kept as a MutableState object, not only delegated, so the holder itself can be passed to
    // helpers that read and reset it. The same goes for the back-confirmation and
    // exit-to-dashboard states.
    val isLogoutSheetVisibleState = remember { mutableStateOf(false) }
    var isLogoutSheetVisible by isLogoutSheetVisibleState
    // Seeded once from the view model. After that it changes only through setBackVisibility, which
    // the form calls with each block's isBackAllowed.
    var isBackVisible by remember { mutableStateOf(viewModel.isBackAllowed()) }
    var isLogoutConfirmationPopup by remember { mutableStateOf(false) }
    val isBackConfirmationBottomSheetVisibleState = remember { mutableStateOf(false) }
    var isBackConfirmationBottomSheetVisible by isBackConfirmationBottomSheetVisibleState
    val setLogoutConfirmationPopup: (Boolean) -> Unit = { isLogoutConfirmationPopup = it }
    val isExitToDashBoardState = remember { mutableStateOf(false) }
    var isExitToDashBoard by isExitToDashBoardState
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // After a logout the flow returns to the welcome screen
    LaunchedEffect(Unit) { collectUserLogout(viewModel, navController, isLoading, errorMessage) }

    // When onBackPressed returns false, the view model did not take the flow back a step, so the
    // activity is finished and the user leaves onboarding.
    val backHandling: () -> Unit = {
        if (!viewModel.onBackPressed()) {
            context.finish()
        }
    }

    // Dispatching through the back dispatcher means the most recently registered back callback
    // handles the top-bar press, just as it handles the system back key. Here that is the
    // BackHandler below, unless a screen registers its own.
    val backAction: () -> Unit = {
        owner?.onBackPressedDispatcher?.onBackPressed()
    }

    // For example, a user whose registration type is "OE" but who has no dashboard still gets the
    // exit-to-dashboard sheet. Only users with neither see the logout confirmation popup.
    val setLogoutSheet: () -> Unit = {
        if (viewModel.isDashBoardAvailable() || viewModel.getRegistrationType() == "OE") {
            isExitToDashBoard = true
        } else {
            isLogoutConfirmationPopup = true
        }
    }

    // There are three outcomes. With show true on a screen reached from the confirmation screen,
    // the exit or logout sheet opens. With show true otherwise, the back confirmation sheet opens.
    // With show false, the back is handled at once with no sheet.
    val showBackConfirmBottomSheet: (Boolean) -> Unit = { show ->
        if (show && surveyScreenData?.isFromConfrimationScreen == true) {
            setLogoutSheet()
        } else {
            if (show) {
                isBackConfirmationBottomSheetVisible = true
            } else {
                backHandling()
            }
        }

    }

    // The system back key uses the same path as backAction, so both end in backHandling.
    BackHandler(onBack = { backHandling() })
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 8.dp),
        containerColor = Color.White,
        topBar = {
            TopBar(
                title = "",
                showBack = isBackVisible,
                onBackClick = backAction,
                // The help icon opens the exit-to-dashboard or the logout sheet
                showAlertIcon = true,
                alertIconClick = {
                    EqOnboardingExitCheck(viewModel, setLogoutSheet, isExitToDashBoardState, isLogoutSheetVisibleState)()
                }
            )
        }
    ) { paddingValues ->
        var title: String by remember {
            // The page title and the progress flag are filled once by the first-run effects below.
            mutableStateOf("")
        }
        var progress: Float by remember {
            mutableStateOf(1f)
        }
        var progressPercent: Float by remember {
            mutableStateOf(1f)
        }
        var isProgressVisible by remember {
            mutableStateOf(false)
        }
        // Passed to the form as setTitleVisible, so this flag controls whether showTitle is drawn.
        // It is not a back rule.
        var isBackAllowed by remember {
            mutableStateOf(viewModel.isBackAllowed())
        }
        var isExtraPaddingExcluded by remember {
            mutableStateOf(false)
        }
        // Setting true drops the column's top padding from 20dp to 0.
        val excludeExtraPadding: (Boolean) -> Unit = { isExcluded ->
            isExtraPaddingExcluded = isExcluded
        }

        val setBackVisibility: (Boolean) -> Unit = { isBack ->
            isBackVisible = isBack
        }

        val setBackAllowed: (Boolean) -> Unit = { isBack ->
            isBackAllowed = isBack
        }

        // Each of these effects is keyed on a constant, so each runs once when this content first
        // composes. They read the progress visibility and the block name from the survey data
        // current at that moment.
        LaunchedEffect(key1 = true, block = {
            isProgressVisible = viewModel.isProgressVisible()
            title = viewModel.getSurveyScreenData()?.formType?.value ?: ""
        })
        LaunchedEffect(key1 = true, block = {
            isProgressVisible = viewModel.isProgressVisible()
            title = viewModel.getSurveyScreenData()?.formType?.value ?: ""
        })
        LaunchedEffect(true) {
            isProgressVisible = viewModel.isProgressVisible()
            title = viewModel.getSurveyScreenData()?.formType?.value ?: ""
        }
        // Filled by the form screens through the updatePageTitle callback.
        var showTitle by remember {
            mutableStateOf("")
        }
        // Starts as true and is never changed in this function.
        var isBackAllowed1 by remember {
            mutableStateOf(true)
        }
        // The Box lets each sheet and popup below draw on top of the form column. Later children
        // are drawn above earlier ones.
        Box {
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(
                        start = 25.dp,
                        top = (if (isExtraPaddingExcluded) 0 else 20).dp,
                        end = 25.dp
                    )
            ) {
                // Offset by the scaffold's top padding so the progress bar sits below the TopBar.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddingValues.calculateTopPadding())) {
                    // Checked against the view model directly on every composition, not through
                    // the isProgressVisible state above.
                    if (viewModel.isProgressVisible()) {
                        // The step count and completed count come from the view model. Progress
                        // and percent come from the values the form pushes up through its
                        // callbacks.
                        AnimatedProgressBar(
                            viewModel.getTotalStepsCount(),
                            progress,
                            progressPercent,
                            viewModel.getProgressCompleteList().size
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
                if (isBackAllowed) {
                    Text(
                        text = showTitle,
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.Black,
                        lineHeight = 30.sp,
                        style = toolBarTextStyle
                    )
                }
                // This uses the survey data read at the top of this function, and nothing is shown
                // while it is null.
                surveyScreenData?.let {
                    // setBackVisibility drives the top-bar back arrow, and setBackAllowed is what
                    // the form treats as title visibility.
                    EQOBFormSubmission(
                        it,
                        navController,
                        { showTitle = it },
                        { progress = it },
                        { progressPercent = it },
                        viewModel,
                        setBackVisibility,
                        setBackAllowed,
                        setLogoutSheet = setLogoutSheet,
                        backHandling = backHandling,
                        showBackConfirmBottomSheet = showBackConfirmBottomSheet
                    )
                }
            }
            // This context shadows the outer Activity cast and is handed to the exit action as a
            // plain Context.
            if (isExitToDashBoard) {
                val context = LocalContext.current
                ShowEXitAndGoBottomSheet(
                    ExitToDashboardAction(viewModel, context, isExitToDashBoardState),
                    onDismiss = ExitToDashboardDismiss(isExitToDashBoardState)
                )
            }
            // The popup is given the NavController directly and is closed by resetting its own
            // flag.
            if (isLogoutConfirmationPopup) {
                ShowLogoutConfirmationPopup(
                    navController,
                    onDismiss = { setLogoutConfirmationPopup(false) },
                    isFromEmailVerification = false
                )
            }
            // This reuses the exit sheet with logout wording, and its action and dismiss helpers
            // receive the state holder.
            if (isLogoutSheetVisible) {
                ShowEXitAndGoBottomSheet(
                    LogoutConfirmAction(viewModel, isLogoutSheetVisibleState),
                    onDismiss = LogoutSheetDismiss(isLogoutSheetVisibleState),
                    logoutText = stringResource(R.string.logout)
                )
            }
            // Dismissing the sheet and tapping its negative button run the same handler. Only the
            // positive button goes on to backHandling.
            if (isBackConfirmationBottomSheetVisible) {
                OBBackConfirmationBottomSheet(
                    positiveAction = BackConfirmationConfirm(backHandling, isBackConfirmationBottomSheetVisibleState),
                    negativeAction = BackConfirmationDismiss(isBackConfirmationBottomSheetVisibleState),
                    dismissAction = BackConfirmationDismiss(isBackConfirmationBottomSheetVisibleState)
                )
            }
        }
    }
}

@Composable
fun EQOBFormSubmission(
    formData: FormData,
    navController: NavController,
    updatePageTitle: (String) -> Unit,
    updateProgress: (Float) -> Unit,
    updateProgressPercent: (Float) -> Unit,
    viewModel: EQOBUserFlowViewModel,
    setBackVisible: (Boolean) -> Unit,
    setTitleVisible: (Boolean) -> Unit,
    setLogoutSheet: () -> Unit,
    backHandling: () -> Unit,
    showBackConfirmBottomSheet: (Boolean) -> Unit
) {
    // A new FormData value, compared by equality, starts a fade. During the fade the old and new
    // block content are both composed, each with its own formType.
    AnimatedContent(
        targetState = formData,
        modifier = Modifier.fillMaxWidth(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) { formType ->
        setBackVisible(formData.isBackAllowed)
        // Screens are picked by the block's string value. A value that matches no OBBlockName
        // shown here renders nothing.
        when (formType.formType.value) {
            OBBlockName.Nominee.value -> {
                // Remembered inside the animated content, so it resets to null each time the flow
                // enters the Nominee block.
                val isNomineeGreaterThanEqualTo18 = remember {
                    mutableStateOf<Boolean?>(null)
                }
                LaunchedEffect(Unit) {
                    loadV3Flag(isNomineeGreaterThanEqualTo18, viewModel)
                }
                // Nothing is drawn while the flag is still null. Once loadV3Flag sets it, true
                // selects the new nominee screen and false selects the older one.
                when (isNomineeGreaterThanEqualTo18.value) {
                    true -> {
                        // The new nominee screen hides the outer title, while the older one keeps
                        // it.
                        setTitleVisible(false)
                        EQNomineeScreenNew(
                            navController = navController,
                            showLogOutConfirmBottomSheet = { setLogoutSheet() }
                        )
                    }

                    false -> {
                        setTitleVisible(true)
                        EquityNomineeScreen(
                            navController,
                            showLogOutConfirmBottomSheet = { setLogoutSheet() }
                        )

                    }
                    null -> {
                        Unit
                    }
                }
            }

            OBBlockName.Address.value -> {
                setTitleVisible(true)
                // The resident type comes from OBDataStore here, while the success screens further
                // down use viewModel.getResidentType.
                if (OBDataStore.getInvestorResidentType() == OBResidentType.Nri) {
                    AddressNRI(
                        FIProductNew.Equity,
                        // In the edit flow the logout or exit sheet is shown, otherwise the back
                        // confirmation sheet.
                        EqOBFormSubmission4Lambda(viewModel, setLogoutSheet, showBackConfirmBottomSheet),
                        {
                            // Unlike backHandling, a false result here opens the exit or logout
                            // sheet instead of finishing the activity.
                            if (!viewModel.onBackPressed()) {
                                setLogoutSheet()
                            }
                        },
                        { },
                        true,
                        {
                            // The handler is built and invoked on each call, so it reads the view
                            // model's state at the time of the press.
                            EqOnboardingAddressNextHandler(viewModel)()
                        }
                    )
                } else {
                    AddressRIScreen(
                        FIProductNew.Equity,
                        EqOBFormSubmission4Lambda(viewModel, setLogoutSheet, showBackConfirmBottomSheet),
                        null,
                        { },
                        true,
                        {
                            // Same rule as the NRI screen: when there is no earlier step, the exit
                            // or logout sheet is offered.
                            if (!viewModel.onBackPressed()) {
                                setLogoutSheet()
                            }
                        },
                        { },
                        { },
                        {
                            EqOnboardingAddressNextHandler(viewModel)()
                        }
                    )
                }
            }

            OBBlockName.Torvenor.value -> {
                setTitleVisible(true)
                // The result of each onBackPressed call is discarded, so on this screen a false
                // result does not close anything.
                DigiLockerAadhaarKYCScreen(
                    FIProductNew.Equity,
                    EqobFetchProfileStatusAction(viewModel),
                    { },
                    { },
                    {
                        viewModel.onBackPressed()
                    },
                    {
                        viewModel.onBackPressed()
                    },
                    {
                        viewModel.onBackPressed()
                    }
                )
            }

            OBBlockName.TorvenorSelection.value -> {
                setTitleVisible(true)
                // This is the same screen as Torvenor, but it uses a refreshing status action and
                // hands one slot to the DigiLocker redirect handler.
                DigiLockerAadhaarKYCScreen(
                    FIProductNew.Equity,
                    EqobFetchProfileStatusRefreshAction(viewModel),
                    { },
                    { },
                    {
                        viewModel.onBackPressed()
                    },
                    EqobDigiLockerRedirectHandler(viewModel),
                    {
                        viewModel.onBackPressed()
                    }
                )
            }

            OBBlockName.Review.value -> {
                setTitleVisible(true)
                // The trailing lambda opens the exit or logout sheet chosen by setLogoutSheet.
                EQReviewScreen { setLogoutSheet() }
            }

            OBBlockName.Fatca.value -> {
                setTitleVisible(true)
                FewMoreScreen(
                    FIProductNew.Equity,
                    {
                        // Passing true means a screen reached from the confirmation screen gets
                        // the exit or logout sheet, and any other screen gets the back
                        // confirmation sheet.
                        showBackConfirmBottomSheet(true)
                    },
                    {
                        setLogoutSheet()
                    },
                    { }
                )

            }

            OBBlockName.SegmentActivation.value -> {
                setTitleVisible(true)
                // The next-step lambda is built from the view model, and the second lambda offers
                // logout or exit.
                SegmentActivationScreen(
                    EqOBFormSubmission30Lambda(viewModel),
                    {
                        setLogoutSheet()
                    }
                )
            }

            OBBlockName.Esign.value -> {
                setTitleVisible(true)
                // Both callbacks are built from the view model, and one of them routes the user to
                // the offline address screen.
                ESignUI(
                    onNextPressed = EqOBFormSubmission32Lambda(viewModel),
                    redirectToAddressOffLineScreen = EqOBFormSubmission33Lambda(viewModel),
                    productType = FIProductNew.Equity
                )
            }

            OBBlockName.Kyc.value -> {
                setTitleVisible(true)
                KYCDetails(
                    FIProductNew.Equity,
                    {
                        // Same back rule as Fatca, routed through showBackConfirmBottomSheet.
                        showBackConfirmBottomSheet(true)
                    },
                    profileStatusRefresh = EqOBFormSubmission35Lambda(viewModel)
                ) {
                    setLogoutSheet()
                }

            }

            OBBlockName.EQRegistrationCompletion.value -> {
                setTitleVisible(true)
                // This mode is compared exactly, including case, with "manual" and "aadhar", while
                // the MF mode and the resident type below are compared ignoring case. Any other
                // mode shows no success screen.
                val registrationCompletedMode =
                    viewModel.getEQRegisterationCompletedMode()
                if (registrationCompletedMode == "manual") {
                    // The re-KYC case takes priority over the MF mode and the resident type.
                    if (viewModel.isEquityREKYCFlow()) {
                        EQReKYCONSuccessScreen(
                            navController,
                            showLogOutConfirmBottomSheet = { setLogoutSheet() }
                        )
                    } else {
                        // An MF mode other than OE or ON shows nothing on the manual path.
                        if (viewModel.getMFRegisterationCompletedMode()
                                .equals("OE", ignoreCase = true)
                        ) {
                            if (viewModel.getResidentType()
                                    .equals("NRI", ignoreCase = true)
                            ) {
                                // NRI users share the NRI_ON screen under both the OE and ON MF
                                // modes.
                                EQONRISuccessScreen(navController, OnUserType.NRI_ON)
                            } else {
                                EQONRISuccessScreen(navController, OnUserType.OE_ON)

                            }
                        } else if (viewModel.getMFRegisterationCompletedMode()
                                .equals("ON", ignoreCase = true)
                        ) {
                            // For example, mode "manual", not re-KYC, MF mode "on" and resident
                            // type "IND" match the ind check and show ON_ON. A resident type other
                            // than NRI, RI or ind shows nothing.
                            if (viewModel.getResidentType()
                                    .equals("NRI", ignoreCase = true)
                            ) {
                                EQONRISuccessScreen(navController, OnUserType.NRI_ON)
                            } else if (viewModel.getResidentType()
                                    .equals("RI", ignoreCase = true)
                                || viewModel.getResidentType()
                                    .equals("ind", ignoreCase = true)
                            ) {
                                EQONRISuccessScreen(navController, OnUserType.ON_ON)

                            }
                        }
                    }
                } else if (registrationCompletedMode == "aadhar") {
                    // On the Aadhaar path, re-KYC again takes priority. After that, an MF mode of
                    // OND selects the OND-OND screen, and any other MF mode falls through to
                    // EQONDSuccessScreen.
                    if (viewModel.isEquityREKYCFlow()) {
                        EqReKycONDSuccessScreen(
                            { setLogoutSheet() },
                            navController
                        )
                    } else
                        if (viewModel.getMFRegisterationCompletedMode()
                                .equals("OND", ignoreCase = true)
                        ) {
                            ONDONDSuccessScreen(navController)
                        } else {
                            EQONDSuccessScreen(
                                { },
                                navController
                            )
                        }
                }
            }

            else -> {

            }
        }
        // Captured during composition, because the effect block below is not composable and cannot
        // read LocalContext itself.
        val context = LocalContext.current
        // Effects run after composition, so the title, progress and title visibility set here
        // win over the branch above. Keyed on the block value, this reruns only when the block
        // changes, not when other form data changes.
        LaunchedEffect(key1 = formType.formType.value, block = {
            EqOnboardingFormTitleUpdater(formType, updatePageTitle, context, updateProgress, setTitleVisible).update()
        })
    }
}

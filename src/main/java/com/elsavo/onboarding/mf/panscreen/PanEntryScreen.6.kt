package com.elsavo.onboarding.mf.panscreen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.PANFocusRequesterFactory
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.utils.Preferences
import com.elsavo.util.isAppInstalled
import com.elsavo.util.openApp
import com.elsavo.util.redirectToPlayStore
import com.fiadvisor.R
import kotlinx.coroutines.launch

@Composable
fun PanVerificationContent(
    navController: NavController,
    formViewModel: FormViewModel,
    panValidationViewmodel: PanEntryViewmodel,
    focusRequester: PANFocusRequesterFactory,
    focusManager: FocusManager,
    faqViewModel: FaqViewModel,
    logout: () -> Unit
) {
    val formState by panValidationViewmodel.panUiState.collectAsState()
    val context = LocalContext.current
    // These are resolved once and compared against the tag the UI passes back, which picks
    // internal FAQ or support.
    val internalFaqTag = remember { context.getString(R.string.internal_faq_clicked) }
    val supportTag = remember { context.getString(R.string.support_clicked) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the banner type is fetched once on entry, not on every recomposition.
    LaunchedEffect(Unit) {
        panValidationViewmodel.getBannerType()
    }
    Preferences.getInstance(context)

    // Once the FAQ list has loaded, switch from the need-help sheet to the common FAQ sheet
    val faqResponse = faqViewModel.faqResponse
    // A loaded FAQ list closes the need-help sheet and opens the common FAQ sheet. Both view-model
    // calls act as toggles, since the same calls also serve as dismiss handlers below.
    faqResponse.value?.let {
        if (it is FIDataState.Success) {
            LaunchedEffect(true) {
                panValidationViewmodel.onNeedHelpClicked()
                panValidationViewmodel.onCommonFaqClicked()
            }
            // Clearing the value consumes the success result, so later recompositions don't repeat
            // the switch.
            faqResponse.value = null
        }
    }

    if (formState.needHelpData.showCommonFaq) {
        ShowFAQBottomSheet(
            { _ -> panValidationViewmodel.onCommonFaqClicked() },
            faqViewModel.itemsState,
            { faqViewModel.onItemClicked(it) }
        )
    }

    if (formState.panCommonUiState.isNameInfoBottomSheetClicked) {
        DigitapInfoBottomSheet(
            DigiTapInfo(
                stringResource(R.string.text_locate_pan),
                stringResource(R.string.text_locate_pan_desc),
                R.drawable.ic_pan_demo,
                false,
                true
            )
        ) {
            panValidationViewmodel.nameInfoButtonClicked()
        }
        // This runs in the composition body, so it fires on every recomposition while the flag is
        // set, not just once per tap.
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent(
                "locate_your_name_on_pan",
                "locate_pan_name",
                null,
                "pan_verify_landing"
            )
        )
    }

    if (formState.panCommonUiState.isPanNumInfoShown) {
        DigitapInfoBottomSheet(
            DigiTapInfo(
                stringResource(R.string.text_locate_pan_number),
                stringResource(R.string.text_locate_pan_number_desc),
                R.drawable.image_locate_pan_num,
                true,
                false
            ),
            {
                MFAnalytics.logEventsForCleverTapAnalytics(
                    CleverTapEventType.ButtonClickedEvent(
                        "get_ePAN_in_10_mins",
                        "get_ePAN",
                        null,
                        "pan_verify_landing"
                    )
                )
                redirectToIncomeTaxWebsite(
                    context,
                    "https://eportal.incometax.gov.in/iec/foservices/#/pre-login/instant-e-pan/getNewEpan"
                )
            },
            { panValidationViewmodel.panNumInfoVisibility(false) }
        )
        // Like the name-info event, this is logged from composition and repeats with each
        // recomposition while the sheet is shown.
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent(
                "how_to_find_my_pan_number",
                "locate_pan_number",
                null,
                "pan_verify_landing"
            )
        )
    }

    if (formState.panCommonUiState.isPanFaqClicked) {
        // onInternalFaqClicked closes the sheet whether or not the user chose to redirect; the
        // same call opens it from the internal-FAQ tag.
        ShowDigitapFaqBottomSheet { redirect ->
            panValidationViewmodel.onInternalFaqClicked()
            if (redirect) {
                redirectToIncomeTaxWebsite(
                    context,
                    "https://eportal.incometax.gov.in/iec/foservices/#/pre-login/knowYourAO"
                )
            }
        }
    }

    if (formState.needHelpData.showNeedHelpBottomSheet) {
        ShowNeedHelp(
            needHelpDismissed = { panValidationViewmodel.onNeedHelpClicked() },
            fetchFaqClicked = { faqViewModel.fetchFAQ(FAQCategory.Pan) }
        )
    }

    if (formState.panCommonUiState.showPanAlreadyExistError.showError) {
        val showPanAlreadyExistError = formState.panCommonUiState.showPanAlreadyExistError
        // Users with the FIP flag are sent to the com.fiadvisor app if it is installed, otherwise
        // to its Play Store page. Each action ends with resetPanExistState, which hides the sheet.
        if (showPanAlreadyExistError.isFIPUser) {
            PanExistBottomSheetPartner(
                panAlreadyExistError = showPanAlreadyExistError,
                primaryAction = {
                    if (context.isAppInstalled("com.fiadvisor")) {
                        context.openApp("com.fiadvisor")
                    } else {
                        context.redirectToPlayStore("https://play.google.com/store/apps/details?id=com.fiadvisor")
                    }
                    panValidationViewmodel.resetPanExistState()
                },
                secondaryAction = {
                    panValidationViewmodel.onEditEnabled()
                    panValidationViewmodel.resetPanExistState()
                },
                dismissAction = { panValidationViewmodel.resetPanExistState() }
            )
        } else {
            // The error state is reset before logging out, so the sheet doesn't stay pending when
            // logout replaces the screen.
            PanExistBottomSheetFIUser(
                panAlreadyExistError = showPanAlreadyExistError,
                primaryAction = {
                    panValidationViewmodel.resetPanExistState()
                    formViewModel.userLogout()
                    formViewModel.clearSessionEmailId()
                    logout.invoke()
                },
                secondaryAction = {
                    panValidationViewmodel.onEditEnabled()
                    panValidationViewmodel.resetPanExistState()
                },
                dismissAction = { panValidationViewmodel.resetPanExistState() }
            )
        }
    }

    // This collector lives as long as the composable. Only String events become snackbars and
    // anything else is dropped. Because showSnackbar suspends until the snackbar is dismissed,
    // queued messages appear one at a time.
    LaunchedEffect(Unit) {
        panValidationViewmodel.eventFlow.collect { event ->
            if (event is String) {
                snackBarHostState.showSnackbar(event)
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()

    PanVerificationUI(
        formState,
        focusRequester,
        focusManager,
        keyboardController,
        { tag ->
            if (tag == internalFaqTag) {
                panValidationViewmodel.onInternalFaqClicked()
            } else if (tag == supportTag) {
                panValidationViewmodel.onSupportClickedClicked()
            }
        },
        snackBarHostState,
        { panValidationViewmodel.doLocalValidation() },
        {
            // The keyboard is hidden before validating, so any error shown isn't covered by the
            // keyboard.
            coroutineScope.launch {
                keyboardController?.hide()
                panValidationViewmodel.doLocalValidation()
            }
        },
        { isFocused ->
            coroutineScope.launch {
                // Validation runs only when the field loses focus, not when it gains it.
                if (!isFocused) {
                    keyboardController?.hide()
                    panValidationViewmodel.doLocalValidation()
                }
            }
        },
        { panValidationViewmodel.onEditEnabled() },
        { isName, newValue ->
            if (isName) {
                panValidationViewmodel.onNameChange(newValue)
            } else {
                panValidationViewmodel.onPanChange(newValue)
            }
        },
        { residentType -> panValidationViewmodel.onResidentTypeSelected(residentType) },
        { panValidationViewmodel.doLocalValidation() },
        { panValidationViewmodel.onNeedHelpClicked() }
    )
}

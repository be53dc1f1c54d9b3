package com.elsavo.onboarding.mf.panscreen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.PANFocusRequesterFactory
import com.elsavo.onboarding.mf.bottomsheet.MobilePanExistBottomSheet
import com.elsavo.onboarding.mf.bottomsheet.MobilePanExistData
import com.elsavo.onboarding.mf.bottomsheet.PartnerAppDescription
import com.elsavo.onboarding.mf.panscreen.panstates.PanAlreadyExistError
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.util.isAppInstalled
import com.fiadvisor.R

// PAN entry screen and the two PAN-already-exists bottom sheets, one for FI users and one for partners.
@Composable
fun PanEntryScreen(
    navController: NavController,
    showLogOutConfirmBottomSheet: (show: Boolean) -> Unit,
    formViewModel: FormViewModel,
    onLogout: () -> Unit
) {
    // remember keeps one factory across recompositions, so focus requesters stay the same
    // instances.
    val focusRequesterFactory = remember { PANFocusRequesterFactory() }
    val focusManager = LocalFocusManager.current
    // hiltViewModel scopes these to the current navigation destination, so their state outlives
    // recomposition.
    val panEntryViewmodel = hiltViewModel<PanEntryViewmodel>()
    val faqViewModel = hiltViewModel<FaqViewModel>()
    // Back press asks for logout confirmation instead of leaving the screen
    BackHandler {
        showLogOutConfirmBottomSheet(true)
    }

    PanVerificationContent(
        navController, formViewModel, panEntryViewmodel, focusRequesterFactory, focusManager, faqViewModel, onLogout
    )

    // LaunchedEffect keyed on Unit runs once each time this screen enters composition, so
    // recomposition never logs a second page view.
    LaunchedEffect(Unit) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent(
                "pan_verify_landing"
            )
        )
    }
}

@Composable
fun PanExistBottomSheetFIUser(
    panAlreadyExistError: PanAlreadyExistError,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    dismissAction: () -> Unit
) {
    // Email and mobile fill the message's format arguments in that order.
    val mobilePanExistData = MobilePanExistData(
        stringResource(
            R.string.pan_exist_message,
            panAlreadyExistError.email,
            panAlreadyExistError.mobile
        ), "", stringResource(R.string.button_login_using_this_email),
        stringResource(R.string.button_go_back_edit_pan)
    )

    // secondaryAction is wired to the third button slot, so the edit-PAN button runs it.
    MobilePanExistBottomSheet(
        mobilePanExistData = mobilePanExistData,
        primaryButtonAction = primaryAction,
        thirdButtonAction = secondaryAction,
        dismissAction = dismissAction
    )
}

@Composable
fun PanExistBottomSheetPartner(
    panAlreadyExistError: PanAlreadyExistError,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    dismissAction: () -> Unit
) {
    val context = LocalContext.current
    // Checked on every recomposition rather than remembered, so the label shows open or download
    // by whether "com.fiadvisor" is installed at that moment.
    val DownloadOption =
        if (isAppInstalled(context, "com.fiadvisor")) stringResource(R.string.button_open) else stringResource(
            R.string.button_download
        )
    val mobilePanExistData = MobilePanExistData(
        "", "", DownloadOption,
        stringResource(R.string.button_go_back_edit_pan)
    )

    // Message and second text are empty here; the partner wording goes through the description
    // slot, with email and mobile filling the second paragraph.
    MobilePanExistBottomSheet(
        mobilePanExistData = mobilePanExistData,
        description = {
            PartnerAppDescription(
                firstText = stringResource(R.string.fip_pan_exist_message_desc1),
                secondText = stringResource(
                    R.string.fip_pan_exist_message_desc2,
                    panAlreadyExistError.email,
                    panAlreadyExistError.mobile
                )
            )
        },
        primaryButtonAction = primaryAction,
        thirdButtonAction = secondaryAction,
        dismissAction = dismissAction
    )
}

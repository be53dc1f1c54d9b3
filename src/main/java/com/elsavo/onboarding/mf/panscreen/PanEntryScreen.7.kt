package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.PANFocusRequesterFactory
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState
import com.elsavo.theme.fi_theme_light_primary

// PAN verification screen: the scrollable form, with the banner, the disclaimer and the
// continue button pinned to the bottom.
@Composable
fun PanVerificationUI(
    formState: PanUiCompleteState.PanUiState,
    focusRequester: PANFocusRequesterFactory,
    focusManager: FocusManager,
    controller: SoftwareKeyboardController?,
    onInternalFaqClicked: (String) -> Unit,
    snackBarHostState: SnackbarHostState,
    validateAndSubmitData: () -> Unit,
    infoIconClicked: () -> Unit,
    panNumInfoClicked: (Boolean) -> Unit,
    onEditEnabled: () -> Unit,
    onValueChanged: (Boolean, String) -> Unit,
    onResidentTypeSelected: (OBResidentType) -> Unit,
    onProceedToSubmit: () -> Unit,
    onNeedHelpClicked: () -> Unit
) {

    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // Height of the pinned bottom section, in pixels. It stays 0 until the first measure, so
        // the form has no bottom padding on the first frame.
        var bottomBoxHeight by remember { mutableStateOf(0) }

        // Bottom padding matches the pinned bottom section so the form is not hidden behind it.
        Column(
            modifier = Modifier
                .padding(
                    bottom = LocalDensity.current.run {
                        // onSizeChanged reports pixels but padding takes dp. For example, 480 px
                        // at density 3.0 becomes 160.dp.
                        bottomBoxHeight.toDp()
                    }
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            PanVerificationView(
                formState,
                focusRequester,
                focusManager,
                { tag -> onInternalFaqClicked(tag) },
                controller,
                validateAndSubmitData,
                infoIconClicked,
                panNumInfoClicked,
                onEditEnabled,
                { z, newValue -> onValueChanged(z, newValue) }
            )

            ResidentTypeSelectionView(
                formState.residentType,
                formState.panCommonUiState.panVerificationCompleted,
                { residentType -> onResidentTypeSelected(residentType) }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    // Writing this state recomposes the form column with the new bottom padding
                    // whenever the banner, disclaimer or button change size.
                    bottomBoxHeight = it.height
                }
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top
        ) {
            // The value is trimmed so that surrounding spaces still select banner B. Any other
            // value, including an empty one, falls through to banner A.
            val bannerType = formState.panCommonUiState.bannerType.trim()

            // Keyed on the trimmed banner type, so the URL is chosen again only when that value
            // changes.
            val primaryUrl by remember(bannerType) {
                derivedStateOf {
                    when (bannerType) {
                        "B" ->
                            "https://cdn.company.example/prelogin/images/pan/banner_b.svg"

                        else ->
                            "https://cdn.company.example/prelogin/images/pan/banner_a.svg"
                    }
                }
            }

            // The PNG fallback follows the same B/else split as the SVG, so both images come from
            // the same banner.
            val fallbackUrl by remember(bannerType) {
                derivedStateOf {
                    when (formState.panCommonUiState.bannerType.trim()) {
                        "B" ->
                            "https://cdn.company.example/prelogin/images/pan/banner_b.png"

                        else ->
                            "https://cdn.company.example/prelogin/images/pan/banner_a.png"
                    }
                }
            }

            if (primaryUrl.isNotEmpty()) {
                AsyncSvgImage(
                    primaryUrl,
                    fallbackUrl,
                    "Sample SVG Image",
                    Modifier.fillMaxWidth()
                )
            }

            // The consent disclaimer appears only before verification. Once verification
            // completes, the button switches to "continue".
            if (!formState.panCommonUiState.panVerificationCompleted) {
                DisclaimerText(stringResource(R.string.kyc_consent_fetch_message))
            }

            val buttonText =
                if (formState.panCommonUiState.panVerificationCompleted) {
                    stringResource(R.string.onboarding_continue)
                } else {
                    stringResource(R.string.onboarding_verify)
                }

            ContinueButtonPan(
                true,
                buttonText,
                focusManager,
                {
                    // The keyboard is hidden before submitting so it does not cover the result or
                    // the loading indicator.
                    controller?.hide()
                    onProceedToSubmit()
                    // The click event is logged only for the verify step, not for the later
                    // continue tap.
                    if (!formState.panCommonUiState.panVerificationCompleted) {
                        MFAnalytics.logEventsForCleverTapAnalytics(
                            CleverTapEventType.ButtonClickedEvent(
                                scroll_depth = "verify",
                                link_name = "pan_verify",
                                origin_screen = "pan_verify_landing"
                            )
                        )
                    }
                },
                { onNeedHelpClicked() },
                !formState.panCommonUiState.loading
            )
        }

        // The snackbar comes after the bottom column in the Box, so it draws over the button area.
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            snackbar = { data ->
                CustomForceEnterUpdateSnackBar(snackbar = data)
            }
        )

        // The spinner is the last child, so it draws centred above the form, the bottom section
        // and the snackbar while loading.
        if (formState.panCommonUiState.loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(size = 30.dp)
                    .align(
                        Alignment.Center
                    ),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp,
            )
        }
    }
}

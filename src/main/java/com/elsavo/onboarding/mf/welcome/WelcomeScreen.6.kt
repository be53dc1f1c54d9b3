package com.elsavo.onboarding.mf.welcome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.fiadvisor.R
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.bottomsheet.EnvironmentSelectionDialog
import com.elsavo.commonComponents.AppRedirectionBottomSheet
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.rememberKeyboardHeight
import com.elsavo.customComponent.redirectFundIndiaPartner
import com.elsavo.customComponent.redirectFundIndiaUser
import com.elsavo.customComponent.redirectToPartnerPortal
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FocusRequesterFactory
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.OBLoginRequest
import com.elsavo.network.model.request.getHeadersForIsExist
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.UserExists
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.onboarding.signin.Branding
import com.elsavo.onboarding.state.TextFieldStateNew
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WelcomeScreenUI(
    showBranding: Boolean = false,
    emailState: TextFieldStateNew,
    passwordState: TextFieldStateNew,
    welcomeViewModel: WelcomeViewModel,
    faqViewModel: FaqViewModel,
    redirection: (String, Boolean, String, String, String) -> Unit,
    navHostController: NavHostController,
    domainState: List<String>,
    redirectToEnforceChangeCredentials: () -> Unit
) {
    val context = LocalContext.current
    val sharedPreference = Preferences.getInstance(context)
    val backUiState by welcomeViewModel.backUiStateFlow.collectAsState()

    var isLoading by remember { mutableStateOf(false) }
    val isNavigation = remember { mutableStateOf(false) }
    var ignoreEmailData = listOf(
        stringResource(R.string.demo_account_fi),
        stringResource(R.string.demo_account_fip)
    )
    val focusManager = LocalFocusManager.current
    var isSignInEnabled by remember { mutableStateOf(false) }
    val centralizedError = remember { mutableStateOf("") }
    var showPartnerPortalBottomSheet by remember { mutableStateOf(false) }
    var showEnvironmentSelectionDialog by remember { mutableStateOf(false) }
    var isFIPBottomSheet by remember { mutableStateOf(false) }
    var isFIBottomSheet by remember { mutableStateOf(false) }

    var errorMessage by remember { mutableStateOf("") }
    var isUserExists by remember { mutableStateOf<UserExists?>(null) }
    var otpResponse by remember { mutableStateOf<MFOtp?>(null) }
    var mfAuthLoginResponse by remember { mutableStateOf<MFAuthLogin?>(null) }
    var forgotPasswordMailResponse by remember { mutableStateOf<ForgotCredentialDataRes?>(null) }
    var profileResponse by remember { mutableStateOf<MFUserProfile?>(null) }
    var featuresResponse by remember { mutableStateOf<Features?>(null) }

    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequesterFactory() }
    var showNeedHelp by remember { mutableStateOf(false) }
    var showFaq by remember { mutableStateOf(false) }

    val faqResponse = faqViewModel.faqResponse
    // A success is consumed by setting the value back to null. The FAQ sheet therefore opens once
    // per response and not again on later recompositions.
    faqResponse.value?.let {
        if (it is FIDataState.Success) {
            LaunchedEffect(true) {
                showNeedHelp = false
                showFaq = true
            }
            faqResponse.value = null
        }
    }

    var showSheet by remember { mutableStateOf(false) }

    if (showSheet) {
        BottomSheetForgotPassword(
            navigateOnClick = {
                showSheet = false
            },
            mobileNumber = emailState.textFieldValue.text
        )
    }

    // Each collector is keyed on a constant, so it starts once when the screen enters composition
    // and keeps running until it leaves. Recomposition does not restart it.
    LaunchedEffect(key1 = true) {
        welcomeViewModel.featureResponses.collect {
            isLoading = false
            featuresResponse = it
        }
    }

    LaunchedEffect(key1 = true) {
        // Any emission here turns the spinner on. The features, profile and user-exists collectors
        // turn it off again.
        welcomeViewModel.sharedFlow.collect {
            isLoading = true
        }
    }

    LaunchedEffect(key1 = true) {
        welcomeViewModel.profileResponse.collect {
            profileResponse = it
            isLoading = false
        }
    }

    LaunchedEffect(key1 = true) {
        // A forgot-password response opens the sheet. The sheet receives the raw text of the
        // e-mail field as its mobileNumber.
        welcomeViewModel.triggerForgotPasswordMail.collect {
            forgotPasswordMailResponse = it
            showSheet = true
        }
    }

    LaunchedEffect(key1 = true) {
        // An OTP response leaves the spinner on; this collector never clears it.
        welcomeViewModel.triggerOTP.collect {
            otpResponse = it
            isLoading = true
        }
    }

    LaunchedEffect(key1 = true) {
        // The sign-in result is only stored here; the loading state is left unchanged.
        welcomeViewModel.userSign.collect {
            mfAuthLoginResponse = it
        }
    }

    LaunchedEffect(key1 = true) {
        welcomeViewModel.userExists.collect {
            isUserExists = it
            isLoading = false
        }
    }

    if (isBottomErrorSheetVisible) {
        // The sheet only composes while the flag is true, so the toggle always hides it.
        ShowErrorBottomSheet(errorMessage = errorMessage, onOkClick = {
            isBottomErrorSheetVisible = !isBottomErrorSheetVisible
        })
    }

    if (isFIPBottomSheet) {
        AppRedirectionBottomSheet(
            painterResource(R.drawable.ic_fi_partner_logo),
            stringResource(R.string.app_redirecting_content),
            onConfirm = { redirectFundIndiaPartner(context) },
            onCancel = {
                isFIPBottomSheet = !isFIPBottomSheet
            },
            content = stringResource(R.string.app_redirecting),
            btnContent = stringResource(R.string.download)
        )
    }

    if (isFIBottomSheet) {
        AppRedirectionBottomSheet(
            painterResource(R.drawable.ic_fi_logo_login),
            stringResource(R.string.user_app_redirecting_content),
            onConfirm = { redirectFundIndiaUser(context) },
            onCancel = {
                isFIBottomSheet = !isFIBottomSheet
            },
            content = stringResource(R.string.app_redirecting),
            btnContent = stringResource(R.string.download)
        )
    }

    if (showPartnerPortalBottomSheet) {
        AppRedirectionBottomSheet(
            painterResource(R.drawable.ic_fi_logo_login),
            "",
            {
                redirectToPartnerPortal(context)
            },
            {
                showPartnerPortalBottomSheet = false
            },
            20,
            20,
            stringResource(R.string.partner_portal_login),
            false,
            stringResource(R.string.go_to_partner_portal),
            350
        )
    }

    // Checks whether the entered e-mail exists, or signs in once the password step is shown.
    val isExistAction = {
        emailState.enableShowErrorsWithoutFocus()
        centralizedError.value = ""

        if (emailState.validation.isValid()) {
            if (FIConnectivityService.getInstance()
                    .isOnline()
            ) {
                // Runs before either request is sent, so a token left from an earlier attempt is
                // cleared whether this call checks the e-mail or signs in. When offline, nothing
                // is cleared.
                welcomeViewModel.clearToken()

                // The same button serves two steps. While this is false it checks whether the
                // e-mail exists; once the password step is shown it signs in. The edit icon sets
                // it back to false.
                if (isSignInEnabled) {
                    if (passwordState.validation.isValid()) {
                        welcomeViewModel.userSignIn(
                            getHeadersForIsExist(),
                            OBLoginRequest(
                                emailState.textFieldValue.text,
                                passwordState.text
                            )
                        )
                    } else {
                        // Marking the field dirty and showing errors makes the password error
                        // appear even if the field was never focused.
                        passwordState.setFocusDirty(true)
                        passwordState.enableShowErrors()
                    }
                } else {
                    // Leading and trailing spaces are dropped from the address before the
                    // existence check.
                    welcomeViewModel.isUserExist(
                        getHeadersForIsExist(),
                        FIEMailExistReq(emailState.textFieldValue.text.trim()),
                        AnalyticsManager.getInstance(context)?.getCleverTapID()
                    )
                }
            } else {
                // No request is made while offline; the error sheet explains why instead.
                errorMessage =
                    context.getString(R.string.onboarding_check_internet_connection)
                isBottomErrorSheetVisible = true
            }
        }
    }

    var keyboardHeight by remember { mutableStateOf(0.dp) }
    // Reassigned on every composition, so the branding box follows the current keyboard height.
    keyboardHeight = rememberKeyboardHeight()

    var isDropdownExpanded by remember { mutableStateOf(false) }

    // A tap anywhere outside the fields closes the domain dropdown. The empty onClick with a null
    // indication lets the long-press register without a ripple.
    Box(modifier = Modifier
        .fillMaxSize()
        .imePadding()
        .pointerInput(Unit) {
            detectTapGestures(
                onTap = {
                    isDropdownExpanded = false
                }
            )
        }
        .combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onLongClick = {
                // Environment switching is only offered in QA test builds.
                if ("release".equals("qa_test_release", ignoreCase = true)) {
                    showEnvironmentSelectionDialog = true
                }
            },
            onClick = {}
        )
        .background(color = Color.White)
        .padding(top = 20.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            isDropdownExpanded = false
                        }
                    )
                }
                .padding(start = 25.dp, end = 25.dp)
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onLongClick = {
                        if ("release".equals("qa_test_release", ignoreCase = true)) {
                            showEnvironmentSelectionDialog = true
                        }
                    },
                    onClick = {}
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            if (showBranding) {
                Branding(boxHeight = keyboardHeight)
            } else HeaderView(backUiState)

            // Shown only on the password step. It returns to the e-mail step, clears the error
            // text and moves focus back to the e-mail field.
            val trailValue = @Composable {
                IconButton(
                    onClick = {
                        isSignInEnabled = false
                        centralizedError.value = ""
                        focusManager.clearFocus()
                        focusRequester.usernameFocusRequester.requestFocus()
                    }
                ) {
                    Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                }
            }

            // The e-mail is editable only on the e-mail step. Its IME action is Done there and
            // Next once the password field is shown.
            Email(
                emailState,
                !isSignInEnabled,
                if (isSignInEnabled) ImeAction.Next else ImeAction.Done,
                focusRequester.usernameFocusRequester,
                isExistAction,
                if (isSignInEnabled) trailValue else null,
                domainState,
                isDropdownExpanded,
                { isDropdownExpanded = it }
            )

            // These statements run during composition of the animated content. The dropdown is
            // closed and e-mail focus is released whenever the password step is composed.
            AnimatedVisibility(isSignInEnabled) {
                isDropdownExpanded = false
                focusRequester.usernameFocusRequester.freeFocus()
                Password(
                    emailState,
                    viewModel = welcomeViewModel,
                    passwordState,
                    focusRequester = focusRequester.passwordFocusRequester
                )
                // The key is the remembered factory, which does not change. Focus is therefore
                // requested once each time the password block enters composition, not on every
                // recomposition.
                LaunchedEffect(key1 = focusRequester) {
                    focusRequester.passwordFocusRequester.requestFocus()
                }
            }

            Box(
                modifier = Modifier
                    .weight(2f)
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // The error box takes weighted space only when there is text, so the button
                    // stays at the bottom when there is no error.
                    if (centralizedError.value.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(2f)
                        ) {
                            Text(
                                centralizedError.value,
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = errorTextStyle
                            )
                        }
                    }

                    val buttonText = if (isSignInEnabled) {
                        stringResource(R.string.onboarding_login)
                    } else {
                        stringResource(R.string.onboarding_continue)
                    }

                    // Taps are ignored while a request is loading or navigation is pending. The
                    // button is also disabled while loading.
                    PrimaryCTABtn(
                        onClick = {
                            if (!isLoading && !isNavigation.value) {
                                isExistAction()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 30.dp),
                        text = buttonText,
                        enabled = !isLoading
                    )

                    // The FIA flavor has no help link; the spacer keeps a bottom gap under the
                    // button instead.
                    if (!Utils.isFIAFlavor()) {
                        Text(
                            stringResource(id = R.string.onboarding_tail_help_text),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp)
                                .noRippleClickable {
                                    showNeedHelp = true
                                },
                            textAlign = TextAlign.Center,
                            style = needHelpTextStyle
                        )
                    } else {
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }
            }
        }

        if (showNeedHelp) {
            NeedHelpBottomSheet(
                navigateOnClick = {
                    showNeedHelp = false
                },
                onAppAndLogin = {
                    if (faqViewModel.itemsState.isEmpty()) {
                        if (isSignInEnabled) {
                            faqViewModel.fetchFAQ(FAQCategory.EmailPassword)
                        } else faqViewModel.fetchFAQ(FAQCategory.Email)
                    } else if (isSignInEnabled) {
                        faqViewModel.resetFaq(FAQCategory.EmailPassword)
                    } else faqViewModel.resetFaq(FAQCategory.Email)
                    showNeedHelp = false
                    showFaq = true
                },
                onFAQsAndSupport = {
                    if (isSignInEnabled) {
                        faqViewModel.fetchFAQ(FAQCategory.EmailPassword)
                    } else faqViewModel.fetchFAQ(FAQCategory.Email)
                }
            )
        }

        if (showFaq) {
            ShowFAQBottomSheet(
                navigateOnClick = {
                    showFaq = false
                    faqViewModel.clearExpandedItems()
                },
                items = faqViewModel.itemsState,
                onItemClicked = { item ->
                    faqViewModel.onItemClicked(item)
                }
            )
        }

        // Declared last in the Box, so the spinner is drawn above the form and any open sheets
        // inside the Box.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }

    // The dialog sits outside the Box. Its callback only closes it.
    if (showEnvironmentSelectionDialog) {
        EnvironmentSelectionDialog {
            showEnvironmentSelectionDialog = false
        }
    }
}

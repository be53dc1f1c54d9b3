/*
 * Collects an email address for the mutual-fund re-KYC flow and, once the address passes
 * validation, asks the view model to send an OTP to it with the "MF_REKYC" workflow and the stored
 * investor ID. EmailVerificationScreenUI keeps all screen state in Compose state holders and hands
 * several of them straight to the view model's collectors. Those collectors start once and write
 * the spinner flag, the error text, the OTP response and the email state back into the holders.
 * The Continue button and the keyboard Done action share one validate-and-send lambda, while
 * boolean flags drive the help, FAQ and exit bottom sheets drawn after the Scaffold.
 * MFReKYCEmailVerificationScreen supplies Hilt view models and a back action that finishes the
 * hosting activity.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.ImeAction
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.bottomsheet.ShowEXitAndGoBottomSheet
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.TopBar
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.network.model.enumeration.FIOTPIdType
import com.elsavo.network.model.enumeration.FocusRequesterFactory
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.InvestorIDBlock
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCEmailVerificationViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.welcome.Email
import com.elsavo.onboarding.state.EmailStateSaverNew
import com.elsavo.onboarding.state.emailStateInitial
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import kotlinx.coroutines.launch

/**
 * The OTP collector passes its five values to redirection in the same order, but the third and
 * fourth may be null and are turned into empty strings before the call.
 */
@Composable
fun EmailVerificationScreenUI(
    viewModel: MFReKYCEmailVerificationViewModel,
    faqViewModel: FaqViewModel,
    redirection: (String, Boolean, String, String, String) -> Unit,
    onBackAction: () -> Unit,
) {
    val context = LocalContext.current
    // rememberSaveable with EmailStateSaverNew lets the email state survive configuration changes.
    // The remember keyed on it wraps that state in a mutable holder, so collectors can replace the
    // whole state, and a new holder is built only if the saved instance itself changes.
    val savedEmailState = rememberSaveable(saver = EmailStateSaverNew) { emailStateInitial() }
    val emailState = remember(savedEmailState) { mutableStateOf(savedEmailState) }
    val showProgressDialog = remember { mutableStateOf(false) }
    val response = remember {
        mutableStateOf<MFOtp?>(null)
    }
    // This starts as an empty string rather than null. The error text below is shown only when the
    // value is neither null nor empty, so both values mean no error.
    val centralErrorMessage = remember { mutableStateOf<String?>("") }
    val focusRequesterFactory = remember {
        FocusRequesterFactory()
    }
    val showNeedHelp = remember { mutableStateOf(false) }
    val showFaq = remember { mutableStateOf(false) }
    val showErrorBottomSheet = remember { mutableStateOf(false) }
    val centralizedErrorMessage = remember { mutableStateOf<String?>("") }
    val showExitToDashboard = remember {
        mutableStateOf(false)
    }

    // Errors are first switched on even if the field never had focus, so pressing Continue on an
    // untouched or bad address shows its message. The OTP request is sent only when validation
    // passes, so invalid input never reaches the view model.
    val validateEmail = {
        emailState.value.enableShowErrorsWithoutFocus()

        if(emailState.value.validation.isValid) {
            // The typed text is sent as it stands as the reference ID, with Email as both type and
            // ID type. The investor ID is read from OBDataStore at the moment of the click, not
            // when the screen opens.
            val fiUserOTPRequest = FIUserOTPRequest(
                type = FIOtpType.Email,
                referenceId = emailState.value.textFieldValue.text,
                idType = FIOTPIdType.Email,
                workflow = "MF_REKYC",
                data = InvestorIDBlock(OBDataStore.getInvestorID())
            )
            // This is null when getInstance returns null or holds no ID, and the null is passed on
            // unchanged.
            val cleverTapId: String? = AnalyticsManager.getInstance(context)?.cleverTapID
            viewModel.triggerOtpForReKyc(fiUserOTPRequest, isOTPTriggeredForUser = false, clevertapID = cleverTapId)
        }
    }


    // Keying on the constant true runs this block once on entering composition, and its coroutines
    // are cancelled when the screen leaves. Each collector gets its own launch, so one suspending
    // does not hold back the other.
    LaunchedEffect(key1 = true) {
        launch {
            // The collector receives the state holders themselves rather than their values, so it
            // can toggle the spinner, set the central error, store the response and update the
            // email field directly.
            viewModel.collectTriggerOtp(centralErrorMessage, showProgressDialog, response,
                { email, changeAllowed, referenceId, message, screen ->
                    redirection(email, changeAllowed, referenceId.orEmpty(), message.orEmpty(), screen)
                }, emailState)
        }
        launch {
            viewModel.collectShowSnackBar(showErrorBottomSheet, centralizedErrorMessage)
        }
    }

    // This second one-shot effect loads the stored email and runs the delayed focus request
    // concurrently, so neither step waits for the other.
    LaunchedEffect(key1 = true) {
        launch {
            loadEmailFromStore(emailState)
        }
        launch { focusRequesterFactory.focusUsernameAfterDelay() }
    }


    Scaffold(topBar =
    {
        TopBar(title = stringResource(id = R.string.onboarding_verify_contact_details),
            showAlertIcon = true, showBack = true, onBackClick = onBackAction,
            alertIconClick = { showExitToDashboard.value = true })
    }, containerColor = mf_white_color) { it ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(top = it.calculateTopPadding())) {
            // This full-size centred box is drawn before the form column, so the spinner sits
            // beneath the form in drawing order. The form stays composed while the spinner shows.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                if (showProgressDialog.value) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.Center),
                        color = fi_theme_light_primary,
                        strokeWidth = 2.dp
                    )
                }
            }
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                    // The domain suggestion dropdown is effectively off here: it has no
                    // suggestions, is never expanded and its status update does nothing.
                    Email(
                        emailState = emailState.value,
                        imeAction = ImeAction.Done,
                        focusRequester = focusRequesterFactory.usernameFocusRequester,
                        onImeAction = validateEmail,
                        domainState = emptyList(),
                        isDropdownExpanded = false,
                        isEnabled = true,
                        updateDropDownStatus = {},
                        padding = 0.dp
                    )

                // The central error appears under the email field, pushed down by 100dp of top
                // padding, and only while a non-empty message is set.
                if (!centralErrorMessage.value.isNullOrEmpty()){
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.CenterHorizontally)
                            .padding(start = 10.dp,top = 100.dp,end=10.dp),
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            text = centralErrorMessage.value.orEmpty(),
                            modifier = Modifier
                                .align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = errorTextStyle
                        )
                    }
                }
            }
            // This column is aligned to the bottom centre of the outer box, so the Continue button
            // and help text stay put while the form column above scrolls on its own.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp)
                    .background(Color.Transparent)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top
            ) {
                PrimaryCTABtn(
                    onClick = validateEmail,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 10.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(Color.Transparent),
                    text = stringResource(id = R.string.onboarding_continue)
                )
                // The help text takes clicks with no visual indication, and a click only raises
                // the flag that shows the Need Help sheet.
                Text(
                    text = stringResource(id = R.string.onboarding_tail_help_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            showNeedHelp.value = true
                        },
                    textAlign = TextAlign.Center,
                    style = needHelpTextStyle
                )

            }
        }
    }

    // Confirming starts the dashboard activity, and dismissing only clears the flag.
    if (showExitToDashboard.value) {
        ShowEXitAndGoBottomSheet(
            doneAction = {context.startActivity(Intent(context, FIDashboardActivity::class.java))
                               },
            onDismiss = {showExitToDashboard.value = false},
            logoutText = stringResource(id = R.string.mf_exit_to_dashboard)
        )
    }


    if (showNeedHelp.value) {
        NeedHelpBottomSheet(onDismiss = {
            showNeedHelp.value = false
        }, onFAQClicked = {
            if (faqViewModel.itemsState.isEmpty()) {
                faqViewModel.fetchFAQ(FAQCategory.Email)
            }else{
                faqViewModel.resetFaq(FAQCategory.Email)
            }
            showNeedHelp.value = false
            showFaq.value = true
        }, onFAQEmpty = {
            faqViewModel.fetchFAQ(FAQCategory.Email)
        })
    }

    // Dismissing also clears the expanded items, so the next opening starts with every entry
    // collapsed.
    if (showFaq.value) {
        ShowFAQBottomSheet(onDismiss = {
            showFaq.value = false
            faqViewModel.clearExpandedItems()
        }, itemsState = faqViewModel.itemsState, onItemClicked = {
            faqViewModel.onItemClicked(it)
        })
    }
}

@Composable
fun MFReKYCEmailVerificationScreen(
    redirection: (String, Boolean, String, String, String) -> Unit,
    onBackAction: () -> Unit
) {
    val context = LocalContext.current
    // The trailing lambda is the back action and casts LocalContext to Activity, so this screen
    // must be hosted directly in an Activity context or the cast throws. Both view models come
    // from hiltViewModel, scoped to the nearest ViewModelStoreOwner.
    EmailVerificationScreenUI(viewModel = hiltViewModel(), faqViewModel = hiltViewModel(), redirection = redirection) {
        (context as Activity).finish()
    }
}

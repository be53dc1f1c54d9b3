/*
 * Runs the onboarding step where the user sets a password. SetCredentialsPage logs the screen view
 * once and hands off to SetCredentialPageUI, which takes the new-password and confirm-password
 * fields from PasswordViewModel's form state. The Continue button calls validateScreen, and the
 * view model answers through sharedFlow; those events drive the loader, the field or sheet errors
 * and the success sheet, which leads to onNextPressed. The help text opens a need-help sheet
 * backed by FaqViewModel, and a successful FAQ response swaps it for the FAQ sheet.
 * sendPasswordEventToCleverTap logs one analytics error for each password rule that fails.
 */
package com.elsavo.onboarding.mf.setpassword

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.findActivity
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.login.LoginUtils
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFAnalytics.logEventsForCleverTapAnalytics
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.WorkFlow
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.PasswordViewModel
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.utils.Preferences

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SetCredentialsPage(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    onNextPressed: () -> Unit,
) {
val viewModel = hiltViewModel<PasswordViewModel>()
val context = LocalContext.current
val screenName = context.getString(R.string.onboarding_set_password_page)
// Keyed on Unit, so the screen-view and page-view events fire once each time the page enters
// composition, not on every recomposition.
LaunchedEffect(Unit) {
    MFAnalytics.trackScreen(context.findActivity(), event = screenName)
    logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("set_password"))
}

// The arguments are in a different order from this function's parameters: onNextPressed comes
// second and the log-out callback comes last.
SetCredentialPageUI(viewModel, onNextPressed, showLogOutConfirmBottomSheet)
}

@Composable
fun SetCredentialPageUI(
    viewModel: PasswordViewModel,
    onNextPressed: () -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
) {
    // remember keeps the same form state instance across recompositions, so the field objects
    // looked up below stay the same.
    val formState = remember { viewModel.formState }
    // The form state must hold a field with this exact name whose type is FormTextValidators; if
    // the field is missing or of another type, the cast throws while composing.
    val newPassword = formState.fields.find { it.name == "newPassword" } as FormTextValidators
    val confirmPassword = formState.fields.find { it.name == "confirmPassword" } as FormTextValidators
    // Always enabled, so a back press never leaves the screen directly; it asks the caller to show
    // the log-out confirmation instead.
    BackHandler(true) {
        showLogOutConfirmBottomSheet(true)
    }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val isLoading = remember {
        mutableStateOf(false)
    }
    // True from the success-sheet action until one second after onNextPressed, so Continue taps
    // during navigation are ignored.
    val isNavigation = remember {
        mutableStateOf(false)
    }
    val errorTitle = remember { mutableStateOf("") }
    val showSuccessBottomSheet = remember { mutableStateOf(false) }
    val isBottomSheetVisible = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    val showFAQ = remember { mutableStateOf(false) }
    val helpFaqViewModel = hiltViewModel<FaqViewModel>()
    val faqResponse = helpFaqViewModel.faqResponse
    val context = LocalContext.current
    val preferences = Preferences.getInstance(context)
    val scope = rememberCoroutineScope()

    (faqResponse.value as? FIDataState.Success)?.let {
        LaunchedEffect(true) {
            showSheet.value = false
            showFAQ.value = true
        }
    }

    if (showSheet.value) {
        // Takes three callbacks: dismiss, open the FAQ sheet, and a third that always fetches the
        // SetPassword FAQ.
        NeedHelpBottomSheet(
            { showSheet.value = false },
            {
                // An empty item list means nothing has been loaded yet, so it fetches; otherwise
                // it resets the existing items instead of fetching again.
                if (helpFaqViewModel.itemsState.isEmpty()) {
                    helpFaqViewModel.fetchFAQ(FAQCategory.SetPassword)
                } else {
                    helpFaqViewModel.resetFaq(FAQCategory.SetPassword)
                }
                showSheet.value = false
                showFAQ.value = true
            }, {
                helpFaqViewModel.fetchFAQ(FAQCategory.SetPassword)
            }
        )
    }

    if (showFAQ.value) {
        ShowFAQBottomSheet(
            { showFAQ.value = false },
            helpFaqViewModel.itemsState,
            { helpFaqViewModel.onItemClicked(it) })
    }

    // A single collector, keyed on true, handles view-model events for as long as this composable
    // stays in composition.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect {
            when (it) {
                is ApiResultEvents.RedirectToAnotherScreen -> {
                    // Computes a key from the stored username and the password carried in the
                    // event, and stores false under it before the success sheet is shown.
                    val userName = preferences.getUsername()
                    val key = LoginUtils.convertKey(userName, it.password)
                    preferences?.setKeyValue(key, false)
                    showSuccessBottomSheet.value = true
                }

                is ApiResultEvents.ShowError -> {
                    // Field-level errors appear only under the new-password field; any other error
                    // opens the error sheet with its message.
                    if (it.isInFieldError) {
                        newPassword.showError(it.message)
                    } else {
                        errorTitle.value = it.message
                        isBottomSheetVisible.value = true
                    }
                }

                is ApiResultEvents.ShowProgressLoader -> {
                    isLoading.value = it.isLoading
                }

                is ApiResultEvents.SendEventsToCleverTap -> {
                    // Forwards the password carried in the event so each failed rule can be
                    // logged.
                    sendPasswordEventToCleverTap(context = context, passwordString = it.passwordString)
                }
                else -> {}
            }
        }
    }
    if (showSuccessBottomSheet.value) {
        SuccessBottomSheet(
            "Your password has been set successfully",
            {
                showSuccessBottomSheet.value = false
                isNavigation.value = true
                // The finally block schedules the reset even if onNextPressed throws. For example,
                // if the user taps at time t, isNavigation becomes true and returns to false at t
                // plus 1000 ms; Continue taps in that window do nothing.
                try {
                    onNextPressed.invoke()
                } finally {
                    scope.launch {
                        delay(1000L)
                        isNavigation.value = false
                    }
                }
            })
    }

    if(isBottomSheetVisible.value){
        ShowErrorBottomSheet(errorTitle.value){
            isBottomSheetVisible.value = false
        }
    }

    // The first column stacks the message and the inputs from the top. The second column fills the
    // same Box with Bottom arrangement, so the button and the help text sit at the bottom, drawn
    // over the first column.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PasswordSecureMessage()
            PasswordInputFields(
                viewModel,
                newPassword,
                focusRequester,
                confirmPassword,
                focusManager
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom
        ) {
            PrimaryCTABtn(
                onClick = {
                    if (!isLoading.value && !isNavigation.value) {
                        focusManager.clearFocus()
                        // Sends only the new password's value, with an empty second argument and
                        // the SetPassword workflow; the outcome comes back through sharedFlow.
                        viewModel.validateScreen(newPassword.value, "", WorkFlow.SetPassword)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp, bottom = 10.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.onboarding_continue),
            )
            // indication = null removes the press ripple, so the help text looks like plain text
            // while still opening the need-help sheet.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        showSheet.value = true
                    },
                text = stringResource(id = R.string.onboarding_tail_help_text),
                style = needHelpTextStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The five checks are independent and none returns early, so one event is logged for each failed
 * rule. For example, if two helpers report failure, two FrontEndError events are sent, each with
 * page name set_password.
 */
fun sendPasswordEventToCleverTap(context: Context, passwordString:String){
        // The rule messages are read from string resources and used as the analytics error
        // messages, so the logged text follows the app's resource strings.
        val uppercase = context.getString(R.string.password_validation_upper_case)
        val lowercase = context.getString(R.string.password_validation_lower_case)
        val specialChar = context.getString(R.string.password_validation_special_character)
        val digit = context.getString(R.string.password_validation_number)
        val length = context.getString(R.string.password_validation_length)
        if(!isContainsUpperCase(passwordString)) {
            logEventsForCleverTapAnalytics(
                CleverTapEventType.FrontEndError(
                    "input_validation_error",
                    errorMessage = uppercase,
                    pageName = "set_password"
                )
            )
        }
        if(!isContainsLowerCase(passwordString)) {
            logEventsForCleverTapAnalytics(
                CleverTapEventType.FrontEndError(
                    "input_validation_error",
                    errorMessage = lowercase,
                    pageName = "set_password"
                )
            )
        }
        if(!isContainsSpecialCharacter(passwordString)) {
            logEventsForCleverTapAnalytics(
                CleverTapEventType.FrontEndError(
                    "input_validation_error",
                    errorMessage = specialChar,
                    pageName = "set_password"
                )
            )
        }
        if(!isContainsDigit(passwordString)) {
            logEventsForCleverTapAnalytics(
                CleverTapEventType.FrontEndError(
                    "input_validation_error",
                    errorMessage = digit,
                    pageName = "set_password"
                )
            )
        }
        if(!isMinLength(passwordString)) {
            logEventsForCleverTapAnalytics(
                CleverTapEventType.FrontEndError(
                    "input_validation_error",
                    errorMessage = length,
                    pageName = "set_password"
                )
            )
        }
}

/*
 * Builds the screen where a signed-in user changes their password, as Jetpack Compose UI. The
 * outer composable gets the view models from Hilt; the UI composable looks up three named fields
 * in the view model's form state and renders them with a continue button. Results from the view
 * model's shared flow reach the screen through ApiResultCollector, which writes to the loading,
 * message, error-sheet and success-sheet states that this composable then reads to show the
 * spinner and sheets. Help and FAQ sheets come from FaqViewModel, and the two back paths open
 * different logout confirmations.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsavo.bottomsheet.ShowLogoutConfirmationPopup
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.commonComponents.ShowLogoutBottomSheet
import com.elsavo.commonComponents.TopBar
import com.elsavo.customComponent.TickOrientation
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.mf.viewmodel.ChangeCredentialViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.outlineTextStyle
import com.elsavo.utils.Preferences
import com.fiadvisor.R

/**
 * Static explanatory text shown above the password fields, spanning the full width with
 * start-aligned text.
 */
@Composable
fun ChangeCredentialSecureMessage() {
    Text(
        text = stringResource(id = R.string.onboarding_set_enforce_credential_password_content),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 20.dp),
        color = Color.Black,
        textAlign = TextAlign.Start,
        style = outlineTextStyle
    )
}

@Composable
fun ChangeCredentialsPage(
    navController: NavController, doLogoutToSignInScreen: () -> Unit
) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner. The UI
    // composable takes the view model as a parameter, so it can also be given one directly.
    ChangeCredentialsPageUI(
        viewModel = hiltViewModel<ChangeCredentialViewModel>(), navController = navController,doLogoutToSignInScreen
    )
}

@Composable
fun ChangeCredentialsPageUI(
    viewModel: ChangeCredentialViewModel,
    navController: NavController,
    doLogoutToSignInScreen: () -> Unit
) {
    // The form state is remembered once, and the three fields are found by their exact names. A
    // missing name or a field of another type makes the cast fail at runtime, so these names must
    // match the ones the view model registers.
    val formState = remember { viewModel.formState }
    val formExistingPasswordState =
        formState.fields.find { it.name == "existingPassword" } as FormTextValidators
    val formPasswordState = formState.fields.find { it.name == "newPassword" } as FormTextValidators
    val formConfirmPasswordState =
        formState.fields.find { it.name == "confirmPassword" } as FormTextValidators
    // This requester is handed only to the current-password field, which requests focus when it
    // first composes.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // isLoading, message and showChangePasswordSheet are passed to ApiResultCollector below, which
    // updates them as results arrive.
    val isLoading = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    val showChangePasswordSheet = remember { mutableStateOf(false) }

    val isBottomSheetVisible = remember { mutableStateOf(false) }
    val showNeedHelp = remember { mutableStateOf(false) }
    val showFaq = remember { mutableStateOf(false) }
    val faqViewModel = hiltViewModel<FaqViewModel>()
    val faqResponse = faqViewModel.faqResponse
    val faqData = faqResponse.value
    // When FAQ data arrives successfully, the effect switches from the help sheet to the FAQ
    // sheet. The response is then set back to null during composition, so later recompositions do
    // not treat it as new again.
    if (faqData is FIDataState.Success) {
        LaunchedEffect(true) {
            showNeedHelp.value = false
            showFaq.value = true
        }
        faqResponse.value = null // For consuming Event once
    }
    if (showNeedHelp.value) {
        // On FAQ click, items are fetched only when none are loaded; otherwise the loaded set is
        // reset for the SetPassword category. Either way the help sheet closes and the FAQ sheet
        // opens at once. onFAQEmpty triggers a fetch when the sheet finds no items.
        NeedHelpBottomSheet(onDismiss = {
            showNeedHelp.value = false
        }, onFAQClicked = {
            if (faqViewModel.itemsState.isEmpty()) faqViewModel.fetchFAQ(com.elsavo.mutualfund.services.network.response.FAQCategory.SetPassword)
            else faqViewModel.resetFaq(com.elsavo.mutualfund.services.network.response.FAQCategory.SetPassword)
            showNeedHelp.value = false
            showFaq.value = true
        }, onFAQEmpty = {
            faqViewModel.fetchFAQ(com.elsavo.mutualfund.services.network.response.FAQCategory.SetPassword)
        })
    }
    if (showFaq.value) {
        // Dismissing the FAQ sheet clears its expanded items, so the next opening starts
        // collapsed.
        ShowFAQBottomSheet(onDismiss = {
            showFaq.value = false
            faqViewModel.clearExpandedItems()
        }, itemsState = faqViewModel.itemsState, onItemClicked = faqViewModel::onItemClicked)
    }
    val context = LocalContext.current
    val sharedPreference= Preferences.getInstance(context)
    val isLogoutChangeCredentialsSheetVisible = remember { mutableStateOf(false) }
    // Keyed on a constant, this collection starts when the screen enters composition and runs
    // until it leaves. The collector's arguments are partly positional, so their order must match
    // its parameter list.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect(
            ApiResultCollector(
                errorMessages = message,
                sharedPreference,
                isBottomSheetVisible = isBottomSheetVisible,
                showChangePasswordSheet,
                isLoading
            )
        )
    }

    // Shows the message most recently written by the collector; closing it only hides the sheet.
    if (isBottomSheetVisible.value) {
        ShowErrorBottomSheet(message.value, { isBottomSheetVisible.value = false })
    }
    // Dismissing the success sheet hides it and then calls doLogoutToSignInScreen, so this
    // screen's caller decides where the user goes.
    if (showChangePasswordSheet.value) {
        SuccessBottomSheet(
            "Your password has been changed successfully",
            onDismiss = {
                showChangePasswordSheet.value = false
                doLogoutToSignInScreen()
            })
    }

    // The top bar's back arrow opens this sheet with the change-password flag set.
    if(isLogoutChangeCredentialsSheetVisible.value){
        ShowLogoutBottomSheet(navController = navController, onLogoutCancel = {
            isLogoutChangeCredentialsSheetVisible.value = false
        }, isSetPassword = false, isChangePassword = true, false)
    }
    // The system back button opens this popup instead, because BackHandler intercepts back presses
    // while this screen is composed.
    val isLogoutChangeCredentialsPopupVisible = remember { mutableStateOf(false) }
    if(isLogoutChangeCredentialsPopupVisible.value){
        ShowLogoutConfirmationPopup(navController, onDismiss = {
            isLogoutChangeCredentialsPopupVisible.value = false},false,true)
    }
    BackHandler {
        isLogoutChangeCredentialsPopupVisible.value=true
    }
    Scaffold(topBar = {
        TopBar(
            "Change Credentials",
            showBack = true,
            onBackClick = { isLogoutChangeCredentialsSheetVisible.value = true }
        )
    }, containerColor = Color.White) { paddingValues ->

        Box(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = paddingValues.calculateTopPadding(), end = 20.dp)
        ) {
            // Shown centered in the same Box as the form while a request is in progress.
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center), color = fi_theme_light_primary, strokeWidth = 2.dp
                )
            }
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Secure message
                ChangeCredentialSecureMessage()
                // Password input fields
                PasswordInputFieldsForChangeCredentials(
                    formExistingPassword = formExistingPasswordState,
                    formPasswordState = formPasswordState,
                    focusRequester = focusRequester,
                    formConfirmPasswordState = formConfirmPasswordState,
                    focusManager = focusManager
                )
            }
            // This second column fills the same Box with bottom arrangement. The button and help
            // text therefore sit at the bottom while the first column stays at the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(), verticalArrangement = Arrangement.Bottom
            ) {
                // ValidateAndClearFocusAction returns an action, and the trailing call runs it
                // immediately. It receives the focus manager, the view model, and the current and
                // new password states.
                PrimaryCTABtn(onClick = {
                    ValidateAndClearFocusAction(
                        focusManager,
                        viewModel = viewModel,
                        formExistingPasswordState,
                        formPasswordState
                    )()
                }, modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 10.dp)
                    .align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.onboarding_continue))
                // With indication set to null, the help text reacts to taps with no ripple;
                // tapping it opens the help sheet.
                val interactionSource = remember { MutableInteractionSource() }
                Text(
                    text = stringResource(id = R.string.onboarding_tail_help_text),
                    modifier = Modifier.fillMaxWidth().padding(20.dp).clickable(interactionSource = interactionSource, indication = null) {
                        showNeedHelp.value = true
                    },
                    textAlign = TextAlign.Center,
                    style = needHelpTextStyle
                )
            }
        }
    }

}

/**
 * Lays out the three password fields and shares one flag, showPasswordCondition, that decides
 * whether the new-password rules popup appears over them. Tapping the background, focusing another
 * field, or typing in the current-password field hides the popup. The new-password field can show
 * it.
 */
@Composable
fun PasswordInputFieldsForChangeCredentials(
    formExistingPassword: FormTextValidators,
    formPasswordState: FormTextValidators,
    focusRequester: FocusRequester,
    formConfirmPasswordState: FormTextValidators,
    focusManager: FocusManager
) {
    val showPasswordCondition = remember { mutableStateOf(false) }
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInput(Unit) {
                // A tap anywhere in this box that a child does not consume hides the rules popup.
                detectTapGestures(onTap = {
                    showPasswordCondition.value = false
                })
            },
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Runs once when the column first composes, putting focus on the current-password
            // field.
            LaunchedEffect(true) {
                focusRequester.requestFocus()
            }
            // Only this field receives the focus requester; its validation callback keeps the
            // popup hidden.
            PasswordInputField(
                content = stringResource(R.string.current_pass),
                textState = formExistingPassword,
                focusRequester = focusRequester,
                imeAction = ImeAction.Next,
                false,
                onFocusChanged = {},
                focusManager = focusManager, onValueChanged = {}, validationPopUpState = { showPasswordCondition.value=false}
            )
            // Typing here sets popup visibility from the Boolean the field reports, and its
            // validation callback shows the popup. Losing focus hides it.
            PasswordInputField(
                content = stringResource(R.string.new_password),
                textState = formPasswordState,
                focusRequester = null,
                imeAction = ImeAction.Next,
                true,
                onFocusChanged = {
                    showPasswordCondition.value = false
                },
                focusManager = focusManager, onValueChanged = {
                    showPasswordCondition.value = it
                }, validationPopUpState = { showPasswordCondition.value = true})
            // The last field uses ImeAction.Done. Its focus and validation callbacks hide the
            // popup, but its value callback can still set visibility from the Boolean it receives.
            PasswordInputField(
                content = stringResource(R.string.confirm_password),
                textState = formConfirmPasswordState,
                focusRequester = null,
                imeAction = ImeAction.Done,
                false,
                onFocusChanged = { showPasswordCondition.value = false },
                focusManager = focusManager, onValueChanged = {
                    showPasswordCondition.value = it
                }, validationPopUpState = { showPasswordCondition.value = false}
            )
        }

        // The overlay is shifted up by 0.1 of the maximum height. For example, with a 900 px limit
        // it moves 90 px up. The popup checks the new password's current value, with its tick on
        // the bottom edge.
        Box(
            Modifier
                .fillMaxWidth()
                .offsetPercentage(0f, -0.2f / 2)
                .align(Alignment.TopCenter)) {
            if (showPasswordCondition.value) {
                PasswordValidationPopup(formPasswordState.value, TickOrientation.BOTTOM)
            }
        }
    }
}

// Shifts the content by the given fractions of the incoming constraints.
fun Modifier.offsetPercentage(x: Float, y: Float) = this.then(
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // The node keeps the measured size of its content, so siblings are laid out as if there
        // were no offset. Only the placement moves, for example x=0.5 with a 400 px max width
        // gives 200 px.
        layout(placeable.width, placeable.height) {
            // placeRelative mirrors the horizontal offset in right-to-left layouts; the vertical
            // offset is unchanged.
            placeable.placeRelative(
                (constraints.maxWidth * x).toInt(),
                (constraints.maxHeight * y).toInt()
            )
        }
    }
)

package com.elsavo.onboarding.mf.welcome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel
import com.elsavo.onboarding.state.TextFieldStateNew
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.forgetPasswordTextStyle
import com.elsavo.theme.mobileNumberHint15spTextStyle
import com.elsavo.utils.Utils

@Composable
fun Password(
    emailState: TextFieldStateNew,
    welcomeViewModel: WelcomeViewModel,
    passwordState: TextFieldStateNew,
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: () -> Unit = {},
    focusRequester: FocusRequester
) {
    // Saved across configuration changes, so the chosen show or hide state survives rotation,
    // while the error message and sheet flag below use plain remember and reset.
    val showPassword = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val errorMessage = remember { mutableStateOf("") }
    val isBottomErrorSheetVisible = remember {
        mutableStateOf(false) // Initially not visible
    }

    val mobileCharacterTextFiedStyle =
        mobileNumberHint15spTextStyle.copy(color = Color.Black)
    val shape = RoundedCornerShape(26.dp)
    val fieldColors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = fi_primary_button_light_color,
        focusedLabelColor = fi_primary_button_light_color,
    )
    // When showPassword is true the text is shown unmasked; otherwise each character is masked.
    val passwordCharacterTransformationIcon =
        if (showPassword.value)
            VisualTransformation.None
        else
            PasswordVisualTransformation()
    Column(verticalArrangement = Arrangement.Top) {
        // Only onDone is handled, so onImeAction and the error reveal on submit run only when
        // imeAction is Done; another action falls back to default keyboard behaviour.
        OutlinedTextField(
            value = passwordState.text,
            onValueChange = {
                if (it.length <= 16 && !it.contains(" ")) { // Enforce 16-character limit and no space
                    passwordState.setText(it)
                }
            },
            label = {
                Text(
                    stringResource(id = R.string.onboarding_enter_your_password)
                )
            },
            textStyle = mobileCharacterTextFiedStyle,
            trailingIcon = {
                if (showPassword.value) {
                    // The icon reflects the current state, and tapping it flips masking on the
                    // next recomposition.
                    IconButton(onClick = { showPassword.value = false }) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_remove_red_eye_24_visible),
                            contentDescription = null
                        )
                    }
                } else {
                    IconButton(onClick = { showPassword.value = true }) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_remove_red_eye_24_invisible),
                            contentDescription = null
                        )
                    }
                }
            },
            visualTransformation = passwordCharacterTransformationIcon,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    passwordState.enableShowErrors()
                    keyboardController?.hide()
                    onImeAction()
                }
            ),
            colors = fieldColors,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .onFocusChanged {
                    // Errors stay hidden while the user is typing and show once focus leaves, so a
                    // half-typed password is not flagged.
                    passwordState.onFocusChange(it.isFocused)
                    if (it.isFocused.not()) {
                        passwordState.enableShowErrors()
                    } else {
                        passwordState.disableShowErrors()
                    }
                }
                .focusRequester(focusRequester),
            shape = shape

        )

        Row {
            // The error text appears only when the error is neither null nor empty.
            if (passwordState.error.isNullOrEmpty()
                    .not()
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .wrapContentWidth(),
                    text = passwordState.error ?: "",
                    textAlign = TextAlign.Start,
                    style = errorTextStyle
                )
            }

            // The weighted spacer keeps the forgot-password link right-aligned whether or not an
            // error text is present.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 15.dp)
                    .clickable {
                        // Forgot password acts on the email field, not the password. An invalid
                        // email is reported before connectivity is checked, so no request is sent
                        // in either failure case.
                        if (emailState.validation.isValid) {
                            if (FIConnectivityService.getInstance().isOnline()) {
                                // Both branches send the same request built from the email text;
                                // the flavor only picks which view model call handles it.
                                if (Utils.isFIAFlavor()) {
                                    welcomeViewModel.triggerForgotPasswordFIPEmail(
                                        FIForgotPasswordMailTriggerRequest(emailState.textFieldValue.text)
                                    )
                                } else {
                                    welcomeViewModel.triggerForgotPasswordMail(
                                        FIForgotPasswordMailTriggerRequest(emailState.textFieldValue.text)
                                    )
                                }
                            } else {
                                // Failures are shown in a bottom sheet rather than under the
                                // field, so the field's own error text stays as it was.
                                errorMessage.value =
                                    context.getString(R.string.onboarding_check_network_connection)
                                isBottomErrorSheetVisible.value = true
                            }
                        } else {
                            errorMessage.value =
                                context.getString(R.string.onboarding_not_valid_email)
                            isBottomErrorSheetVisible.value = true
                        }
                    },
                textAlign = TextAlign.Center,
                text = stringResource(R.string.onboarding_forgot_password),
                style = forgetPasswordTextStyle
            )

        }

    }

    // The sheet is drawn outside the Column so it does not take part in the field layout.
    if (isBottomErrorSheetVisible.value) {
        ShowErrorBottomSheet(
            errorMsg = errorMessage.value,
            closeBottomSheet = {
                // Toggle error sheet visibility
                isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value
            }
        )
    }


}

package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.valueNullCheck
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.hintTextStyle
import com.elsavo.theme.medium_light_gray
import com.elsavo.theme.mfErrorTextStyle
import com.elsavo.theme.mfGreenTextStyle
import com.elsavo.theme.mfMandateHeaderStyle
import com.elsavo.theme.tinted_white
import com.elsavo.theme.trueBlue

@Composable
fun UpiIdInputField(
    isEditAllowed: Boolean,
    iconState: MFVpaFieldStatus?,
    onVerifyClick: (String) -> Unit,
    onTextChange: (data: MFVpaFieldStatus) -> Unit,
    modifier: Modifier,
) {
    // Local copies seeded from the caller's state, so typing can switch the trailing icon and the
    // text without waiting for the caller to pass a new state.
    var iconStateValue by remember { mutableStateOf(iconState) }
    var textFieldValue by remember {
        mutableStateOf(iconState?.upiID ?: "")
    }

    // Runs whenever the caller passes a different iconState, and replaces both the local state and
    // the typed text with it, discarding local edits.
    LaunchedEffect(iconState) {
        iconStateValue = iconState
        textFieldValue = iconState?.upiID ?: ""
    }

    val configuration = LocalConfiguration.current

    // Getting the screen height in dp units
    val screenHeight = configuration.screenHeightDp.dp

    var isKeyboardVisible by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }

    // Re-evaluated on every text change. With a 350dp estimate this is true only below about 412dp
    // of screen height (350 / 0.85); on an 800dp screen, 450 < 120 is false.
    LaunchedEffect(textFieldValue) {
        val keyboardHeight = 350.dp // Approximation of keyboard height
        isKeyboardVisible =
            screenHeight - keyboardHeight < screenHeight * 0.15f // compared with 15% of the screen height
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    val emailRegex by lazy { Regex("^[a-zA-Z0-9._-]+@[a-zA-Z]+\$") }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Focus is read from the same interaction source the text field and its click handler use, and
    // onFocusChanged below also writes it.
    isFocused = interactionSource.collectIsFocusedAsState().value

    Column(
        modifier = modifier
            .wrapContentSize(Alignment.Center)
            .padding(bottom = if (isKeyboardVisible) 16.dp else 0.dp),
    ) {
        val bottomLine =
            Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = medium_light_gray,
                )
                .background(color = Color.Transparent)
                .padding(8.dp)

        Row(modifier = bottomLine) {
            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        onClick = { focusManager.clearFocus() },
                        indication = null
                    )
                    .focusable(interactionSource = interactionSource)
                    .onFocusChanged {
                        isFocused = it.isFocused
                    }
                    .weight(1f),
                value = textFieldValue,
                onValueChange = { newValue ->
                    iconStateValue = if (newValue.isNotEmpty()) {
                        MFVpaFieldStatus.DoVerification
                    } else {
                        MFVpaFieldStatus.IsVerificationFailed.apply {
                            iconStateValue?.isShown = false
                            iconStateValue?.tickMessage = ""
                        }
                        iconStateValue
                    }

                    textFieldValue = newValue
                    iconStateValue?.upiID = newValue
                    iconStateValue?.let {
                        onTextChange(it)
                    }
                },
                singleLine = true,
                textStyle = eqTextStyle.copy(
                    fontSize = 15.sp, textAlign = TextAlign.Left
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()

                        if (textFieldValue.isValidUpiID()) {
                            // Set before the callback so the spinner shows at once. The state
                            // leaves IsLoading only when the caller passes a new iconState or the
                            // user edits the text.
                            iconStateValue = MFVpaFieldStatus.IsLoading

                            onVerifyClick(textFieldValue)
                        }
                    }),
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The hint shows only while the field is both empty and unfocused, so it
                        // disappears as soon as the field gains focus.
                        if (textFieldValue.isEmpty() && !isFocused) {
                            Text(
                                text = stringResource(id = R.string.mf_enter_your_upi_id),
                                style = hintTextStyle.copy(
                                    color = tinted_white,
                                    fontWeight = FontWeight.Medium
                                ),
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        innerTextField()
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            )

            // Trailing slot: a tick when verified, a spinner while loading, otherwise a Verify
            // link only for text that matches the UPI id pattern.
            when (iconStateValue) {
                MFVpaFieldStatus.IsVerified -> {
                    Image(
                        painter = painterResource(id = R.drawable.ic_mf_success_green),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 7.dp),
                        contentScale = ContentScale.Fit
                    )
                }

                MFVpaFieldStatus.IsLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = fi_theme_light_primary,
                        strokeWidth = 2.dp
                    )
                }

                else -> {
                    if (textFieldValue.isNotEmpty() && textFieldValue.isValidUpiID()) {
                        Text(
                            text = stringResource(id = R.string.mf_verify),
                            style = mfMandateHeaderStyle.copy(
                                color = trueBlue,
                            ),
                            textAlign = TextAlign.Right,
                            modifier = Modifier
                                .weight(0.3f)
                                .noRippleClickable {
                                    // The keyboard is hidden and focus cleared before verification
                                    // starts, so the result below the field is not covered.
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                    if (textFieldValue.matches(emailRegex)) {
                                        iconStateValue =
                                            MFVpaFieldStatus.IsLoading
                                        onVerifyClick(textFieldValue)
                                    } else {
                                        iconStateValue =
                                            MFVpaFieldStatus.IsLocalVerificationFailed.apply {
                                                isShown = false
                                                tickMessage =
                                                    context.getString(R.string.mf_incorrect_upi_id)
                                            }
                                    }
                                }
                                .padding(end = 7.dp)
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Remote and local failures share one error line, using whatever tickMessage the state
        // carries. An absent message goes through valueNullCheck.
        if (iconStateValue == MFVpaFieldStatus.IsVerificationFailed ||
            iconStateValue == MFVpaFieldStatus.IsLocalVerificationFailed
        ) {
            Text(
                modifier = Modifier.padding(start = 5.dp),
                style = mfErrorTextStyle.copy(fontSize = 14.sp),
                text = iconStateValue?.tickMessage.valueNullCheck(),
            )
            // Records that the failure message has been rendered.
            iconStateValue!!.isShown = true
        }

        // IsVerified must carry a non-null tickMessage, or the forced unwrap below throws.
        if (iconStateValue == MFVpaFieldStatus.IsVerified) {
            Text(
                modifier = Modifier.padding(start = 5.dp),
                style = mfGreenTextStyle.copy(fontSize = 12.sp),
                text = iconStateValue?.tickMessage!!,
            )
        }
    }
}

fun String.isValidUpiID(): Boolean {
    return Regex("^[a-zA-Z0-9._-]+@[a-zA-Z]+\$").matches(this)
}

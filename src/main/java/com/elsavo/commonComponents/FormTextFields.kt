/*
 * Form inputs built on Compose text fields. EditText binds an outlined field to a
 * FormTextValidators object that owns the value, the error flag and the message. Edits go through
 * change() and then the caller's validate, and the next recomposition reads everything back from
 * that object. OtpTextField stores no text: otpText comes from the caller and each accepted edit
 * goes back through onOtpTextChange, so the boxes change only when the caller stores the new text
 * and passes it in again.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.background
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.darkSilver
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.labelHintStyle
import com.elsavo.theme.light_Grey
import com.elsavo.theme.otpCharTextStyle
import com.elsavo.theme.textFieldContentStyle

/**
 * An outlined text field bound to a form field: typing goes into the field's state and then to
 * validate; the keyboard action (nextFocusTypeImeAction: Next moves on, Done closes) checks the
 * field against its validators and calls isValid when it passes. The field's error shows below.
 */
@Composable
fun EditText(
    label: String,
    nextFocusTypeImeAction: ImeAction,
    textFieldValue: FormTextValidators,
    validate: () -> Unit,
    isValid: () -> Unit
) {
    // The focus manager lets the keyboard action move to the next field or drop focus.
    val focusManager = LocalFocusManager.current
    // One handler serves both Next and Done. Validation runs first, and focus moves or clears even
    // when it fails; isValid runs only on a pass.
    val onImeAction: () -> Unit = {
        if (textFieldValue.validate(textFieldValue.value)) isValid()
        if (nextFocusTypeImeAction == ImeAction.Next) focusManager.moveFocus(FocusDirection.Down) else focusManager.clearFocus()
    }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        // The shown value is read from textFieldValue on every recomposition. change() runs before
        // validate(), so validate already sees the new text.
        OutlinedTextField(
            value = textFieldValue.value,
            onValueChange = {
                textFieldValue.change(it)
                validate()
            },
            label = { Text(text = label, style = labelHintStyle) },
            isError = textFieldValue.hasError,
            singleLine = true,
            textStyle = textFieldContentStyle,
            shape = RoundedCornerShape(8.dp),
            keyboardOptions = KeyboardOptions(imeAction = nextFocusTypeImeAction),
            keyboardActions = KeyboardActions(onNext = { onImeAction() }, onDone = { onImeAction() }),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = fi_primary_button_light_color,
                unfocusedBorderColor = light_Grey,
                errorBorderColor = blazeOrange
            ),
            modifier = Modifier.fillMaxWidth()
        )
        // The message appears only while hasError, the same flag that turns the border blazeOrange
        // through isError.
        if (textFieldValue.hasError) {
            Text(text = textFieldValue.errorMessage, style = errorTextStyle, modifier = Modifier.padding(start = 5.dp, top = 5.dp))
        }
    }
}

/**
 * The OTP entry: otpCount digit boxes over one number field. Each change goes to onOtpTextChange
 * with whether all digits are in; non-digits and extra digits are refused. Done on the keyboard
 * calls onLinksClick (the caller verifies). A wrong OTP underlines the boxes in orange.
 */
@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    otpText: String,
    otpCount: Int = 6,
    onOtpTextChange: (String, Boolean) -> Unit,
    isInvalidOtp: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onLinksClick: () -> Unit = {}
) {
    // The value is rebuilt on each recomposition with the cursor at the end, so the cursor cannot
    // be placed mid-code and edits always happen at the end.
    BasicTextField(
        value = TextFieldValue(otpText, selection = TextRange(otpText.length)),
        onValueChange = { value ->
            val text = value.text
            if (text.length <= otpCount && text.all { it.isDigit() }) {
                // With otpCount 6, the fifth digit reports ("12345", false) and the sixth reports
                // true. A seventh digit or a "12a" paste fails the check and is dropped, so the
                // field keeps showing otpText.
                onOtpTextChange(text, text.length == otpCount)
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onLinksClick() }),
        modifier = modifier.focusRequester(focusRequester),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // One box per position; positions past the typed text show an empty string.
                repeat(otpCount) { index ->
                    val char = otpText.getOrNull(index)?.toString().orEmpty()
                    val underline = when {
                        isInvalidOtp -> blazeOrange
                        // Same as index <= otpText.length: filled boxes and the next empty one are
                        // highlighted. With "123" of 6, boxes 0 to 3 use the primary color and
                        // boxes 4 and 5 darkSilver. isInvalidOtp overrides all of them.
                        index < otpText.length || index == otpText.length -> fi_primary_button_light_color
                        else -> darkSilver
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // A fixed 36dp width keeps the boxes the same size and aligned whether or
                        // not they hold a digit.
                        Box(modifier = Modifier.width(36.dp), contentAlignment = Alignment.Center) {
                            Text(text = char, style = otpCharTextStyle, textAlign = TextAlign.Center)
                        }
                        // The 2dp bar under each box is the only place the underline color from
                        // above shows.
                        Box(modifier = Modifier.width(36.dp).height(2.dp).background(underline))
                    }
                }
            }
        }
    )
}

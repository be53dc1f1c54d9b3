package com.elsavo.equity.scenes.ipo.component

import android.text.TextUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.gray_light

// Editable text field: draws a bordered input row with an optional trailing icon
// and reports its error state and current value after each composition.
@Composable
fun EditableTextField(
    textState: FormTextValidators,
    applyDecimalValidation: Boolean,
    keyboardOptions: KeyboardOptions,
    onShowError: (Boolean) -> Unit,
    onRefreshValueCalled: (String) -> Unit,
    allowedDigits: Int?,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .border(1.dp, gray_light, RoundedCornerShape(5.dp))
            .padding(horizontal = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the text field all the width the trailing icon leaves free, so the
            // icon always stays visible.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                BasicTextField(
                    value = textState.value,
                    onValueChange = { newText ->
                        // Negative numbers are never accepted
                        if (newText.toIntOrNull() ?: 0 < 0) return@BasicTextField
                        if (textState.name == "depositoryName") {
                            // This field skips all numeric filtering, so any text is stored and
                            // validated.
                            textState.change(newText)
                            textState.validate(newText)
                        } else {
                            if (applyDecimalValidation) {
                                // Input that fails the pattern is dropped and the field keeps its
                                // previous value; nothing is flagged as an error.
                                if (MFConstants.decimalPattern.matches(newText)) {
                                    textState.change(newText)
                                    textState.validate(newText)
                                }
                            } else {
                                // TextUtils.isDigitsOnly returns true for an empty string, so
                                // clearing the field is accepted and passed on to change and
                                // validate.
                                if (TextUtils.isDigitsOnly(newText)) {
                                    if (allowedDigits != null) {
                                        // Length counts every character, leading zeros included:
                                        // with allowedDigits = 3, "007" is accepted and "1234" is
                                        // dropped.
                                        if (newText.length <= allowedDigits) {
                                            textState.change(newText)
                                            textState.validate(newText)
                                        }
                                    } else {
                                        textState.change(newText)
                                        textState.validate(newText)
                                    }
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp),
                    readOnly = false,
                    textStyle = eqTextStyle.copy(fontSize = 13.sp),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.clearFocus()
                            textState.validate(textState.value)
                            keyboardController?.hide()
                        },
                        onDone = {
                            focusManager.clearFocus()
                            textState.validate(textState.value)
                            keyboardController?.hide()
                        }
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            }
            // The icon box is 24dp wide and 8dp of that is start padding, which leaves 16dp for
            // the icon itself.
            if (trailingIcon != null) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    trailingIcon()
                }
            }
        }


    }
    // Runs on every recomposition, not only after an edit, so callers may receive the same error
    // flag and value many times in a row.
    if (textState.hasError) {
        onShowError.invoke(true)
        onRefreshValueCalled.invoke(textState.value)
    } else {
        onShowError.invoke(false)
        onRefreshValueCalled(textState.value)
    }
}

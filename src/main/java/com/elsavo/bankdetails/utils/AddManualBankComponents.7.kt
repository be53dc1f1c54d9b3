package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.light_grey_bank_color
import com.elsavo.theme.mid_grey_color
import com.elsavo.theme.mfDetailedContent

@Composable
fun CustomOutlinedBankDropDownField(
    value: String,
    onValueChange: ((String) -> Unit) = {},
    label: String,
    readOnly: Boolean = false,
    showBottomSheet: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    rotationState: Float? = null,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onFocusChanged: (() -> Unit)? = null,
    fieldState: FormTextValidators,
) {
    // Remembered so the same interaction source survives recomposition; with indication = null a
    // tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // With enabled = false the field takes no typed input, so onValueChange is not driven by
    // typing here; the value comes from the caller, typically after a bottom-sheet pick.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth().focusable(true).clickable(
                interactionSource = interactionSource, indication = null
            ) {
                // A read-only field opens the bottom sheet instead of the keyboard
                if (readOnly) {
                    // Focus is cleared and the keyboard hidden before the sheet opens, so the
                    // keyboard does not cover the sheet.
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showBottomSheet?.invoke()
                }
            }.onFocusChanged {
                // Fires on every focus change, gained or lost, without passing the new state.
                onFocusChanged?.invoke()
            },
        enabled = false,
        readOnly = readOnly,
        textStyle = mfDetailedContent.copy(color = fi_dark_black, fontSize = 15.sp),
        label = {
            Text(
                text = label,
                style = mfDetailedContent.copy(color = light_grey_bank_color, fontSize = 15.sp)
            )
        },
        trailingIcon = {
            rotationState?.let {
                // The arrow appears only when rotationState is non-null, and is turned by that
                // many degrees.
                Image(
                    painter = painterResource(R.drawable.ic_blue_drop_down_wide),
                    contentDescription = "Dropdown",
                    modifier = Modifier
                        .width(17.dp)
                        .height(17.dp)
                        .clickable {
                            // The arrow opens the sheet even when the field is not read-only,
                            // unlike a tap on the field itself.
                            showBottomSheet?.invoke()
                        }
                        .rotate(it))
            }
        },
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(30.dp),
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = mid_grey_color,
            focusedBorderColor = fi_primary_button_light_color,
            unfocusedBorderColor = mid_grey_color,
            disabledBorderColor = mid_grey_color,
            focusedLabelColor = fi_primary_button_light_color,
            unfocusedLabelColor = light_grey_bank_color
        )
    )

    // The error line expands and fades in or out over 300 ms whenever fieldState.hasError changes.
    AnimatedVisibility(
        visible = fieldState.hasError,
        enter = expandVertically(animationSpec = tween(300)) + fadeIn(animationSpec = tween(300)),
        exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(animationSpec = tween(300)),
        content = {
            ShowInlineErrorView(fieldState.errorMessage)
        })
}

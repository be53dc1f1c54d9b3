package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.theme.light_grey_bank_color
import com.elsavo.theme.mid_grey_color
import com.elsavo.theme.textFieldContentStyle

/**
 * Shows the chosen bank/IFSC from state and its inline error. Text is never edited here, so
 * onValueChange ignores input.
 */
@Composable
fun BankNameIFSCView(
    state: BaseState<*>? = null,
    onBankIFSC: () -> Unit,
    onFocusChanged: (() -> Unit)? = null
) {
    // Kotlin's toString on null gives the text "null", so a null state or a null value is shown as
    // "null".
    val textValue = when (state) {
        is SelectOptionLookupState -> {
            // A SelectOptionLookupState keeps its value one level deeper, so it is unwrapped once
            // more than other states.
            state.value.value
        }

        else -> {
            state?.value
        }
    }.toString()
    // Read-only field: tapping it or the search icon opens the bank/IFSC lookup.
    OutlinedTextField(
        value = textValue,
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .focusable(false)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onBankIFSC() })
            .onFocusChanged {
                // Runs on every focus change, both gained and lost, and does not say which.
                onFocusChanged?.let { it() }
            },
        label = {
            Text(
                stringResource(id = R.string.ifsc_shift_code),
            )
        },
        enabled = false,
        readOnly = true,
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_icon_search_bank),
                contentDescription = "Upload Icon",
                modifier = Modifier
                    .size(15.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onBankIFSC() }),
                tint = light_grey_bank_color
            )
        },
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(30.dp, 30.dp, 30.dp, 30.dp),
        textStyle = textFieldContentStyle,
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = mid_grey_color,
            focusedBorderColor = mid_grey_color,
            disabledBorderColor = mid_grey_color,
            disabledTextColor = mid_grey_color,
            unfocusedLabelColor = light_grey_bank_color,
            focusedLabelColor = light_grey_bank_color
        )
    )

    // If state or hasError is null, no error area is composed, so it cannot animate in or out.
    state?.hasError?.let {
        // Expands and fades over 300 ms each way, so the error pushes the content below it rather
        // than appearing at once.
        AnimatedVisibility(
            it,
            enter = expandVertically(animationSpec = tween(300)) + fadeIn(
                animationSpec = tween(300),
                initialAlpha = 0f
            ),
            exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(
                animationSpec = tween(300),
                targetAlpha = 0f
            )
        ) {
            ShowInlineErrorView(errorText = state.errorMessage)
        }
    }
}

package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.darkSilver
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.labelHintStyle
import com.elsavo.theme.light_Grey
import com.elsavo.theme.textFieldContentStyle
import com.fiadvisor.R

/**
 * An outlined form field whose value is picked elsewhere (a bottom sheet the caller opens from
 * onClick): it shows the state's value (a lookup entry by its display value) under the hint, with
 * the drop-down arrow (or the given icon) at its end and the state's error below. A field that is
 * not read-only (an IFSC code) can also be typed into: the text goes into the state and to
 * onValueChange. With isClickable false taps do nothing.
 */
@Composable
fun DropDownField(
    fieldState: BaseState<*>,
    hint: String,
    onClick: () -> Unit,
    onValueChange: (String) -> Unit = {},
    showArrowDropDown: Boolean = true,
    isReadOnly: Boolean = true,
    isClickable: Boolean = true,
    icon: Painter? = null
) {
    val text = when (val value = fieldState.value) {
        is FICommonLookupValue -> value.value
        null -> ""
        else -> value.toString()
    }
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // A read-only text field keeps its taps to itself: the press it reports is the click.
    LaunchedEffect(pressed) {
        if (pressed && isClickable) onClick()
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = text,
            onValueChange = {
                (fieldState as? FormTextValidators)?.change(it)
                onValueChange(it)
            },
            readOnly = isReadOnly,
            enabled = isClickable || !isReadOnly,
            label = { Text(text = hint, style = labelHintStyle) },
            textStyle = textFieldContentStyle,
            isError = fieldState.hasError,
            singleLine = true,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(8.dp),
            trailingIcon = if (icon != null || showArrowDropDown) {
                {
                    Image(
                        painter = icon ?: painterResource(R.drawable.icon_drop_down),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
            } else null,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = fi_primary_button_light_color,
                unfocusedBorderColor = light_Grey,
                disabledBorderColor = light_Grey,
                disabledTextColor = textFieldContentStyle.color,
                disabledLabelColor = darkSilver,
                errorBorderColor = blazeOrange
            ),
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp)
        )
        if (fieldState.hasError) {
            Text(
                text = fieldState.errorMessage,
                style = errorTextStyle,
                modifier = Modifier.padding(start = 5.dp, top = 5.dp)
            )
        }
    }
}

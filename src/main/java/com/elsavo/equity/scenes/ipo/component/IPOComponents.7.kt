package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.darkSilver
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.gray_light
import com.elsavo.theme.greenColor

@Composable
fun SelectionIndicator(
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(18.dp)
            .border(1.dp, darkSilver, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Drawn in both states so the ring never changes layout. When unselected, the tint and
        // fill are white and the mark is hidden against a white backdrop. When selected, it shows
        // as a 10dp green dot inside the 18dp ring.
        Icon(
            Icons.Filled.Check,
            contentDescription = stringResource(R.string.onboarding_content_description),
            modifier = Modifier
                .size(10.dp)
                .background(if (isSelected) greenColor else Color.White, CircleShape),
            tint = if (isSelected) greenColor else Color.White
        )
    }
}

/**
 * A custom read-only text field for displaying static content (TextField Base Component)
 */
@Composable
fun ReadOnlyTextField(
    modifier: Modifier = Modifier,
    isReadOnly: Boolean = true,
    enabled : Boolean = false,
    textFieldValue: String
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Border comes before padding, so the 8dp padding sits inside the outline.
    val mergedModifier = modifier
        .fillMaxWidth()
        .border(1.dp, gray_light, RoundedCornerShape(4.dp))
        .background(color = Color.Transparent)
        .padding(8.dp)
    val textStyle = eqTextStyle.copy(fontSize = 15.sp)
    // Adds to the outer padding: text starts 8 + 5 = 13dp from the left border.
    val innerModifier = Modifier
        .fillMaxWidth()
        .padding(start = 5.dp)
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Text
    )
    // The controller can be null when no keyboard host is present, so hiding is skipped then. With
    // the defaults (disabled, read-only) the keyboard never opens.
    val keyboardActions = KeyboardActions(
        onDone = { keyboardController?.hide() }
    )
    // Adds no decoration; the outer Box supplies the border and padding.
    val decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
    // The shown value is fixed, so edits are ignored
    val onValueChange: (String) -> Unit = {}

    Box(
        modifier = mergedModifier
    ) {
        BasicTextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = innerModifier,
            enabled = enabled,
            readOnly = isReadOnly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            decorationBox = decorationBox
        )
    }

}

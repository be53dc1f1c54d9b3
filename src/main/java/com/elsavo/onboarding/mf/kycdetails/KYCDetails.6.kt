package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.disbled_Button_color
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_light_grey_color
import com.elsavo.theme.greyLight
import com.elsavo.theme.light_Blue
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.pantoneGreen
import com.elsavo.theme.pastelGrey

@Composable
fun OutlinedBackgroundButtonForPAN(
    btnTxt: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onButtonClick: (String) -> Unit,
    isSelectedUserType: Boolean
) {
    // Selection takes priority over the enabled state for the border, so a selected button keeps
    // the blue border even while disabled.
    val borderColor = if (isSelectedUserType) brandeisBlue else (if (isEnabled) fi_light_grey_color else disbled_Button_color)
    val backGroundColor = if (isSelectedUserType) light_Blue else fi_light_grey_color
    val textColor = if (isSelectedUserType) brandeisBlue else fi_dark_black
    OutlinedButton(
        onClick = {
            if (isEnabled) {
                // The button text itself is passed back as the chosen value, and only while the
                // button is enabled.
                onButtonClick(btnTxt)
            }
        },
        modifier = modifier.wrapContentHeight(),
        enabled = isEnabled,
        shape = RoundedCornerShape(10.dp),

        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = backGroundColor,
            disabledContainerColor = disbled_Button_color
        ),
        border = BorderStroke(1.dp, borderColor)
    ) {
        // Disabled text is always grey, even when selected.
        Text(
            text = btnTxt,
            style = mobileNumberTextStyle.copy(color = if (isEnabled) textColor else greyLight)
        )
    }
}


@Composable
fun <T> OutlinedBackgroundGenderButton(
    btnTxt: String,
    modifier: Modifier,
    buttonState: BaseState<T>,
    onButtonClick: (String) -> Unit,
    isEnabled: Boolean = true,
) {

    // Selection matches the button text in lower case. For a SelectOptionLookupState the inner
    // value is compared ignoring case. Any other state must hold exactly the lower-case text, so a
    // "Male" button is selected only when the value is "male".
    val isSelected = if (buttonState is SelectOptionLookupState)
        buttonState.value.value.equals(btnTxt.lowercase(), ignoreCase = true)
    else
        buttonState.value == btnTxt.lowercase() // For other datatypes T

    val borderColor = if (isSelected) brandeisBlue else fi_light_grey_color
    val backGroundColor = if (isSelected) light_Blue else fi_light_grey_color
    // Selected text stays blue even when disabled. Only unselected disabled buttons turn pastel
    // grey.
    val textColor = if (isSelected) brandeisBlue else if (isEnabled) fi_dark_black else pastelGrey
    OutlinedButton(
        onClick = {
            onButtonClick(btnTxt)
        },
        modifier = modifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = backGroundColor
        ),
        border = BorderStroke(1.dp, borderColor),
        contentPadding = PaddingValues(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
    ) {

        // One line only, since the button has no vertical content padding.
        Text(
            text = btnTxt,
            maxLines = 1,
            style = if (isSelected)
                mobileNumberTextStyle.copy(color = textColor, fontWeight = FontWeight.SemiBold)
            else
                mobileNumberTextStyle.copy(color = textColor)
        )
    }
}

@Composable
fun ShowInlineErrorMessage(
    errorMessageText: String,
    isErrorMessage: Boolean = true,
    topPadding: Dp = 12.dp,
    bottomPadding: Dp = 0.dp
) {
    // With isErrorMessage false, the same style is shown in green for non-error messages.
    Text(
        text = errorMessageText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding, bottom = bottomPadding),
        style = if (isErrorMessage) errorTextStyle else errorTextStyle.copy(color = pantoneGreen)
    )
}

/*
 * Renders an outlined button wrapped in a Material3 tooltip box whose tooltip is a white card with
 * a bottom tick. ButtonWithToolTip places OutlinedBackgroundButton inside a TooltipBox and, when
 * the button is the selected user type, opens the tooltip from a launched effect.
 * OutlinedBackgroundButton gets its container, border and text colors from getButtonColors, which
 * checks selection before enabled state. The click callback receives the button's own label.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elsavo.customComponent.TickOrientation
import com.elsavo.customComponent.ToolTipShape
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.disbled_Button_color
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_light_grey_color
import com.elsavo.theme.greyLight
import com.elsavo.theme.light_Blue
import com.elsavo.theme.light_Grey
import com.elsavo.theme.mirageBlack
import com.elsavo.theme.mobileNumberHint13spTextStyle
import com.elsavo.theme.mobileNumberTextStyle
import kotlinx.coroutines.launch

/**
 * Opt-in is needed because TooltipBox and TooltipState are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ButtonWithToolTip(
    labelName: String,
    tooltipContent: String,
    isEnabled: Boolean = true,
    isSelectedUserType: Boolean = false, // Determines which button is highlighted
    onButtonClick: (String) -> Unit = {},
) {
    // Initialize Tooltip state
    val state = rememberTooltipState()
    // state.show() is a suspend call, so it is launched in this remembered scope from inside the
    // effect below.
    val coroutineScope = rememberCoroutineScope()
    val shape = ToolTipShape(
        cornerRadius = 10.dp,
        ticketHeight = 10.dp,
        ticketOrientation = TickOrientation.BOTTOM
    )
    // Tooltip Container
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            PlainTooltip(shape = shape, containerColor = Color.Transparent) {
                // PlainTooltip's container is transparent, so the visible bubble is the card drawn
                // by TooltipContent, whose tick is 8dp rather than the 10dp of this outer shape.
                TooltipContent(tooltipContent = tooltipContent)
            }
        },
        state = state
    ) {
        // Row holding the button
        Row(
            horizontalArrangement = Arrangement.Start // Arrange to start
        ) {
            // The forwarded value is buttonText, which here is labelName, so callers learn which
            // button was tapped from its label.
            OutlinedBackgroundButton(
                buttonText = labelName,
                isEnabled = isEnabled,
                isSelectedUserType = isSelectedUserType,
                onButtonClick = { onButtonClick(it) }
            )
        }

        // Show the tooltip for the selected user type
        if (isSelectedUserType) {
            // Keyed on Unit, the effect runs once while this branch stays composed; if
            // isSelectedUserType turns false the effect leaves composition, and turning true again
            // shows the tooltip again.
            LaunchedEffect(Unit) {
                coroutineScope.launch { state.show() }
            }
        }
    }
}



@Composable
fun OutlinedBackgroundButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isSelectedUserType: Boolean = false, // Whether this button is selected
    onButtonClick: (String) -> Unit
) {
    // Example: selected gives brandeisBlue, light_Blue, brandeisBlue; enabled and unselected gives
    // fi_light_grey_color, fi_light_grey_color, fi_dark_black; disabled and unselected gives
    // disbled_Button_color, fi_light_grey_color, greyLight.
    val buttonColors = getButtonColors(isSelectedUserType, isEnabled)

    // When isEnabled is false, Material draws disabledContainerColor, so the container shows
    // disbled_Button_color whatever getButtonColors returned.
    OutlinedButton(
        onClick = {
            if (isEnabled) onButtonClick(buttonText)
        },
        modifier = modifier
            .wrapContentHeight(),
        enabled = isEnabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = buttonColors.containerColor,
            disabledContainerColor = disbled_Button_color
        ),
        border = BorderStroke(1.dp, buttonColors.borderColor)
    ) {
        Text(
            text = buttonText,
            style = mobileNumberTextStyle.copy(
                color = buttonColors.textColor
            )
        )
    }
}

@Composable
fun TooltipContent(tooltipContent: String) {
    val shape = ToolTipShape(
        cornerRadius = 10.dp,
        ticketHeight = 8.dp,
        ticketOrientation = TickOrientation.BOTTOM
    )
    // The shadow comes before padding in the chain, so it follows the outer tick-shaped bounds
    // while the content is inset by 8dp.
    Card(
        modifier = Modifier
            .shadow(
                elevation = 2.dp,
                shape = shape,
                spotColor = light_Grey
            )
            .padding(8.dp),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Text(
            text = tooltipContent,
            modifier = Modifier.padding(7.dp),
            style = mobileNumberHint13spTextStyle.copy(
                color = mirageBlack
            )
        )
    }
}

@Composable
fun getButtonColors(
    isSelectedUserType: Boolean,
    isEnabled: Boolean
): ButtonColors {
    // The arguments are positional, and the first and third branch on selection before enabled
    // state, so a selected button that is also disabled still gets brandeisBlue in both.
    return ButtonColors(
        when {
            isSelectedUserType -> brandeisBlue
            isEnabled -> fi_light_grey_color
            else -> disbled_Button_color
        },
        if (isSelectedUserType) light_Blue else fi_light_grey_color,
        when {
            isSelectedUserType -> brandeisBlue
            isEnabled -> fi_dark_black
            else -> greyLight
        }
    )
}

package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.OccupationTypes
import com.elsavo.onboarding.mf.bottomsheet.OccupationSelectionBottomSheetContent
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_light_grey_color
import com.elsavo.theme.light_Blue
import com.elsavo.theme.mobileNumberTextStyle

/**
 * Displays a bottom sheet for selecting an occupation.
 *
 * @param onDismiss Callback invoked when the bottom sheet is dismissed.
 * @param onSelected Callback invoked with the selected occupation.
 * @param contentOccupation List of selectable occupations.
 * @param contentOtherOccupation List of other selectable occupations.
 * @param selectedOccupation The currently selected occupation.
 * @param occupationTypes List of available occupation types.
 * @param selectedGender The user's selected gender.
 * @param maritalStatus The user's marital status.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OccupationSelectionBottomSheet(
    onDismiss: () -> Unit,
    onSelected: (FICommonLookupValue) -> Unit,
    contentOccupation: List<FICommonLookupValue>?,
    contentOtherOccupation: List<FICommonLookupValue>?,
    selectedOccupation: FICommonLookupValue,
    occupationTypes: List<OccupationTypes>,
    selectedGender: FICommonLookupValue,
    maritalStatus: FICommonLookupValue
) {
    // With skipPartiallyExpanded the sheet opens straight to full expansion, with no half-open
    // stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Height is capped at 65% of the available height, so longer lists scroll inside the content
    // rather than filling the screen.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxHeight(0.65f),
        sheetState = bottomSheetState,
        containerColor = Color.White,
        // No drag handle is shown
        dragHandle = {},
    ) {
        // The content is drawn only when both lists are non-null. Otherwise the sheet opens empty
        // and can only be dismissed.
        if (contentOccupation != null && contentOtherOccupation != null) {
            OccupationSelectionBottomSheetContent(
                { onSelected(it) },
                contentOccupation,
                contentOtherOccupation,
                selectedOccupation,
                occupationTypes,
                selectedGender,
                maritalStatus
            )
        }
    }
}

/**
 * Renders an outlined button with dynamic background and text colors based on selection state.
 * @param T state value of button
 * @param btnTxt The text label to display on the button.
 * @param buttonState State of button
 * @param modifier The modifier to be applied to the button.
 * @param onButtonClick Callback invoked when the button is clicked, passing the button text.
 * @param isEnabled Whether the button is enabled (default: true).
 */
@Composable
internal fun<T> OutlinedBackgroundButton(
    btnTxt: String,
    buttonState: BaseState<T>,
    modifier: Modifier = Modifier,
    onButtonClick: (String) -> Unit,
    isEnabled : Boolean = true
) {
    // Selection is matched on the lowercased label. A lookup state compares ignoring case, but any
    // other state must hold exactly the lowercase String, e.g. label "Male" matches only "male".
    val isSelected = when (buttonState) {
        is SelectOptionLookupState -> buttonState.value.value.equals(btnTxt.lowercase(), true)
        else -> buttonState.value == btnTxt.lowercase()
    }
    val backgroundColor = if (isSelected) brandeisBlue else fi_light_grey_color
    val borderColor = if (isSelected) light_Blue else fi_light_grey_color
    val textColor = if (isSelected)  brandeisBlue else fi_dark_black

    // The click passes the label as shown, not lowercased. To make the button appear selected, the
    // stored value must be its lowercase form.
    OutlinedButton(
        onClick = { onButtonClick(btnTxt) },
        modifier = modifier.wrapContentSize(),
        enabled = isEnabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = borderColor
        ),
        border = BorderStroke(1.dp, backgroundColor)
    ) {
        // A single line keeps every option button the same height, so long labels are cut rather
        // than wrapped.
        Text(
            text = btnTxt,
            maxLines = 1,
            style = if (isSelected) mobileNumberTextStyle.copy(
                color = textColor,
                fontWeight = FontWeight.SemiBold
            ) else mobileNumberTextStyle.copy(color = textColor)
        )
    }
}

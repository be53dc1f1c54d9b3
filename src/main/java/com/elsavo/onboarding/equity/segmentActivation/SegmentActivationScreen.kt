package com.elsavo.onboarding.equity.segmentActivation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FISegment
import com.elsavo.network.model.enumeration.OBEQDematType
import com.elsavo.network.model.request.SegmentOpted
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.contentText15spBlackMedium
import com.elsavo.theme.contentText15spSemiBold
import com.elsavo.theme.trueBlue

/**
 * Draws one segment's tick box and label from the segment form's fields, and reports taps as a
 * toggled SegmentOpted.
 */
@Composable
fun BseCheckBoxSelection(
    segmentState: FormState<BaseState<*>>,
    updateSegment: (SegmentOpted) -> Unit
) {
    // Each cast throws if the form has no field with this name, because a null find result cannot
    // be cast to the non-null type. The form must always hold "segment", "optedOut" and
    // "changeAllowed".
    val title = segmentState.fields.find { it.name == "segment" } as FormTextValidators
    val opted = segmentState.fields.find { it.name == "optedOut" } as FormTextValidators
    val changeAllowed = segmentState.fields.find { it.name == "changeAllowed" } as FormTextValidators
    Row(
        modifier = Modifier.padding(top = 25.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the text "true", in any case, reads as true, so any other stored value shows as not
        // opted.
        val isOpted = opted.value.toBoolean()
        // Disabled icons are shown when the segment cannot be changed
        val painter = painterResource(
            if (changeAllowed.value.toBoolean()) {
                if (isOpted) R.drawable.equity_tick_icon else R.drawable.ic_blue_uncheck
            } else {
                if (isOpted) R.drawable.ic_disabled_tick else R.drawable.ic_disabled_uncheck
            }
        )
        Image(
            painter = painter,
            contentDescription = "contentDescription",
            modifier = Modifier
                .size(20.dp)
                .background(brandeisBlue, CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = changeAllowed.value.toBoolean()
                ) {
                    // This repeats the enabled check using the value read at tap time.
                    if (changeAllowed.value.toBoolean()) {
                        // Sends the flipped opted state. The icon changes only once the caller's
                        // update reaches opted.value.
                        updateSegment(
                            SegmentOpted(
                                !opted.value.toBoolean(),
                                FISegment(title.value),
                                changeAllowed.value.toBoolean()
                            )
                        )
                    }
                }
        )
        Text(
            text = FISegment.getDescription(title.value),
            modifier = Modifier.padding(start = 10.dp, top = 1.dp, bottom = 3.dp),
            textAlign = TextAlign.Start,
            style = contentText15spSemiBold.copy(fontSize = 13.sp)
        )
    }
}

/**
 * Any selectedCharges other than the Regular value shows the basic label.
 */
@Composable
fun Charges(
    context: Context,
    selectedCharges: String,
    showChargesBottomSheet: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.padding(top = 20.dp)
    ) {
        Text(
            text = stringResource(R.string.charges),
            style = contentText15spBlackMedium
        )
        Spacer(modifier = Modifier.width(5.dp))
        // The label and the arrow icon both open the charges sheet.
        Text(
            text = context.getString(
                if (selectedCharges == OBEQDematType.Regular.value) R.string.text_regular else R.string.text_basic
            ),
            modifier = Modifier.clickable { showChargesBottomSheet(true) },
            style = contentText15spBlackMedium.copy(color = trueBlue, fontWeight = FontWeight.SemiBold)
        )
        Spacer(modifier = Modifier.width(5.dp))
        // Clickable comes before padding, so the 2dp top padding is part of the tap area.
        Image(
            painter = painterResource(R.drawable.icon_drop_down),
            contentDescription = "Drop Down Icon",
            modifier = Modifier
                .clickable { showChargesBottomSheet(true) }
                .padding(top = 2.dp)
                .size(12.dp)
        )
    }
}

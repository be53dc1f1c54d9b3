package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.data.SegmentState
import com.elsavo.network.model.enumeration.DeliveryInstruction
import com.elsavo.network.model.request.SegmentOpted
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.contentText15spSemiBold

@Composable
fun DeliverySlipCondition(deliveryInstruction: FormTextValidators) {
    Row(
        modifier = Modifier.padding(top = 10.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The unchecked icon shows only when the value equals Required; any other value, not just
        // NotRequired, shows the tick.
        val painter = painterResource(
            id = if (deliveryInstruction.value == DeliveryInstruction.Required.value) R.drawable.ic_blue_uncheck else R.drawable.equity_tick_icon
        )
        Box {
            Image(
                painter = painter, contentDescription = "contentDescription",
                modifier = Modifier
                    .size(20.dp)
                    .background(
                        color = brandeisBlue, CircleShape
                    )
                    .noRippleClickable(
                        onClick = {
                            // Toggles between required and not required
                            if (deliveryInstruction.value == DeliveryInstruction.Required.value) {
                                deliveryInstruction.value = DeliveryInstruction.NotRequired.value
                            } else {
                                // Any value other than Required, not only NotRequired, is switched
                                // to Required on tap.
                                deliveryInstruction.value = DeliveryInstruction.Required.value
                            }
                        })
            )
        }
        // Only the 20dp icon toggles the value; the label is not clickable.
        Text(
            text = stringResource(id = R.string.condition_delivery_instruction_slip),
            modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
            style = contentText15spSemiBold.copy(fontSize = 13.sp)
        )
    }
}

/**
 * Lays out one cell per entry in segment.segments; changes are passed out through updateSegment.
 */
@Composable
fun EquityCheckBox(
    segment: SegmentState, updateSegment: (SegmentOpted) -> Unit
) {
    val segments = segment.segments
    // Two fixed columns with scrolling off and height capped at 200dp, so every row must fit in
    // that space; for example, 5 segments make 3 rows, the last holding one cell.
    LazyVerticalGrid(columns = GridCells.Fixed(2),
        modifier = Modifier
            .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .heightIn(max = 200.dp),
        userScrollEnabled = false,
        content = {
            items(segments.size) { index ->
                equityCheckBoxItem(segments, updateSegment, index)
            }
        })
}

package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.eq_blue
import com.elsavo.theme.gray_light
import com.elsavo.theme.eqTextStyle

/**
 * Sends the investor type picked in selectedIndices. A true flag at an index past the end of
 * equityInvestorsList throws.
 */
@Composable
fun BottomButton(
    equityInvestorsList: List<IPOBottomSheetSelectionType>,
    selectedIndices: List<Boolean>,
    onClick: (IPOBottomSheetSelectionType) -> Unit,
    modifier: Modifier = Modifier

) {

    val buttonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = eq_blue
    )
    val shape = RoundedCornerShape(8.dp)
    Button(
        onClick = {
            val i = selectedIndices.indexOfFirst { it }
            if (i != -1) {
                // Only the first true flag counts, and the flags are matched to
                // equityInvestorsList by position. For example, [false, true, true] sends
                // equityInvestorsList[1]. With no true flag, the tap does nothing.
                onClick(equityInvestorsList[i])
            }
        },
        modifier = modifier
            .width(130.dp)
            .height(44.dp),
        shape = shape,
        colors = buttonColors
    ) {

    }
}

@Composable
fun DropDownTextField(
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
    dropDownSymbol: Painter = painterResource(R.drawable.eq_ipo_blue_bottom_arrow),
    leadingIcon: Painter? = null,
    prePopulatedValue: String
) {
    // The Int overload of RoundedCornerShape(4) gives corners of 4 percent of the size, not 4.dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = gray_light,
                shape = RoundedCornerShape(4)
            )
            .background(Color.Transparent)
            .clickable(
                onClick = {
                    onClick(prePopulatedValue)
                }
            )
            .padding(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When leadingIcon is null, no icon or its 8.dp gap is drawn.
            leadingIcon?.let {
                Image(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(15.dp)
                )
            }
            // weight(1f) gives the text only the space left by the icons, so the arrow stays at
            // the end. Long values are cut to one line with an ellipsis.
            Text(
                text = prePopulatedValue,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(
                        start = 2.dp,
                        end = 5.dp
                    ),
                style = eqTextStyle.copy(fontSize = 15.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Image(
                painter = dropDownSymbol,
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp).noRippleClickable {
                        // The arrow has its own click, without a ripple, and passes the same value
                        // as the box, so both targets act alike.
                        onClick(prePopulatedValue)
                    }
            )
        }
    }
}

@Composable
fun ComposeBackButton(painter: Painter, onClick: () -> Unit, modifier: Modifier){
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.noRippleClickable(
            onClick = onClick
        )
    )
}

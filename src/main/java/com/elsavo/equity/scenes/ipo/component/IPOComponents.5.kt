package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.blackish_light
import com.elsavo.theme.eqBoldContentTextStyle
import com.elsavo.theme.eqHeaderTextStyle
import com.elsavo.theme.eqMediumContentTextStyle
import com.elsavo.theme.eq_blue
import com.elsavo.theme.eq_gray

@Composable
fun IPOAvailableCashHeader(ipoName: String, availableCash: String) {
    var isMultiLine by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(40.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The name may wrap onto any number of lines rather than being cut off.
        Text(
            text = ipoName,
            modifier = Modifier.weight(0.2f),
            style = eqBoldContentTextStyle,
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Visible,
            onTextLayout = { layoutResult ->
                isMultiLine = layoutResult.lineCount > 1
            }
        )
        // The Column has no weight, so it is measured first. The weighted name then takes all of
        // the remaining width.
        Column(
            modifier = Modifier
                .padding(start = 5.dp)
                .align(Alignment.Top),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.eq_available_cash),
                style = eqMediumContentTextStyle.copy(color = eq_gray, fontSize = 14.sp),
                maxLines = 1
            )
            Text(
                text = availableCash,
                style = eqBoldContentTextStyle.copy(fontSize = 14.sp),
                maxLines = 1
            )
        }
    }
}

@Composable
fun IPOLabel(
    ipoName: String,
    priceValue: String,
    isCurrentlyOpenIPO: Boolean = false,
    onClick: () -> Unit,
    isImageValid: Boolean
) {
    var isMultiLine by remember { mutableStateOf(false) }
    var ipoStyle: TextStyle =
        eqHeaderTextStyle.copy(color = blackish_light, fontSize = 14.sp)
    var ipoModifier = Modifier
        .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
        .fillMaxWidth()
    // The Row keeps the padded ipoModifier read here. The later reassignments only change what the
    // Text receives.
    Row(
        modifier = ipoModifier,
        horizontalArrangement = Arrangement.Start
    ) {
        if (isCurrentlyOpenIPO) {
            // Blue text marks a tappable name, so it follows the same isImageValid check as the
            // click handler.
            ipoStyle = when (isImageValid) {
                true -> {
                    eqHeaderTextStyle.copy(color = eq_blue, fontSize = 14.sp)
                }

                false -> {
                    eqHeaderTextStyle.copy(color = blackish_light, fontSize = 14.sp)
                }
            }
            // The padding is 1dp on the first layout because isMultiLine starts false. Once the
            // text wraps, onTextLayout flips it and the next recomposition drops the padding to
            // 0dp.
            ipoModifier = Modifier
                .padding(top = if (isMultiLine) 0.dp else 1.dp)
                .weight(1f)
                .noRippleClickable {
                    // Open IPOs without a valid image still take the tap but ignore it, so onClick
                    // never runs for them.
                    if (!isImageValid) {
                        return@noRippleClickable
                    }
                    onClick()
                }
        } else {
            ipoModifier = Modifier.weight(1f)
        }
        Text(
            text = ipoName,
            modifier = ipoModifier,
            style = ipoStyle,
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Visible,
            onTextLayout = { layoutResult ->
                isMultiLine = layoutResult.lineCount > 1
            }
        )
    }
}

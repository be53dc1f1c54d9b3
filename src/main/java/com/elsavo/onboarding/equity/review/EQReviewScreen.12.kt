package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.OBAddressType
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.repository.OBDataStore
import com.elsavo.theme.trueBlue
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.termsConditionTextStyle

/**
 * Header row for the segment activation block: title at the start, edit icon and label at the end.
 * Tapping either calls selectedEditFlow with OBBlockName.SegmentActivation.
 */
@Composable
fun ShowEditIconForSegment(selectedEditFlow: (OBBlockName) -> Unit) {

    Row(modifier= Modifier.wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {


        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.segment_activation),
            style = contentText15spBold

        )

        // Takes the leftover row width, so the edit icon and label sit at the end.
        Spacer(modifier = Modifier.weight(1f))


        // Icon and label both open the segment activation edit flow, without a ripple
        Image(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    selectedEditFlow.invoke(OBBlockName.SegmentActivation)
                }
                .padding(bottom = 2.dp),
            painter = painterResource(id = R.drawable.ic_ob_edit_blue),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(10.dp))

        // Each clickable remembers its own MutableInteractionSource, so the icon and the label
        // keep separate press state.
        Text(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                selectedEditFlow.invoke(OBBlockName.SegmentActivation)
            },
            text = stringResource(id = com.fiadvisor.R.string.ob_edit),
            style = termsConditionTextStyle.copy(
                fontSize = 17.sp
            ), color = trueBlue
        )
    }
}

/**
 * Reads OBDataStore each time it is called. Nri investors get the Communication address label, and
 * every other resident type gets Permanent.
 */
fun getHeaderName()=if(OBDataStore.investorResidentType == OBResidentType.Nri)
    OBAddressType.Communication.displayValue
else
    OBAddressType.Permanent.displayValue

@Composable
fun getOptInOutValue(isOptOut:Boolean) = if(isOptOut)
    stringResource(id = R.string.opt_out)
else
    stringResource(id = R.string.opt_in)

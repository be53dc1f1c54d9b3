/*
 * Chooses one address type from the investor type and uses it in two places: the edit target and
 * the address shown in the card. isNri is read from the view model once per composition, so the
 * two always agree. The header row, the card and the spacers are emitted as siblings into the
 * caller's layout, so the caller decides which column they sit in.
 */
package com.elsavo.onboarding.mf.reviewscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import com.elsavo.network.model.request.OBAddressInfoReview
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.trueBlue

/**
 * Address block of the mutual fund review: a header with the edit action and a card with the
 * address line. NRI investors see their communication address, everyone else the permanent one,
 * the state followed by " - pinCode" (AddressPartFormatter). Editing, offered outside the MF
 * re-KYC flow and taken only while the screen can act (isContinueCTAClickable), goes back to the
 * overseas or the resident address screen through reviewRedirection.
 */
@Composable
fun LoadPermanentAddressScreen(
    address: List<OBAddressInfoReview>?,
    viewModel: ReviewScreenViewModel,
    panKycStatus: PanKycStatus?,
    isContinueCTAClickable: Boolean,
    reviewRedirection: (ReviewRedirectionAction) -> Unit,
    remSelectedData: (String?) -> Unit,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    // Any value other than Nri counts as resident, which means the permanent address and the
    // resident edit screen.
    val isNri = viewModel.getInvestorType() == OBResidentType.Nri
    // The icon and the text share this lambda, so both take the same path. The flag is the value
    // from the latest composition, and a click while it is false does nothing.
    val onEdit = {
        if (isContinueCTAClickable) {
            reviewRedirection(
                if (isNri) ReviewRedirectionAction.AddressOverseasRedirection
                else ReviewRedirectionAction.AddressRIRedirection
            )
        }
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(text = stringResource(id = R.string.address), style = contentText15spBold)
        // The weighted spacer takes the free width, which pushes the edit controls to the row's
        // end.
        Spacer(Modifier.weight(1f))
        // In the MF re-KYC flow the row shows only the title, so there is no way to edit from
        // here.
        if (!viewModel.isMFREKYCFlow()) {
            // Each clickable gets its own remembered interaction source and no indication, so a
            // tap shows no ripple.
            Image(
                painter = painterResource(id = R.drawable.ic_ob_edit_blue),
                contentDescription = null,
                modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onEdit() }
                    .padding(bottom = 2.dp)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.ob_edit),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onEdit() },
                color = trueBlue,
                style = termsConditionTextStyle.copy(fontSize = 17.sp),
            )
        }
    }

    Spacer(Modifier.height(15.dp))

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color),
    ) {
        Spacer(Modifier.height(10.dp))
        // find keeps the first entry of the wanted type. A null list or no match leaves the card
        // text empty through orEmpty.
        val selectedAddress = address?.find {
            it.addressType == if (isNri) OBAddressType.Communication else OBAddressType.Permanent
        }
        val addressText = selectedAddress?.let { review ->
            listOfNotNull(
                review.addressLine1,
                review.addressLine2?.takeIf { it.isNotBlank() },
                review.city,
                review.state
            ).joinToString(", ", transform = AddressPartFormatter(review))
        }.orEmpty()
        CardContent(stringResource(R.string.onboarding_address), addressText)
        Spacer(Modifier.height(10.dp))
    }

    Spacer(Modifier.height(10.dp))
}

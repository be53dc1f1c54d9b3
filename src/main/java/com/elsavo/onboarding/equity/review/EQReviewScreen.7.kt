package com.elsavo.onboarding.equity.review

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
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.trueBlue

/**
 * Renders the address header, with an edit action outside the OND flow, and a card with a single
 * formatted address line. A null address list leaves the card text empty.
 */
@Composable
fun LoadPermanentAddressScreen(
    address: List<OBAddressInfoReview>?,
    viewModel: EquityReviewScreenViewModel,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    // Header row (custom header for the card)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.wrapContentSize()
    ) {
        // Header text
        Text(
            text = headerName,
            modifier = Modifier,
            style = contentText15spBold
        )

        // Takes the Row's leftover width so the edit icon and label sit after the header text.
        Spacer(Modifier.weight(1f))

        // Edit button
        if (!viewModel.isONDFlow()) {
            // The icon and the label below both open the Address edit flow.
            Image(
                painter = painterResource(id = R.drawable.ic_ob_edit_blue),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The flag is checked again when the click happens, because the lambda
                        // runs after composition and the flow may have changed since.
                        if (!viewModel.isONDFlow()) {
                            selectedEditFlow(OBBlockName.Address)
                        }
                    }
                    .padding(bottom = 2.dp)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.ob_edit),
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Same click-time check as the icon.
                        if (!viewModel.isONDFlow()) {
                            selectedEditFlow(OBBlockName.Address)
                        }
                    },
                color = trueBlue,
                style = termsConditionTextStyle.copy(fontSize = 17.sp),
            )
        }
    }

    Spacer(Modifier.height(15.dp))

    // Card for address
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = fi_white_color
        ),
    ) {
        Spacer(Modifier.height(10.dp))

        // NRI residents use the Communication entry and everyone else uses the Permanent entry.
        // The first match wins, and no match gives null.
        val selectedAddress: OBAddressInfoReview? =
            if (OBDataStore.investorResidentType == OBResidentType.Nri) {
                // NRI investors show their communication address
                address?.find { it.addressType == OBAddressType.Communication }
            } else {
                // Everyone else shows their permanent address
                address?.find { it.addressType == OBAddressType.Permanent }
            }

        // Compose the display address string if selected exists
        val addressText = selectedAddress?.let { review ->
            val candidates = listOf(
                review.addressLine1,
                if (!review.addressLine2.isNullOrBlank()) review.addressLine2 else null,
                review.city,
                review.state
            )
            // Only addressLine2 is checked for blank. Null parts are then dropped, so "12 Main
            // St", blank, "Chennai", "Tamil Nadu" gives "12 Main St, Chennai, Tamil Nadu".
            val formattedAddress = candidates.mapNotNull { it }
                .joinToString(", ") { part ->
                    part
                }
            if (!address.isNullOrEmpty()) formattedAddress else null
        } ?: "" // empty when no matching address

        // Finally render card content
        CardContent(stringResource(R.string.onboarding_address), addressText)


        Spacer(Modifier.height(10.dp))
    }

    Spacer(Modifier.height(10.dp))
}

/*
 * Renders one mandate as a bordered card of label and value rows, adding a delete link only for
 * mandates the caller marks as deletable. Nothing is stored here. The mandate fields are read on
 * each composition, the map decides whether the link appears, and a tap hands a Triple to
 * onShowDeleteCancelSheet so that the caller opens the sheet.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankMandateList
import com.elsavo.theme.mfSemiBold13sp
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.mid_grey_color

/**
 * One mandate of a bank account: reference number, type, limit, start and end dates and status.
 * A mandate whose actions allow it (mandatesWithDeleteAction, keyed by consumer code) offers a
 * delete link that opens the confirmation sheet with its consumer code.
 */
@Composable
fun MandateItem(
    mandate: BankMandateList,
    onShowDeleteCancelSheet: (Triple<BottomSheetType, String?, String?>) -> Unit,
    mandatesWithDeleteAction: Map<String, Boolean>
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, end = 4.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.pure_white_color)),
        border = BorderStroke(1.dp, mid_grey_color)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Each row is emitted only when its field is non-null, so an absent field leaves
            // neither a label nor a gap. A mandate with all six fields null and no delete entry
            // shows only the card's padding.
            mandate.consumerCode?.let { MandateDetailsData(stringResource(R.string.mandate_ref_no), it) }
            mandate.mandateType?.let { MandateDetailsData(stringResource(R.string.mandate_type), it) }
            // The amount gets a rupee sign through string interpolation, so a maxAmount that
            // prints as 5000 shows as ₹5000, with no grouping or decimals added here.
            mandate.maxAmount?.let { MandateDetailsData(stringResource(R.string.mandate_daily_limit), "₹$it") }
            mandate.startDate?.let { MandateDetailsData(stringResource(R.string.mandate_start_date), it) }
            mandate.expiresOn?.let { MandateDetailsData(stringResource(R.string.mandate_end_date), it) }
            mandate.status?.let { MandateDetailsData(stringResource(R.string.mandate_status), it) }
            // Only an entry equal to true shows the link. A missing key yields null, which hides
            // it just as false does.
            if (mandatesWithDeleteAction[mandate.consumerCode.orEmpty()] == true) {
                Text(
                    text = stringResource(R.string.delete_mandate),
                    style = mfSemiBold13sp.copy(color = mf_primary_blue),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .clickable {
                            // The Triple carries the sheet type, this mandate's consumer code and
                            // null as its third value, so the caller can choose both the sheet and
                            // the mandate it acts on.
                            onShowDeleteCancelSheet(
                                Triple(BottomSheetType.DELETE_MANDATE, mandate.consumerCode, null)
                            )
                        }
                )
            }
        }
    }
}


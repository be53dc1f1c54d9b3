package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.network.model.response.OBPanDetail
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.fi_white_color

/**
 * The header row, spacer and card are emitted with no wrapping layout, so the caller's container
 * decides how they stack.
 */
@Composable
fun LoadPanDetailCard(obPanDetail: OBPanDetail?, selectedEditFlow: (String) -> Unit) {

    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.title_pan_header),
            modifier = Modifier
                .clickable {
                    // Only the header text is clickable, and it always reports the fixed key "PAN"
                    // to the caller.
                    selectedEditFlow("PAN")
                },
            style = contentText15spBold
        )
        Spacer(modifier = Modifier.width(10.dp))
    }
    Spacer(modifier = Modifier.height(15.dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color)
    ) {
        // card content
        Spacer(modifier = Modifier.height(10.dp))
        // With no PAN detail the card still draws, holding only the two 10dp spacers, so an empty
        // 20dp-tall card appears rather than nothing.
        if (obPanDetail != null) {
            CardContent(
                stringResource(R.string.ob_pan_number),
                obPanDetail.pan.toString()
            )
            val customInvestorNameTitle =
                stringResource(R.string.ob_investor_name)
            // A missing investor name shows "-" so the row keeps its value column.
            val aadhaarFullName =
                obPanDetail.investorName?.titleCaseFirstCharIfItIsUppercase() ?: "-"
            CardContent(customInvestorNameTitle, aadhaarFullName)
        }
        Spacer(modifier = Modifier.height(10.dp))
    }

}

package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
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
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.trueBlue

// Draws the FATCA details card and its edit control.
@Composable
fun LoadFatcaCard(
    fatcaDetail: OBInvestorFatcaInfo?,
    residentType: OBResidentType,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 10.dp)
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(id = R.string.onboarding_fatca_header),
            style = contentText15spBold,
            modifier = Modifier.clickable { },
        )
        // The weighted spacer takes the leftover width, pushing the edit icon and label to the
        // right end of the header.
        Spacer(modifier = Modifier.weight(1f))
        // The icon and the label below both open the Fatca edit flow, each with its own
        // interaction source and no ripple.
        Image(
            painter = painterResource(id = R.drawable.ic_ob_edit_blue),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { selectedEditFlow(OBBlockName.Fatca) }
                .padding(bottom = 2.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(id = R.string.ob_edit),
            style = termsConditionTextStyle.copy(fontSize = 17.sp),
            color = trueBlue,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { selectedEditFlow(OBBlockName.Fatca) }
        )
    }
    Spacer(modifier = Modifier.height(15.dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = fi_white_color),
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // When fatcaDetail is null the card holds only its top and bottom spacers, with no rows.
        fatcaDetail?.apply {
            // Unanswered fields show "-" so each row keeps its place.
            CardContent(
                stringResource(id = R.string.ob_politically_exposed_person),
                politicallyExposed?.value?.titleCaseFirstCharIfItIsUppercase() ?: "-"
            )
            // The US citizenship row appears only for NRI residents. Other resident types skip it
            // even when citizenOfUSA is set.
            if (residentType == OBResidentType.Nri) {
                CardContent(
                    stringResource(id = R.string.ob_citizen_resident_of_usa),
                    citizenOfUSA?.value?.titleCaseFirstCharIfItIsUppercase() ?: "-"
                )
            }
            CardContent(
                stringResource(id = R.string.ob_tax_out_of_india),
                payingTaxOutsideIndia?.value?.titleCaseFirstCharIfItIsUppercase() ?: "-"
            )
            // A null or empty country list adds no tax residence blocks.
            fatcaTaxCountries?.forEachIndexed { index, obFatcaTaxCountryInfo ->
                val index = index + 1
                // Headings are numbered from 1, so the first country (index 0) reads as residence
                // 1.
                Text(
                    stringResource(id = R.string.ob_tax_residence_count, index),
                    style = mobileNumberTextStyle,
                    modifier = Modifier.padding(start = 5.dp)
                )
                CardContent(
                    stringResource(id = R.string.onboarding_country_of_tax_residence),
                    obFatcaTaxCountryInfo.country.titleCaseFirstCharIfItIsUppercase()
                )
                // Unlike the fields above, a missing tax reference number drops the row entirely
                // instead of showing "-".
                obFatcaTaxCountryInfo.taxReferenceNumber?.let {
                    CardContent(
                        stringResource(id = R.string.onboarding_tax_ref_no),
                        it
                    )
                }
                // The identification type is shown exactly as stored, without the title-casing
                // applied to the country.
                CardContent(
                    stringResource(id = R.string.onboarding_identification_type),
                    obFatcaTaxCountryInfo.identificationType
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
    Spacer(modifier = Modifier.height(10.dp))
}

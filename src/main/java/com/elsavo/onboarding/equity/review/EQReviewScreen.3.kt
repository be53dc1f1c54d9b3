package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.trueBlue

// KYC details card with its header row and edit controls
@Composable
fun LoadKYCCard(kycDetail : OBInvestorInfo?, selectedEditFlow: (OBBlockName) -> Unit) {
    Row(
        modifier = Modifier.padding(top = 10.dp)
            .wrapContentSize(), verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(id = R.string.onboarding_kyc_details),
            Modifier.clickable { },
            style = contentText15spBold)
        // The weighted spacer takes all remaining row width, which pushes the edit icon and label
        // to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // Each clickable keeps its own interaction source, and indication = null removes the press
        // ripple from both the icon and the label.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(id = R.drawable.ic_ob_edit_blue),
            contentDescription = null,
            modifier = Modifier
                .clickable(interactionSource = interactionSource, indication = null) {
                    // The icon and the text below start the same Kyc edit flow, so either one can
                    // be tapped.
                    selectedEditFlow(OBBlockName.Kyc)
                }
                .padding(bottom = 2.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        val interactionSource1 = remember { MutableInteractionSource() }
        Text(
            stringResource(R.string.ob_edit),
            modifier = Modifier
                .clickable(interactionSource = interactionSource1, indication = null) {
                    selectedEditFlow(OBBlockName.Kyc)
                },
            color = trueBlue,
            style = termsConditionTextStyle.copy(fontSize = 17.sp)
        )
    }
    Spacer(modifier = Modifier.height(15.dp))
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = fi_white_color
        )
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        // When kycDetail is null every row is skipped and the card holds only its two spacers.
        kycDetail?.let { mInvestorInfo ->
            mInvestorInfo.dateOfBirth?.let {mDob ->
                val mDateFormat =
                    MFUtils.getDateINddMMMYYYFormat(mDob)
                // The date-of-birth row is left out entirely when dateOfBirth is null, but shows
                // "-" when the formatter returns null for a value it could not format.
                CardContent(stringResource(R.string.onboarding_dob), mDateFormat ?: "-")
            }
            // Missing parent names show "-". Present names go through
            // titleCaseFirstCharIfItIsUppercase before display.
            CardContent(stringResource(R.string.onboarding_father_name), mInvestorInfo.fatherName?.let {
                it.titleCaseFirstCharIfItIsUppercase()
            } ?: "-")
            CardContent(stringResource(R.string.onboarding_mother_name), mInvestorInfo.motherName?.let {
                it.titleCaseFirstCharIfItIsUppercase()
            } ?: "-")
            // These rows are always shown, and each displays the field's toString() as it stands.
            CardContent(stringResource(R.string.onboarding_gender), mInvestorInfo.gender.toString())
            CardContent(stringResource(R.string.onboarding_marital_status), mInvestorInfo.maritalStatus.toString())
            CardContent(stringResource(R.string.onboarding_country_of_birth), mInvestorInfo.countryOfBirth.toString())
            CardContent(stringResource(R.string.onboarding_nationality), mInvestorInfo.nationality.toString())
            CardContent(stringResource(R.string.onboarding_occupation), mInvestorInfo.occupation.toString())
            CardContent(stringResource(R.string.onboarding_annual_income), mInvestorInfo.annualIncome.toString())
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
    Spacer(modifier = Modifier.width(10.dp))
}

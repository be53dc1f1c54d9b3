package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.onboarding.commoncomponent.IdCardContent
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewNomineeState
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mobileNumberHintTextStyle
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.trueBlue

// Nominee section of the review screen: a header with an edit action, then a card with the
// nomination preference and each nominee's details.
@Composable
fun LoadNomineeCardNew(
    nomineeList: List<ReviewNomineeState>?, nomineeOptedOut: Boolean?, selectedEditFlow: (OBBlockName) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.ob_nominee),
                style = contentText15spBold
            )
            Spacer(modifier = Modifier.weight(1f))
            // The icon and the text beside it both open the same nominee edit flow, so either can
            // be tapped.
            Image(
                painter = painterResource(R.drawable.ic_ob_edit_blue),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 2.dp)
                    .clickable { selectedEditFlow(OBBlockName.Nominee) }
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(R.string.ob_edit),
                modifier = Modifier.clickable { selectedEditFlow(OBBlockName.Nominee) },
                color = trueBlue,
                style = termsConditionTextStyle.copy(fontSize = 17.sp)
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = fi_white_color)
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(fi_milk_white_color)
                .padding(vertical = 10.dp)) {
                // The preference row appears only when the opt-out flag is known; a null flag
                // skips it rather than showing a default.
                nomineeOptedOut?.let {
                    CardContent(
                        stringResource(R.string.ob_nomination_preference),
                        getOptInOutValue(it))
                }
                // A null or empty list draws no nominee blocks. Each block starts with a divider,
                // which also separates the first nominee from the preference row.
                nomineeList?.forEachIndexed { index, nominee ->
                    Divider(thickness = 1.dp, color = Color(0xFFDFE0E1))
                    Spacer(modifier = Modifier.height(10.dp))
                    // A lone nominee is labelled plainly, while several are numbered from 1, so
                    // three nominees read "Nominee 1" to "Nominee 3".
                    var nomineeIndex = if (nomineeList.size == 1) "Nominee" else "Nominee ${index + 1}"
                    Text(
                        text = nomineeIndex,
                        style = mobileNumberHintTextStyle.copy(
                            lineHeight = 18.sp, fontWeight = FontWeight.SemiBold
                        ),
                        color = Color.Black,
                        modifier = Modifier.padding(start = 15.dp)
                    )
                    // Unlike the rows below, the relationship row has no blank check and is always
                    // drawn, even with an empty value.
                    CardContent(
                        stringResource(R.string.nominee_relationship_label),
                        nominee.nomineeRelationship.titleCaseFirstCharIfItIsUppercase()
                    )
                    // Optional fields get a row only when non-blank, so each nominee's block grows
                    // or shrinks to what was filled in.
                    if (nominee.name.isNotBlank()) {
                        // When a relationship is present the name label includes it through the
                        // format string; a blank relationship falls back to the generic name
                        // label.
                        val nomineeNameLabel = if (nominee.nomineeRelationship.isBlank()) stringResource(
                            R.string.ob_nominee_name
                        ) else stringResource(
                            R.string.ob_nominee_relationship_name_format, nominee.nomineeRelationship
                        )
                        CardContent(nomineeNameLabel, nominee.name.titleCaseFirstCharIfItIsUppercase())
                    }
                    if (nominee.sharePercentage.isNotBlank()) {
                        // The share is shown as stored with a spaced percent sign, so "25" reads
                        // "25 %".
                        CardContent(
                            stringResource(R.string.ob_nominee_share_percentage), "${nominee.sharePercentage} %"
                        )
                    }
                    if (nominee.nomineeDob.isNotBlank()) {
                        CardContent(
                            stringResource(R.string.ob_nominee_dob), nominee.nomineeDob
                        )
                    }
                    // The ID row needs both the type and the masked number, so a type without a
                    // number, or the reverse, shows nothing.
                    if (nominee.idType.isNotBlank() && nominee.idNumberMasked.isNotBlank()) {
                        IdCardContent(
                            "ID Number",
                            nominee.idType,
                            nominee.idNumberMasked
                        )
                    }
                    if (nominee.email.isNotBlank()) {
                        CardContent(stringResource(R.string.ob_email), nominee.email)
                    }
                    if (nominee.mobile.isNotBlank()) {
                        CardContent(stringResource(R.string.ob_mobile), nominee.mobile
                        )
                    }
                    if (nominee.address.isNotBlank()) {
                        CardContent(stringResource(R.string.ob_address), nominee.address
                        )
                    }
                    if (nominee.guardianName.isNotBlank()) {
                        CardContent(
                            stringResource(R.string.ob_guardian_name),
                            nominee.guardianName.titleCaseFirstCharIfItIsUppercase()
                        )
                    }

                    // The guardian relationship is shown as stored, without the title-casing
                    // applied to the names.
                    if (nominee.guardianRelationship.isNotBlank()) {
                        val value = nominee.guardianRelationship
                        CardContent(
                            stringResource(R.string.onboarding_nominee_guardian_is), value
                        )
                    }
                    if (nominee.guardianAddress.isNotBlank()) {
                        nominee.guardianAddress?.let { value ->
                            CardContent(
                                stringResource(R.string.guardian_address), value
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

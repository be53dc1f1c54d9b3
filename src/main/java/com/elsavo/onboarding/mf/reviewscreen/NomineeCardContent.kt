/*
 * Draws the nominee section of the review screen. It shows an optional nomination-preference row
 * first. Then, for each nominee, it shows a heading and one labelled row per non-blank field, with
 * a divider between nominees. Rows are drawn with CardContent, or with IdCardContent for the ID,
 * and each takes a label and a value.
 */
package com.elsavo.onboarding.mf.reviewscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.onboarding.commoncomponent.CardContent
import com.elsavo.onboarding.equity.review.getOptInOutValue
import com.elsavo.onboarding.commoncomponent.IdCardContent
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewNomineeState
import com.elsavo.theme.mobileNumberHintTextStyle

/**
 * A null nomineeOptedOut hides the preference row. A null or empty nomineeStates draws no
 * headings, rows or dividers.
 */
class NomineeCardContent(
    private val nomineeOptedOut: Boolean?,
    private val nomineeStates: List<ReviewNomineeState>?
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // getOptInOutValue turns the boolean into display text. A false value still draws the row,
        // and only null hides it.
        nomineeOptedOut?.let { outOut ->
            CardContent(
                name = stringResource(R.string.ob_nomination_preference),
                value = getOptInOutValue(outOut)
            )
        }

        // Inside the loop the list is smart-cast to non-null. With one nominee the heading is
        // plain "Nominee". With three, the headings read "Nominee 1" to "Nominee 3".
        nomineeStates?.forEachIndexed { index, nominee ->
            val nomineeText = if (nomineeStates.size == 1){
                "Nominee"
            } else {
                "Nominee ${index + 1}"
            }
            // The heading is a plain Text rather than a CardContent row, indented 15dp, in black
            // semi-bold with a fixed line height.
            Text(
                text = nomineeText,
                modifier = Modifier.padding(start = 15.dp),
                color = Color.Black,
                style = mobileNumberHintTextStyle.copy(
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp
                )
            )
            // Each field shows only when it is not blank, so empty values leave no empty rows, and
            // the rows keep this fixed order.
            if (nominee.nomineeRelationship.isNotBlank()) {
                CardContent(
                    name = stringResource(R.string.nominee_relationship_label),
                    value = nominee.nomineeRelationship.titleCaseFirstCharIfItIsUppercase()
                )
            }

            if (nominee.name.isNotBlank()) {
                // When a relationship is present, the name label is built from the format resource
                // with that relationship. The relationship then appears both in its own row and
                // inside the name label.
                val label = if (nominee.nomineeRelationship.isBlank()) {
                    stringResource(R.string.ob_nominee_name)
                } else {
                    stringResource(R.string.ob_nominee_relationship_name_format, nominee.nomineeRelationship)
                }
                CardContent(
                    name = label,
                    value = nominee.name.titleCaseFirstCharIfItIsUppercase()
                )
            }

            // The stored value has " %" appended for display, so "50" shows as "50 %".
            if (nominee.sharePercentage.isNotBlank()) {
                CardContent(
                    name = stringResource(R.string.ob_nominee_share_percentage),
                    value = nominee.sharePercentage + " %"
                )
            }

            if (nominee.nomineeDob.isNotBlank()) {
                CardContent(
                    name = stringResource(R.string.ob_nominee_dob),
                    value = nominee.nomineeDob
                )
            }

            // The ID row needs both the type and the masked number, and either one being blank
            // hides it.
            if (nominee.idType.isNotBlank() && nominee.idNumberMasked.isNotBlank()) {
                IdCardContent(
                    label = "ID Number",
                    idType = nominee.idType,
                    idNumber = nominee.idNumberMasked
                )
            }

            if (nominee.email.isNotBlank()) {
                CardContent(
                    name = stringResource(R.string.ob_email),
                    value = nominee.email
                )
            }

            if (nominee.mobile.isNotBlank()) {
                CardContent(
                    name = stringResource(R.string.ob_mobile),
                    value = nominee.mobile
                )
            }

            if (nominee.address.isNotBlank()) {
                CardContent(
                    name = stringResource(R.string.ob_address),
                    value = nominee.address
                )
            }

            if (nominee.guardianName.isNotBlank()) {
                CardContent(
                    name = stringResource(R.string.ob_guardian_name),
                    value = nominee.guardianName.titleCaseFirstCharIfItIsUppercase()
                )
            }
            // Dividers go only between nominees, so n nominees get n − 1 dividers and a single
            // nominee gets none.
            if (index != nomineeStates.lastIndex) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    thickness = 1.dp,
                    color = Color(0xFFDFE0E1)
                )
            }

        }
    }
}

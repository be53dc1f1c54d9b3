/*
 * Renders the nominee section of a review card as label and value rows inside a column. The
 * opt-out preference comes first. Then, for each nominee, it shows the name, share, birth date,
 * relationship, address and guardian details. Each row is drawn only when its field is non-null.
 * Addresses are flattened into one comma-joined line that ends with a hyphen and the pin code.
 */
package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fiadvisor.R
import com.elsavo.equity.scenes.common.titleCaseFirstCharIfItIsUppercase
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.request.ReviewNominee
import com.elsavo.onboarding.commoncomponent.CardContent

@Composable
internal fun ColumnScope.NomineeCardDetails(
    nomineeOptedOut: Boolean?,
    nominees: List<ReviewNominee>?,
) {

    // A null preference skips the row; otherwise the flag is passed to getOptInOutValue for the
    // shown text.
    nomineeOptedOut?.let {
        CardContent(
            name = stringResource(R.string.ob_nomination_preference),
            value = getOptInOutValue(it)
        )
    }

    // Labels are numbered from one, so the first nominee's name row is labelled with index 0 + 1 =
    // 1.
    nominees?.forEachIndexed { index, nominee ->
        nominee.name?.let {
            CardContent(
                name = stringResource(R.string.ob_nominee_count, (index + 1)),
                value = it.titleCaseFirstCharIfItIsUppercase()
            )
        }

        // The share is truncated, not rounded: a percentage of 33.7 becomes 33.7 as a double, then
        // 33, and shows as 33%.
        nominee.percentage?.let {
            CardContent(
                name = stringResource(R.string.ob_nominee_share_percentage),
                value = "${it.toDouble().toInt()}%"
            )
        }

        // If the date formatter returns null, the row shows a dash instead.
        nominee.dateOfBirth?.let {
            CardContent(
                name = stringResource(R.string.ob_nominee_dob),
                value = MFUtils.getDateINddMMMYYYFormat(it) ?: "-"
            )
        }

        nominee.relationship?.let {
            CardContent(
                name = stringResource(R.string.onboarding_nominee_is_my),
                value = it.titleCaseFirstCharIfItIsUppercase()
            )
        }

        // A blank second line is dropped so no empty segment sits between commas, and null parts
        // drop out too. For example, line1 A, a blank line2, city B, state C and pincode 1 give
        // "A, B, C-1". The pincode field is used before pinCode.
        nominee.address?.let { address ->
            val modifiedAddress = StringBuilder(
                listOfNotNull(
                    address.addressLine1,
                    if (!address.addressLine2.isNullOrBlank()) address.addressLine2 else null,
                    address.city,
                    address.state
                ).joinToString(", ")
            ).append("-").append(address.pincode ?: address.pinCode).toString()
            CardContent(
                name = stringResource(R.string.nominee_address),
                value = modifiedAddress,
            )
        }

        nominee.guardian?.firstName?.let {
            CardContent(
                name = stringResource(R.string.ob_guardian_name),
                value = it.titleCaseFirstCharIfItIsUppercase()
            )
        }

        // The guardian relationship is shown as given, without the title-case step applied to the
        // nominee's relationship.
        nominee.guardian?.relationship?.let {
            CardContent(
                name = stringResource(R.string.onboarding_nominee_guardian_is),
                value = it
            )
        }

        // Built the same way as the nominee address, with the same blank-line and pin code rules.
        nominee.guardian?.address?.let { address ->
            val modifiedAddress = StringBuilder(
                listOfNotNull(
                    address.addressLine1,
                    if (!address.addressLine2.isNullOrBlank()) address.addressLine2 else null,
                    address.city,
                    address.state
                ).joinToString(", ")
            ).append("-").append(address.pincode ?: address.pinCode).toString()
            CardContent(
                name = stringResource(R.string.guardian_address),
                value = modifiedAddress,
            )
        }
    }
}

/*
 * Composable that adds review-card rows for nomination details inside a Column: an opt-in/opt-out
 * row first, then a group of rows for each nominee. Each row appears only when its value is
 * non-null, so a missing field leaves no gap or placeholder.
 */
package com.elsavo.onboarding.mf.reviewscreen

import com.elsavo.onboarding.equity.review.getOptInOutValue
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
    nomineeOptedOut?.let {
        CardContent(
            stringResource(R.string.ob_nomination_preference),
            getOptInOutValue(it)
        )
    }

    // A null list adds no nominee rows. The numbering uses index + 1, so the first nominee is
    // labelled 1.
    nominees?.onEachIndexed { index, nominee ->
        nominee.name?.let { name ->
            CardContent(
                stringResource(R.string.ob_nominee_count, index + 1),
                name.titleCaseFirstCharIfItIsUppercase()
            )
        }

        // The value is converted to Double and then truncated to Int, so 33.7 is shown as 33%.
        nominee.percentage?.let { percentage ->
            CardContent(
                stringResource(R.string.ob_nominee_share_percentage),
                "${percentage.toDouble().toInt()}%"
            )
        }
        // If the formatter returns null for this date, a dash is shown instead.
        nominee.dateOfBirth?.let {
            CardContent(
                stringResource(R.string.ob_nominee_dob),
                MFUtils.getDateINddMMMYYYFormat(it) ?: "-"
            )
        }

        nominee.relationship?.let {
            CardContent(
                stringResource(R.string.onboarding_nominee_is_my),
                it.titleCaseFirstCharIfItIsUppercase()
            )
        }
        nominee.guardian?.firstName?.let {
            CardContent(
                stringResource(R.string.ob_guardian_name),
                it.titleCaseFirstCharIfItIsUppercase()
            )
        }
        // Unlike the other text rows, the guardian relationship is shown as given, without
        // title-casing.
        nominee.guardian?.relationship?.let {
            CardContent(
                stringResource(R.string.onboarding_nominee_guardian_is),
                it
            )
        }
    }
}

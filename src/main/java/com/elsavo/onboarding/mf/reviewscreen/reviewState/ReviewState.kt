/*
 * Converts either profile-review response into one ReviewState for the review screen. Both mappers
 * copy PAN, investor, FATCA, bank, address and segment data, and turn a null list into an empty
 * one and a null opt-out into false. They differ only in which nominee list they fill. The newer
 * path formats each NomineeInfo into display strings: a numbered title, a formatted date, a masked
 * Aadhaar number and comma-joined addresses.
 */
package com.elsavo.onboarding.mf.reviewscreen.reviewState

import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.response.NomineeInfo
import com.elsavo.network.model.response.OBProfileReview
import com.elsavo.network.model.response.OBProfileReviewNew

data class ReviewState(
    val reviewPrimaryState: ReviewPrimaryState = ReviewPrimaryState(),
    val showNomineeBottomSheet: Boolean = false,
    val isLoading: Boolean = false
)

fun OBProfileReview.toReviewState(): ReviewState {
    /**
     * Fills the older nominees list and leaves nomineesNew empty, so nominee data sits in only one
     * list.
     */
    return ReviewState(
        reviewPrimaryState = ReviewPrimaryState(
            obPanDetail = this.obPanDetail,
            obInvestorInfo = this.obInvestorInfo,
            obFatcaInfo = this.obFatcaInfo,
            nominees = this.nominees ?: emptyList(),
            nomineesNew = emptyList(),
            nomineeOptedOut = this.nomineeOptedOut ?: false,
            bank = this.bank,
            address = this.address ?: emptyList(),
            segmentActivation = this.segmentActivation
        )
    )
}

fun OBProfileReviewNew.toReviewState(): ReviewState {
    return ReviewState(
        reviewPrimaryState = ReviewPrimaryState(
            obPanDetail = this.obPanDetail,
            obInvestorInfo = this.obInvestorInfo,
            obFatcaInfo = this.obFatcaInfo,
            nominees = emptyList(),
            nomineesNew = this.nominees?.toReviewNomineeStateList() ?: emptyList(),
            nomineeOptedOut = this.nomineeOptedOut ?: false,
            bank = this.bank,
            address = this.address ?: emptyList(),
            segmentActivation = this.segmentActivation
        )
    )
}

fun List<NomineeInfo>.toReviewNomineeStateList(): List<ReviewNomineeState> {
    // The zero-based index gives titles that start at "Nominee 1".
    return this.mapIndexed { index, nominee ->
        nominee.toUIState(index)
    }
}

fun NomineeInfo.toUIState(index: Int): ReviewNomineeState {

    // A null date is formatted as an empty string, and if formatting returns null the raw date is
    // kept.
    val formattedDob = MFUtils.getDateINddMMMYYYFormat(this.dateOfBirth ?: "") ?: dateOfBirth

    return ReviewNomineeState(
        title = "Nominee ${index + 1}",
        nomineeRelationship = this.relationship ?: "",
        name = this.name,
        sharePercentage = this.percentage.toInt().toString(),
        nomineeDob = formattedDob ?: "",
        idType = this.identityType ?: "",
        idNumberMasked = maskIdentityNumber(this.identityType ?: "", this.identityNumber ?: ""),
        email = this.email ?: "",
        mobile = this.mobile ?: "",
        address = this.address?.let {
            // Null address parts are dropped but empty ones are kept, so with only addressLine1
            // "A" and city "B" set, the result is "A, B".
            listOfNotNull(
                it.addressLine1, it.addressLine2, it.location,
                it.city, it.state, it.country, it.pinCode
            ).joinToString(", ")
        } ?: "",
        guardianName = guardian?.firstName ?: "",
        guardianRelationship = guardian?.relationship ?: "",
        guardianAddress = this.guardian?.address?.let {
            listOfNotNull(
                it.addressLine1, it.addressLine2, it.location,
                it.city, it.state, it.country, it.pinCode
            ).joinToString(", ")
        } ?: ""
    )
}

fun maskIdentityNumber(identityType: String, identityNumber: String): String {
    // Only Aadhaar numbers of length four or more are masked, so "123456789012" becomes "XXXX XXXX
    // 9012". Any other type, or a shorter number, is returned unchanged.
    return if (identityType.equals("Aadhaar", ignoreCase = true) && identityNumber.length >= 4) {
        "XXXX XXXX ${identityNumber.takeLast(4)}"
    } else {
        identityNumber
    }
}

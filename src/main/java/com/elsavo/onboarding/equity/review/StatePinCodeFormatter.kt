/*
 * Transform applied to each address part: only a part equal to the review's state gets the pin
 * code appended.
 */
package com.elsavo.onboarding.equity.review

import com.elsavo.network.model.request.OBAddressInfoReview

/**
 * Appends the pin code to the state part of an address.
 */
internal class StatePinCodeFormatter(private val review: OBAddressInfoReview) : (String) -> CharSequence {
    override fun invoke(addressPart: String): CharSequence {
        return if (addressPart == review.state) {
            val pinCode = review.pinCode
            // For example, state X with pin code 5 gives "X - 5", while a null pin code leaves the
            // part unchanged.
            if (pinCode != null) {
                "$addressPart - $pinCode"
            } else {
                addressPart
            }
        } else {
            addressPart
        }
    }
}

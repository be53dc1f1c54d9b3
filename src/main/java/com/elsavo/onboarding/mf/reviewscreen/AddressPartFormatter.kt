/*
 * Appends " - " and the review's pin code to the address part that equals the review's state, and
 * leaves every other part unchanged.
 */
package com.elsavo.onboarding.mf.reviewscreen

import com.elsavo.network.model.request.OBAddressInfoReview

class AddressPartFormatter(
    private val review: OBAddressInfoReview
) : (String) -> CharSequence {
    override fun invoke(addressPart: String): CharSequence =
        addressPart + when (addressPart) {
            // A null pin code yields null here, and orEmpty then adds nothing.
            review.state -> review.pinCode?.let { " - $it" }
            else -> ""
        }.orEmpty()
}

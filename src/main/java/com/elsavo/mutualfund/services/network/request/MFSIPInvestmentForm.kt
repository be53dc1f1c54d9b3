/*
 * Bundles SIP schemes into one request and, at construction, sums each scheme's regular, alert,
 * flexi and stepup amounts into a total that only this class can set.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MFSIPInvestmentForm(
    var schemes: List<MFSIPInvestmentScheme>
) : Parcelable {
    @SerializedName("totalAmount")
    var totalAmount: Double = 0.0
        private set

    val investmentType = "sip"

    /**
     * This also runs when the object is rebuilt from a Parcel, because only constructor properties
     * are parcelled.
     */
    init {
        updateTotalAmount()
    }

    // Recomputes the total from every SIP type present on each scheme.
    private fun updateTotalAmount() {
        // Example: regular 1000 and stepup 500 on one scheme and flexi 250 on another give 1750,
        // and absent types add nothing.
        var total = 0.0
        for (scheme in schemes) {
            scheme.regular?.let { total += it.amount }
            scheme.alert?.let { total += it.amount }
            scheme.flexi?.let { total += it.amount }
            scheme.stepup?.let { total += it.amount }
        }
        totalAmount = total
    }
}

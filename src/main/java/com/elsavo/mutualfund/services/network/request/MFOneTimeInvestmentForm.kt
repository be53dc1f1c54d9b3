/*
 * Holds a one-time investment form as a list of schemes plus a serialized total that equals the
 * sum of their amounts. The total is recomputed in init, addOTIScheme and deleteOTIScheme, so it
 * stays in step only when the list is changed through those paths.
 */
package com.elsavo.mutualfund.services.network.request

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MFOneTimeInvestmentForm(
    var schemes: MutableList<MFOneTimeInvestmentScheme>
) {

    @SerialName("totalAmount")
    @SerializedName("totalAmount")
    private var _totalAmount: Double = 0.0

    val investmentType: String = "oti"

    init {
        // The total is always derived from the schemes, also after deserialization
        updateTotalAmount()
    }

    private fun updateTotalAmount() {
        _totalAmount = schemes.sumOf { it.amount }
    }

    fun addOTIScheme(scheme: MFOneTimeInvestmentScheme) {
        schemes.add(scheme)
        updateTotalAmount()
    }

    fun deleteOTIScheme(scheme: MFOneTimeInvestmentScheme) {
        // indexOf finds the first equal scheme, so only one duplicate is removed; a scheme not in
        // the list gives -1, and removeAt then throws.
        val currentIndex = schemes.indexOf(scheme)
        schemes.removeAt(currentIndex)
        updateTotalAmount()
    }

    val totalAmount: Double
        get() = _totalAmount
}

/*
 * Request body for an STP investment that holds the scheme list and a total amount derived from
 * those schemes once, at construction; adding or removing schemes later leaves the total
 * unchanged.
 */
package com.elsavo.mutualfund.services.network.request

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MFSTPInvestmentForm(
    var schemes: MutableList<MFSTPInvestmentScheme>,
    @SerialName("totalAmount")
    @SerializedName("totalAmount")
    private var _totalAmount: Int = 0,
    val investmentType: String = "stp",
    var paymentId: String? = null,
) {

    init {
        updateTotalAmount()
    }

    fun getTotalAmount(): Int {
        return _totalAmount
    }

    private fun updateTotalAmount() {
        schemes.forEach { stp ->
            stp.powerstp?.let {
                // Each scheme with a powerstp overwrites the total, so the last one decides; e.g.
                // additional 0.0 and target 5000.9 gives 5000, because toInt truncates.
                _totalAmount =
                    if (it.additionalInvestmentAmount == 0.0) it.targetAmount
                        .toInt() else it.additionalInvestmentAmount.toInt()
            }
        }
    }

    fun addScheme(stpScheme: MFSTPInvestmentScheme) {
        schemes.add(stpScheme)
    }

    fun deleteScheme(stpScheme: MFSTPInvestmentScheme) {
        // Removes every entry equal to the argument, duplicates included.
        schemes.removeAll { it == stpScheme }
    }
}

/*
 * Holds one investment holding as received from the network, and can be both decoded by
 * kotlinx.serialization and passed between Android components as a Parcelable, with a derived
 * invested amount computed on construction.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import android.os.Parcelable
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggOthersType
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggOthersTypeKotlinXSerializer
import java.math.BigDecimal
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes; each actions element goes
 * through the custom serializer.
 */
@Serializable
@Parcelize
data class InvestmentDetail(
    val investmentName: String? = null,
    val units: String? = null,
    val unitsFormatted: String? = null,
    val totalValueFormatted: String? = null,
    val currentValue: Double? = null,
    val investedValuePerUnit: String? = null,
    val investedValuePerUnitFormatted: String? = null,
    val dateOfInvestment: String? = null,
    val totalValue: String? = null,
    val productId: String? = null,
    val id: Int? = 0,
    val actions: List<@Serializable(with = AccountAggOthersTypeKotlinXSerializer::class) AccountAggOthersType>? = emptyList()
): Parcelable {
    // Units times the per-unit invested value; not parceled, so it is recomputed when read back.
    @IgnoredOnParcel
    val investedAmount: String? = investedValuePerUnit?.let { invested ->
        val decimal = BigDecimal(invested)
        // Null when either string is null; non-numeric text throws at construction. Example: units
        // "2.5" times "10.00" gives "25.000", since BigDecimal adds the scales.
        units?.let {
            BigDecimal(it).multiply(decimal)
        }?.toString()
    }
}

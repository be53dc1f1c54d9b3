/*
 * Carries one exchange's current value, change and change percentage, plus status and date text,
 * decoded from JSON by kotlinx.serialization.
 */
package com.elsavo.dashboard.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName maps a capitalised, underscored JSON key to a property. Every property defaults
 * to null, so a missing key decodes to null rather than failing. Active and both dates stay raw
 * strings.
 */
@Serializable
data class FIStockTickerData(
    @SerialName("Exchange")
    val exchange: String? = null,
    @SerialName("Current_Value")
    val currentValue: Double? = null,
    @SerialName("Change_Value")
    val changeValue: Double? = null,
    @SerialName("Change_Percentage")
    val changePercentage: Double? = null,
    @SerialName("Active")
    val active: String? = null,
    @SerialName("Remarks")
    val remarks: String? = null,
    @SerialName("Created_Date")
    val createdDate: String? = null,
    @SerialName("Modified_Date")
    val modifiedDate: String? = null
)

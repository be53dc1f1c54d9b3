/*
 * Describes one bank account that Gson maps from JSON by the listed keys; each string defaults to
 * empty when the constructor omits it.
 */
package com.elsavo.equity.scenes.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class EquityBank(
    @SerializedName("accOperatingMode")
    val accOperatingMode: String = "",
    @SerializedName("accOperatingModeDesc")
    val accOperatingModeDesc: String = "",
    @SerializedName("accountNumber")
    val accountNumber: String = "",
    @SerializedName("bankAccountType")
    val bankAccountType: String = "",
    @SerializedName("bankAccountTypeDesc")
    val bankAccountTypeDesc: String = "",
    @SerializedName("bankAcountHolderName")
    val bankAcountHolderName: String = "",
    @SerializedName("BankCategory")
    val BankCategory: String = "",
    @SerializedName("bankCity")
    val bankCity: String = "",
    @SerializedName("bankId")
    val bankId: Int
)

/*
 * Models the actions as a sealed set of Parcelable singleton objects, each carrying the wire
 * string it is written as. The companion's invoke turns a wire string back into one of the
 * objects, and both the Gson adapters and the kotlinx serializer go through it.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFPowerSTPActionTypeKotlinXSerializer::class)
sealed class MFPowerSTPActionType(val value: String): Parcelable {

    @Parcelize
    object ChangeMonthlyAmount: MFPowerSTPActionType(CHANGE_MONTHLY_AMOUNT)

    @Parcelize
    object ChangeTotalAmount: MFPowerSTPActionType(CHANGE_TOTAL_AMOUNT)

    @Parcelize
    object Cancel: MFPowerSTPActionType(CANCEL)

    @Parcelize
    object ChangeScheme: MFPowerSTPActionType(CHANGE_SCHEME)

    companion object {
        const val CHANGE_MONTHLY_AMOUNT = "change_monthly_amount"
        const val CHANGE_TOTAL_AMOUNT = "change_total_amount"
        const val CANCEL = "cancel"
        const val CHANGE_SCHEME = "change_scheme"

        // Unknown values fall back to ChangeScheme.
        operator fun invoke(value: String): MFPowerSTPActionType = when (value) {
            // Matching is exact and case-sensitive, so "CANCEL" resolves to ChangeScheme, and
            // writing that result out again gives "change_scheme" rather than the input.
            CHANGE_MONTHLY_AMOUNT -> ChangeMonthlyAmount
            CHANGE_TOTAL_AMOUNT -> ChangeTotalAmount
            CANCEL -> Cancel
            else -> ChangeScheme
        }
    }
}

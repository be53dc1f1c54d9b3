/*
 * Describes a request to edit an existing STP: three required identifiers plus optional change
 * fields and an OTP reference. Two enum fields use custom kotlinx serializers, and the remaining
 * fields use default serialization. For Android, the class has a hand-written Parcelable layout,
 * so writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDay
import com.elsavo.mutualfund.services.model.enumeration.MFDayKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization uses property names as keys, so the mixed snake_case and camelCase names
 * are the serialized names, and renaming a property changes its key.
 */
@Serializable
data class MFEditCurrentSTPRequest(
    val holdingProfileId: String,
    val stpId: String,
    val schemeCode: String,
    val change_amount: Double? = null,
    val change_initial_amount: Double? = null,
    val change_scheme: String? = null,
    val change_date: Int? = null,
    val change_installments: Int? = null,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val change_dividend_option: MFDividendOption? = null,
    @Serializable(with = MFDayKotlinXSerializer::class)
    val change_day: MFDay? = null,
    val otpReferenceId: String? = null,
    var changeStartDate: String? = null,
    var changeEndDate: String? = null,
): Parcelable
{
    // Nullable numbers are stored as a presence flag (0/1) followed by the value.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(MFEditCurrentSTPRequest::class.java.classLoader),
        parcel.readParcelable(MFEditCurrentSTPRequest::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // The write order must match the Parcel constructor's read order, so a new or moved field
    // needs the same change in both.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(holdingProfileId)
        parcel.writeString(stpId)
        parcel.writeString(schemeCode)
        // Each nullable number is written as a presence flag followed by its value; for example,
        // 2500.0 writes 1 and then 2500.0, while null writes only 0.
        val changeAmount = change_amount
        if (changeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(changeAmount)
        }
        val changeInitialAmount = change_initial_amount
        if (changeInitialAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(changeInitialAmount)
        }
        parcel.writeString(change_scheme)
        // For example, a change_date of 5 writes 1 and then 5.
        val changeDate = change_date
        if (changeDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(changeDate)
        }
        val changeInstallments = change_installments
        if (changeInstallments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(changeInstallments)
        }
        // The constructor reads both enum values back using this class's class loader.
        parcel.writeParcelable(change_dividend_option, flags)
        parcel.writeParcelable(change_day, flags)
        parcel.writeString(otpReferenceId)
        // Because changeStartDate and changeEndDate are var, values assigned after construction
        // are written too.
        parcel.writeString(changeStartDate)
        parcel.writeString(changeEndDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MFEditCurrentSTPRequest> {

            override fun createFromParcel(parcel: Parcel): MFEditCurrentSTPRequest {
                return MFEditCurrentSTPRequest(parcel)
            }

            override fun newArray(size: Int): Array<MFEditCurrentSTPRequest?> {
                return arrayOfNulls(size)
            }
        }

    }
}

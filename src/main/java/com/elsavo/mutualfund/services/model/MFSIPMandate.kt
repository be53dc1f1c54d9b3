/*
 * Holds a mutual fund SIP mandate record that can be serialized with kotlinx.serialization and
 * also passed between Android components as a Parcelable. The type and limitUnit fields use their
 * own serializers. writeToParcel and CREATOR must handle fields in the same order, because a
 * Parcel stores values in sequence without field names.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class MFSIPMandate(
    val bankName: String?,
    val bankAccountNumber: String?,
    val consumerCode: String?,
    val referenceId: String?,
    val limit: Int?,
    val expiresOn: String?,
    val status: String?,
    @Serializable(with = MFSIPMandateTypeKotlinXSerializer::class)
    val type: MFSIPMandateType?,
    @Serializable(with = MFLimitUnitKotlinXSerializer::class)
    val limitUnit: MFLimitUnit?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Nullable strings go through writeString directly, while the Int limit needs the explicit
     * presence flag below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(bankAccountNumber)
        parcel.writeString(consumerCode)
        parcel.writeString(referenceId)
        // Presence flag, followed by the value when it is set
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        parcel.writeString(expiresOn)
        parcel.writeString(status)
        parcel.writeParcelable(type, flags)
        parcel.writeParcelable(limitUnit, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MFSIPMandate> {
            // Reads mirror writeToParcel in order. For limit, a leading 0 yields null without
            // reading another int. A leading 1 followed by 500 gives 500.
            override fun createFromParcel(parcel: Parcel,) = MFSIPMandate(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(MFSIPMandate::class.java.classLoader),
                parcel.readParcelable(MFSIPMandate::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<MFSIPMandate>(size)
        }
    }
}

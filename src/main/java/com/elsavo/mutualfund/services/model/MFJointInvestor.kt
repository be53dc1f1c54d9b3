/*
 * Holds one joint holder of a mutual fund holding, decoded by kotlinx.serialization and passed
 * between Android components as a Parcelable. The private Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any field change must touch both. Nullable
 * values are written as an int presence marker followed by the value.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFJointInvestorType
import com.elsavo.mutualfund.services.model.enumeration.MFJointInvestorTypeKotlinXSerializer
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class MFJointInvestor(
    val investorId: String,
    val holdingProfileId: String,
    val investorName: String,
    @Serializable(with = MFJointInvestorTypeKotlinXSerializer::class) val type: MFJointInvestorType? = null,
    val minor: Boolean = false,
    val poa: Boolean? = false,
    val guardian: MFInvestorAccount? = null
) : Parcelable {

    /**
     * The strings use !! because they are always written from non-null properties. For poa, a
     * marker of 0 gives null; otherwise a second int gives the value, so ints 1, 0 give false.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(MFJointInvestor::class.java.classLoader),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true,
        if (parcel.readInt() != 0) parcelableCreator<MFInvestorAccount>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(investorId)
            writeString(holdingProfileId)
            writeString(investorName)
            writeParcelable(type, flags)
            writeInt(if (minor) 1 else 0)
            if (poa == null) writeInt(0)
            else {
                // presence marker followed by the boolean value
                writeInt(1)
                writeInt(if (poa) 1 else 0)
            }

            // The guardian's fields are written inline after a 1 marker rather than through
            // writeParcelable, so the constructor decodes them directly with MFInvestorAccount's
            // creator.
            guardian?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFJointInvestor> = object : Parcelable.Creator<MFJointInvestor> {

            override fun createFromParcel(parcel: Parcel): MFJointInvestor {
                return MFJointInvestor(parcel)
            }

            override fun newArray(size: Int): Array<MFJointInvestor?> {
                return arrayOfNulls(size)
            }

        }
    }

}

/*
 * Holds a flexible SIP request: tenure, base and maximum amounts, frequency, consumer code,
 * optional expiry and optional flexi amount. It is serializable with kotlinx, with frequency using
 * a custom serializer, and it is also parcelable by hand. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, or later reads will land on
 * the wrong bytes.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequencyKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MFFlexiSIP(
    var tenure: Int,
    var amount: Double,
    var maximumAmount: Double,
    @Serializable(with = MFSIPFrequencyKotlinXSerializer::class)
    val frequency: MFSIPFrequency,
    var consumerCode: String,
    var expiresOn: String? = null,
    val flexiAmount: Double? = 0.00,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tenure)
        parcel.writeDouble(amount)
        parcel.writeDouble(maximumAmount)
        parcel.writeParcelable(frequency,flags)
        parcel.writeString(consumerCode)
        parcel.writeString(expiresOn)
        // An int flag goes before the nullable amount: 0 for null with no double after it, or 1
        // then the double. For example, 250.0 is written as 1 followed by 250.0.
        if(flexiAmount == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeDouble(flexiAmount)
        }
    }

    class Creator : Parcelable.Creator<MFFlexiSIP> {
        override fun createFromParcel(parcel: Parcel): MFFlexiSIP {
            // Reads the fields in exactly the order they were written. The non-null assertions
            // throw if frequency or consumerCode was written as null.
            return MFFlexiSIP(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readParcelable(MFFlexiSIP::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MFFlexiSIP?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFFlexiSIP> = Creator()
    }
}

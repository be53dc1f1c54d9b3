/*
 * Holds one scheme entry of a SIP investment request. Kotlinx serialization handles JSON, with a
 * custom serializer for the SIP type. The Parcel form is written by hand in writeToParcel and read
 * back by the Creator behind CREATOR, which must read the fields in the same order they are
 * written.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPTypeKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MFSIPInvestmentSchemeShort(
    var schemeCode: String = "",

    var option: String? = null,

    @Serializable(with = MFSIPTypeKotlinXSerializer::class)
    var sipType: MFSIPType,

    var otpReferenceId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(schemeCode)
            writeString(option)
            // writeParcelable stores the class name ahead of the object's data, which is why the
            // Creator passes a class loader to readParcelable.
            writeParcelable(sipType, flags)
            writeString(otpReferenceId)
        }
    }

    class Creator : Parcelable.Creator<MFSIPInvestmentSchemeShort> {
        override fun createFromParcel(parcel: Parcel): MFSIPInvestmentSchemeShort {
            // Reads fields in the exact write order: schemeCode, option, sipType, otpReferenceId.
            // The !! on schemeCode and sipType throws if the parcel holds null there, while option
            // and otpReferenceId may come back null.
            return MFSIPInvestmentSchemeShort(
                schemeCode = parcel::readString.let { reader -> reader() }!!,
                option = parcel::readString.let { reader -> reader() },
                sipType = parcel.readParcelable<MFSIPType>(
                    MFSIPInvestmentSchemeShort::class.java.getClassLoader()
                )!!,
                otpReferenceId = parcel::readString.let { reader -> reader() })
        }

        override fun newArray(size: Int): Array<MFSIPInvestmentSchemeShort?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFSIPInvestmentSchemeShort> = Creator()
    }
}

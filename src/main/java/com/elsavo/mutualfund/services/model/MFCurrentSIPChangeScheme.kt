/*
 * Carries a request to move an existing SIP from one scheme code to a new one, serializable
 * through kotlinx and parcelable through hand-written code. writeToParcel writes the seven fields
 * in a fixed order. Creator.createFromParcel reads them back in that same order. The companion
 * exposes CREATOR so Android can rebuild instances from a Parcel.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import kotlinx.serialization.Serializable

@Serializable
data class MFCurrentSIPChangeScheme (
    var schemeCode: String,
    var newSchemeCode:String,
    var option: MFSchemeOption,
    var dividendOption: MFDividendOption?,
    var folio: String?,
    var schemeName: String? = null,
    var amcCode: String? = null,

) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel; swapping two writeString
     * calls would silently swap those fields on the other side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(schemeCode)
        out.writeString(newSchemeCode)
        out.writeParcelable(option, flags)
        out.writeParcelable(dividendOption, flags)
        out.writeString(folio)
        out.writeString(schemeName)
        out.writeString(amcCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MFCurrentSIPChangeScheme> {
        override fun createFromParcel(parcel: Parcel): MFCurrentSIPChangeScheme {
            // schemeCode, newSchemeCode and option are force-unwrapped, so a parcel holding null
            // in any of those slots throws NullPointerException here.
            return MFCurrentSIPChangeScheme(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<MFSchemeOption>(MFCurrentSIPChangeScheme::class.java.classLoader)!!,
                parcel.readParcelable(MFCurrentSIPChangeScheme::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                 parcel.readString(),
            )
        }
        override fun newArray(size: Int): Array<MFCurrentSIPChangeScheme?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFCurrentSIPChangeScheme> = Creator()
    }
}

/*
 * Carries one SIP investment scheme request both as a kotlinx-serialization model and as an
 * Android Parcelable. JSON encoding uses the @Serializable annotations, with custom serializers
 * for the three enum fields, while writeToParcel and Creator.createFromParcel hand-code the parcel
 * layout. These two methods share one implicit contract: each value must be read in exactly the
 * order it was written. Adding, removing or reordering a constructor parameter therefore needs
 * matching edits in writeToParcel and in the positional argument list of createFromParcel.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Parameters with a default value may be absent from decoded JSON; those without one, such as
 * schemeCode, sipDate and goalId, must be present.
 */
@Serializable
data class MFSIPInvestmentScheme constructor(
        var id: String,
        var payment: Boolean,
        var otpReferenceId: String? = null,
        var folioGroupId: String? = null,
        var schemeName: String? = null,
        var amcCode: String? = null,
        var schemeCode: String,
        var sipDate: Int,
        var folio: String,
        var bankId: String,
        @Serializable(with = MFDividendOptionKotlinXSerializer::class)
        var dividendOption: MFDividendOption? = null,
        @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
        var option: MFSchemeOption,
        @Serializable(with = MFSIPTypeKotlinXSerializer::class)
        var sipType: MFSIPType,
        var regular: MFRegularSIP? = null,
        var flexi: MFFlexiSIP? = null,
        var stepup: MFStepupSIP? = null,
        var alert: MFAlertSIP? = null,
        var goalId: Int,
        var goalType: String,
        val source: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero int as true.
        parcel.writeInt(if (payment) 1 else 0)
        parcel.writeString(otpReferenceId)
        parcel.writeString(folioGroupId)
        parcel.writeString(schemeName)
        parcel.writeString(amcCode)
        parcel.writeString(schemeCode)
        parcel.writeInt(sipDate)
        parcel.writeString(folio)
        parcel.writeString(bankId)
        // The three enum values go through writeParcelable, so an absent dividendOption is
        // recorded as null; the reader asserts non-null only for option and sipType.
        parcel.writeParcelable(dividendOption, flags)
        parcel.writeParcelable(option, flags)
        parcel.writeParcelable(sipType, flags)
        // Nullable nested values are written as a presence flag followed by the value
        val regular = this.regular
        // Copying the mutable property into a local lets the compiler smart-cast it; a null
        // regular writes just 0, while a present one writes 1 followed by its own fields.
        if (regular == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            regular.writeToParcel(parcel, flags)
        }
        val flexi = this.flexi
        if (flexi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flexi.writeToParcel(parcel, flags)
        }
        val stepup = this.stepup
        if (stepup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stepup.writeToParcel(parcel, flags)
        }
        val alert = this.alert
        if (alert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alert.writeToParcel(parcel, flags)
        }
        // These trailing fields follow the four nested blocks, so a reader that skipped or misread
        // a block would decode them from the wrong bytes.
        parcel.writeInt(goalId)
        parcel.writeString(goalType)
        parcel.writeString(source)
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MFSIPInvestmentScheme> {
        /**
         * The !! reads match non-null constructor parameters and throw if the parcel held null in
         * that position.
         */
        override fun createFromParcel(parcel: Parcel): MFSIPInvestmentScheme {
            // Each nested SIP is read only after its presence flag. The alert read tests != 0
            // rather than == 0 but applies the same rule. regular and alert are built through the
            // parcelize parcelableCreator, while flexi and stepup use their CREATOR fields.
            return MFSIPInvestmentScheme(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(MFSIPInvestmentScheme::class.java.classLoader),
                    parcel.readParcelable(MFSIPInvestmentScheme::class.java.classLoader)!!,
                    parcel.readParcelable(MFSIPInvestmentScheme::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else parcelableCreator<MFRegularSIP>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MFFlexiSIP.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MFStepupSIP.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcelableCreator<MFAlertSIP>().createFromParcel(parcel) else null,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size, which Parcelable array unmarshalling
         * then fills.
         */
        override fun newArray(size: Int): Array<MFSIPInvestmentScheme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFSIPInvestmentScheme> = Creator()
    }
}

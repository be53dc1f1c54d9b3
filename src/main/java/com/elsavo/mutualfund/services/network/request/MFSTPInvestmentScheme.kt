/*
 * Holds one investment request that moves money from a from-scheme to a to-scheme. Kotlinx
 * serialization can encode it, and Android can pass it between components through a Parcel.
 * writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. Adding, removing or reordering a field therefore means changing both methods
 * together. Each of the two nullable nested plans is written behind an int marker.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.MFPowerSTP
import com.elsavo.mutualfund.services.model.MFRegularSTP
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class MFSTPInvestmentScheme(
    var id: String,
    val payment: Boolean,
    val folio: String?,
    val goalId: String?,
    val goalName: String?,
    val fromSchemeCode: String,
    val toSchemeCode: String,
    val fromSchemeName: String?,
    val toSchemeName: String?,
    val monthlyAmount: Double,
    val monthlyAmountFormatted: String?,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class) val fromDividendOption: MFDividendOption?,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class) val fromOption: MFSchemeOption?,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class) val toDividendOption: MFDividendOption?,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class) val toOption: MFSchemeOption?,
    val stpDate: Int,
    val stpType: String,
    val bankId: String?,
    val regular: MFRegularSTP?,
    val powerstp: MFPowerSTP?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(id)
        // Payment is stored as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if(this.payment) 1 else 0)
        dest.writeString(this.folio)
        dest.writeString(this.goalId)
        dest.writeString(this.goalName)
        dest.writeString(fromSchemeCode)
        dest.writeString(toSchemeCode)
        dest.writeString(fromSchemeName)
        dest.writeString(toSchemeName)
        dest.writeDouble(monthlyAmount)
        dest.writeString(monthlyAmountFormatted)
        // The four enum options go through writeParcelable, which accepts null and lets
        // readParcelable return null, so each of these may be absent without its own marker.
        dest.writeParcelable(fromDividendOption, flags)
        dest.writeParcelable(fromOption, flags)
        dest.writeParcelable(toDividendOption, flags)
        dest.writeParcelable(toOption, flags)
        dest.writeInt(stpDate)
        dest.writeString(stpType)
        dest.writeString(bankId)

        // Inside apply, writeToParcel resolves to the nested plan's own method, so the plan's
        // fields follow its marker 1; apply returns the receiver, so the elvis branch writes 0
        // only when the plan is null. Example: regular null and powerstp set writes 0, then 1,
        // then powerstp's fields.
        regular?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?:  dest.writeInt(0)

        powerstp?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?:  dest.writeInt(0)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name the Android Parcelable mechanism
         * looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MFSTPInvestmentScheme> = Creator()
    }

    class Creator : Parcelable.Creator<com.elsavo.mutualfund.services.network.request.MFSTPInvestmentScheme> {
        override fun createFromParcel(parcel: Parcel): com.elsavo.mutualfund.services.network.request.MFSTPInvestmentScheme
        {
            // Reads follow the exact write order. Non-null assertions on id, both scheme codes and
            // stpType throw if a null string was stored there. Each nested plan is rebuilt only
            // when its marker is nonzero.
            return MFSTPInvestmentScheme(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readParcelable(MFSTPInvestmentScheme::class.java.classLoader),
                parcel.readParcelable(MFSTPInvestmentScheme::class.java.classLoader),
                parcel.readParcelable(MFSTPInvestmentScheme::class.java.classLoader),
                parcel.readParcelable(MFSTPInvestmentScheme::class.java.classLoader),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<MFRegularSTP>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<MFPowerSTP>().createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every element null.
         */
        override fun newArray(size: Int): Array<com.elsavo.mutualfund.services.network.request.MFSTPInvestmentScheme?> {
            return arrayOfNulls(size)
        }
    }

}

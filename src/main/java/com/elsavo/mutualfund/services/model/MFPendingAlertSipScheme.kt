/*
 * Carries one pending SIP scheme alert between layers, as a kotlinx-serializable data class that
 * can also be put in an Android Parcel by hand. The three enum fields use their own KotlinX
 * serializers for JSON, while parcelling writes them as Parcelables. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order, because a Parcel stores values
 * by position and has no names.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * amount is the only var, so it can change after construction, and equals and hashCode change with
 * it.
 */
@Serializable
data class MFPendingAlertSipScheme(
    val holdingProfileId: String,
    val consumerCode: String?,
    val tenure: Int,
    var amount: Double,
    @Serializable(with = MFSTPFrequencyKotlinXSerializer::class)
    val frequency: MFSTPFrequency,
    val startDate: String,
    val endDate: String,
    val payment: Boolean? = false,

    val schemeName: String,
    val schemeCode: String,
    val amcCode: String,
    val folio: String?,
    val units: Double,
    val goalId: String?,
    val goalName: String?,
    val sipDate: Int?,
    val referenceId: String?,
    val bankId: String?,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
    val option: MFSchemeOption?,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val dividendOption: MFDividendOption?,
) : Parcelable {
    /**
     * The writes follow the constructor order that createFromParcel reads back; adding, removing
     * or reordering a line on one side only makes every later field read the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(holdingProfileId)
        parcel.writeString(consumerCode)
        parcel.writeInt(tenure)
        parcel.writeDouble(amount)
        parcel.writeParcelable(frequency, flags)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: payment = false writes 1 then 0, true writes 1 then 1, and null writes just
            // 0.
            parcel.writeInt(if (payment) 1 else 0)
        }

        parcel.writeString(schemeName)
        parcel.writeString(schemeCode)
        parcel.writeString(amcCode)
        parcel.writeString(folio)
        parcel.writeDouble(units)
        parcel.writeString(goalId)
        parcel.writeString(goalName)
        // sipDate uses the same flag scheme, so sipDate = 5 writes 1 then 5, and null writes only
        // 0.
        if (sipDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sipDate)
        }
        parcel.writeString(referenceId)
        parcel.writeString(bankId)
        // option and dividendOption may be null; writeParcelable records null itself, so they need
        // no presence flag.
        parcel.writeParcelable(option, flags)
        parcel.writeParcelable(dividendOption, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFPendingAlertSipScheme> = Creator()
    }

    class Creator : Parcelable.Creator<MFPendingAlertSipScheme> {
        /**
         * Each String field that is non-null in the constructor is read with !!, so a parcel
         * holding null in that slot throws NullPointerException. The class loader lets the
         * Parcelable enum classes be found.
         */
        override fun createFromParcel(parcel: Parcel): MFPendingAlertSipScheme {
            return MFPendingAlertSipScheme(
                holdingProfileId = parcel.readString()!!,
                consumerCode = parcel.readString(),
                tenure = parcel.readInt(),
                amount = parcel.readDouble(),
                frequency = parcel.readParcelable<MFSTPFrequency>(MFPendingAlertSipScheme::class.java.classLoader)!!,
                startDate = parcel.readString()!!,
                endDate = parcel.readString()!!,
                payment = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

                schemeName = parcel.readString()!!,
                schemeCode = parcel.readString()!!,
                amcCode = parcel.readString()!!,
                folio = parcel.readString(),
                units = parcel.readDouble(),
                goalId = parcel.readString(),
                goalName = parcel.readString(),
                sipDate = if (parcel.readInt() != 0) parcel.readInt() else null,
                referenceId = parcel.readString(),
                bankId = parcel.readString(),
                option = parcel.readParcelable<MFSchemeOption>(MFPendingAlertSipScheme::class.java.classLoader),
                dividendOption = parcel.readParcelable<MFDividendOption>(MFPendingAlertSipScheme::class.java.classLoader),
            )
        }

        /**
         * Returns an array of nulls for Parcel code to fill when reading arrays of this type.
         */
        override fun newArray(size: Int): Array<MFPendingAlertSipScheme?> {
            return arrayOfNulls(size)
        }
    }
}

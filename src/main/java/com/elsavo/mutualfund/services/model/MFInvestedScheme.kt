/*
 * Models one mutual fund scheme held in a portfolio so it can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back positionally in
 * that same order, so the two must always change together. Nullable numbers, the nested scheme and
 * schemeSelection are each preceded by an int presence flag. The nested MFInvestSchemeOption
 * follows the same write/read pattern and is written inline by the outer class.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * scheme and schemeSelection are mutable constructor properties, so changing them also changes
 * this data class's equals and hashCode results.
 */
@Serializable
data class MFInvestedScheme(
    val holdingProfileId: String,
    val schemeCode: String,
    val schemeName: String,
    val folio: String,
    val goalId: String,
    val goalName: String,
    val units: Double,
    val unitsFormatted: String,
    val currentAmount: Double? = null,
    val currentAmountFormatted: String? = null,
    val investedAmount: Double? = null,
    val investedAmountFormatted: String? = null,
    val amount: Double? = null,
    val amountFormatted: String? = null,
    val invest: Boolean,
    val bankId: String? = null,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
    val option: MFSchemeOption? = null,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val dividendOption: MFDividendOption? = null,
    var scheme: MFScheme? = null,
    val switchOut: MFInvestAmount,
    val redemption: MFInvestSchemeOption,
    val stp: MFInvestSchemeOption,
    val swp: MFInvestSchemeOption,
    val instantRedemption: Boolean,
    val isLockIn: Boolean,
    var schemeSelection: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the nested scheme in place; the new value is what writeToParcel serializes
     * afterwards, including null, which is written as a 0 flag.
     */
    fun updateSchemeDetail(scheme: MFScheme?) {
        this.scheme = scheme
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(holdingProfileId)
        dest.writeString(schemeCode)
        dest.writeString(schemeName)
        dest.writeString(folio)
        dest.writeString(goalId)
        dest.writeString(goalName)
        dest.writeDouble(units)
        dest.writeString(unitsFormatted)
        // A nullable Double gets a presence flag before its value; for example null writes only 0,
        // while 1250.5 writes 1 and then 1250.5, and the reader checks the flag before reading a
        // double.
        if (currentAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(currentAmount)
        }

        // Nullable strings need no flag because Parcel.writeString accepts null and readString
        // returns it.
        dest.writeString(currentAmountFormatted)

        if (investedAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(investedAmount)
        }

        dest.writeString(investedAmountFormatted)

        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }

        dest.writeString(amountFormatted)

        // Booleans are stored as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (invest) 1 else 0)
        dest.writeString(bankId)
        // writeParcelable also records the object's class, which readParcelable needs, so these
        // are read with this class's classloader.
        dest.writeParcelable(option, flags)
        dest.writeParcelable(dividendOption, flags)

        if (scheme == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check. The scheme is written inline without a class name and is read back directly
            // through MFScheme.CREATOR.
            scheme!!.writeToParcel(dest, flags)
        }

        // These four non-null objects have no presence flag; the reader calls their CREATORs in
        // the same order: switchOut, redemption, stp, swp.
        switchOut.writeToParcel(dest, flags)
        redemption.writeToParcel(dest, flags)
        stp.writeToParcel(dest, flags)
        swp.writeToParcel(dest, flags)
        dest.writeInt(if (instantRedemption) 1 else 0)
        dest.writeInt(if (isLockIn) 1 else 0)

        // Presence flag first, then the boolean value as an int
        val schemeSelection = this.schemeSelection
        // A local copy allows the smart cast, and it yields three encodings: 0 for null, 1 then 1
        // for true, and 1 then 0 for false.
        if (schemeSelection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (schemeSelection) 1 else 0)
        }
    }

    @Serializable
    data class MFInvestSchemeOption(
        val enabled: Boolean,
        val amount: Double,
        val amountFormatted: String,
        val units: Double,
        val unitsFormatted: String,
        val multiples: Int,
        val minimumAmount: Double,
        val minimumUnits: Double,
        val minimumAmountFormatted: String,
        val minimumUnitsFormatted: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match the argument order in Creator.createFromParcel below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (enabled) 1 else 0)
            dest.writeDouble(amount)
            dest.writeString(amountFormatted)
            dest.writeDouble(units)
            dest.writeString(unitsFormatted)
            dest.writeInt(multiples)
            dest.writeDouble(minimumAmount)
            dest.writeDouble(minimumUnits)
            dest.writeString(minimumAmountFormatted)
            dest.writeString(minimumUnitsFormatted)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MFInvestSchemeOption> = Creator()
        }

        class Creator : Parcelable.Creator<MFInvestSchemeOption> {
            override fun createFromParcel(parcel: Parcel): MFInvestSchemeOption {
                // Each readString()!! assumes the string was written as non-null; a null in the
                // parcel would throw here.
                return MFInvestSchemeOption(
                    parcel.readInt() != 0,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<MFInvestSchemeOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFInvestedScheme> = Creator()
    }

    class Creator : Parcelable.Creator<MFInvestedScheme> {
        override fun createFromParcel(parcel: Parcel): MFInvestedScheme {
            // The arguments are positional and mirror writeToParcel exactly. Each optional value
            // consumes its flag int first, so a missing or extra read shifts every later field.
            return MFInvestedScheme(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(MFInvestedScheme::class.java.classLoader),
                parcel.readParcelable(MFInvestedScheme::class.java.classLoader),
                if (parcel.readInt() == 0) null else MFScheme.CREATOR.createFromParcel(parcel),
                MFInvestAmount.CREATOR.createFromParcel(parcel),
                MFInvestSchemeOption.CREATOR.createFromParcel(parcel),
                MFInvestSchemeOption.CREATOR.createFromParcel(parcel),
                MFInvestSchemeOption.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<MFInvestedScheme?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one target scheme's names, NAV, investment limits and returns so it can be serialized
 * with kotlinx.serialization or passed between Android components as a Parcelable. writeToParcel
 * writes every field in a fixed order and Creator.createFromParcel reads them back in that same
 * order, so the two must always change together. The optional nested MFScheme goes after a 0/1
 * presence int and is parceled by MFScheme's own methods.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class MFPowerSTPToScheme(
    val schemeName: String,
    val schemeCode: String,
    val ratings: Int,
    val currentNav: Double,
    val currentNavFormatted: String,
    val navAsOn: String,
    val category: String,
    val expenseRatio: String,
    val maximumInvestment: Double,
    val maximumInvestmentFormatted: String,
    val minimumInvestment: Double,
    val minimumInvestmentFormatted: String,
    val launchDate: String,
    val oneYearReturnsFormatted: String? = null,
    val threeYearReturnsFormatted: String? = null,
    val fiveYearReturnsFormatted: String? = null,
    val oneYearReturns: Double,
    val threeYearReturns: Double,
    val fiveYearReturns: Double,
    val amcCode: String,
    val subCategory: String,
    var scheme: MFScheme? = null
) : Parcelable {

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int = 0

    /**
     * A parcel holds no field names, so the order here must match createFromParcel exactly;
     * swapping two lines would misread values, for example reading currentNav's double bytes as
     * ratings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schemeName)                      // Write schemeName
        parcel.writeString(schemeCode)
        parcel.writeInt(ratings)
        parcel.writeDouble(currentNav)
        parcel.writeString(currentNavFormatted)
        parcel.writeString(navAsOn)
        parcel.writeString(category)
        parcel.writeString(expenseRatio)
        parcel.writeDouble(maximumInvestment)
        parcel.writeString(maximumInvestmentFormatted)
        parcel.writeDouble(minimumInvestment)
        parcel.writeString(minimumInvestmentFormatted)
        parcel.writeString(launchDate)
        // These three are nullable; writeString stores the null, and the reader keeps them as
        // nullable without unwrapping.
        parcel.writeString(oneYearReturnsFormatted)         // Write oneYearReturnsFormatted
        parcel.writeString(threeYearReturnsFormatted)       // Write threeYearReturnsFormatted
        parcel.writeString(fiveYearReturnsFormatted)        // Write fiveYearReturnsFormatted
        parcel.writeDouble(oneYearReturns)
        parcel.writeDouble(threeYearReturns)
        parcel.writeDouble(fiveYearReturns)
        parcel.writeString(amcCode)
        parcel.writeString(subCategory)
        // Presence flag for the optional scheme, followed by its contents
        if (scheme == null) {
            // The reader treats only 0 as absent, so any other value here would make it try to
            // read a scheme.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields are written inline in this same parcel, so MFScheme.CREATOR must
            // read exactly what this writes, or later reads would shift.
            scheme!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFPowerSTPToScheme> = Creator()
    }

    class Creator : Parcelable.Creator<MFPowerSTPToScheme> {
        /**
         * Each non-null String is unwrapped with !!, so a parcel holding null in one of those
         * positions throws NullPointerException instead of building a partial object.
         */
        override fun createFromParcel(parcel: Parcel): MFPowerSTPToScheme {
            return MFPowerSTPToScheme(
                schemeName = parcel.readString()!!,      // Read schemeName
                schemeCode = parcel.readString()!!,
                ratings = parcel.readInt(),
                currentNav = parcel.readDouble(),
                currentNavFormatted = parcel.readString()!!,
                navAsOn = parcel.readString()!!,
                category = parcel.readString()!!,
                expenseRatio = parcel.readString()!!,
                maximumInvestment = parcel.readDouble(),
                maximumInvestmentFormatted = parcel.readString()!!,
                minimumInvestment = parcel.readDouble(),
                minimumInvestmentFormatted = parcel.readString()!!,
                launchDate = parcel.readString()!!,
                oneYearReturnsFormatted = parcel.readString(),     // Read oneYearReturnsFormatted
                threeYearReturnsFormatted = parcel.readString(),   // Read threeYearReturnsFormatted
                fiveYearReturnsFormatted = parcel.readString(),    // Read fiveYearReturnsFormatted
                oneYearReturns = parcel.readDouble(),
                threeYearReturns = parcel.readDouble(),
                fiveYearReturns = parcel.readDouble(),
                amcCode = parcel.readString()!!,
                subCategory = parcel.readString()!!,
                scheme = if (parcel.readInt() == 0) null else MFScheme.CREATOR.createFromParcel(parcel)  // Read scheme
            )
        }

        /**
         * Returns an array of nulls sized for the framework to fill.
         */
        override fun newArray(size: Int): Array<MFPowerSTPToScheme?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the data of a single scheme record and lets it move two ways: through
 * kotlinx.serialization, where enum-typed fields use the imported custom serializers, and across
 * Android component or process boundaries as a Parcel. The Parcel path pairs writeToParcel with
 * the secondary constructor, which must read every field in exactly the order and encoding it was
 * written, and CREATOR is the entry point the framework calls to run that constructor. Nullable
 * numbers and nullable lists carry a leading 0/1 presence flag, and lists carry a leading size.
 * Nested objects are written either with writeParcelable or inline with their own writeToParcel,
 * and each is mirrored by the matching read call.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDay
import com.elsavo.mutualfund.services.model.enumeration.MFDayKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeTypeTypeKotlinXSerializer
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.parcelableCreator

/**
 * Fields with defaults, such as source, sipDates or stp, let kotlinx.serialization decode input
 * that omits them, while fields without a default must be present. Only isExpanded is a var, so it
 * is the one value that can change after construction, and it is still written to the Parcel.
 */
@Serializable
data class MFScheme(
    val name: String,
    val schemeCode: String,
    val category: String,
    val subCategory: String,
    val amc: String,
    val source: String = "",
    val amcCode: String,
    val amount: String? = null,
    val rating: Double,
    val nav: Double? = null,
    val navFormatted: String? = null,
    val navAsOn: String? = null,
    val investorId: String? = null,
    val expenseRation: String? = null,
    val maximumInvestment: Double = 0.0,
    val maximumInvestmentFormatted: String? = null,
    val minimumInvestment: Double,
    val minimumInvestmentFormatted: String,
    val multiplesOfInvestment: Double,
    val multiplesOfInvestmentFormatted: String,
    val additionalInvestmentMinimum: Double,
    val additionalInvestmentMultiples: Double,
    val additionalInvestmentMinimumFormatted: String,
    val rated: Boolean,
    val sip: Boolean,
    val oti: Boolean,
    val sipMinimumInvestment: Double,
    val sipMinimumInvestmentFormatted: String,
    val alertSipMinimumInvestment: Double,
    val alertSipMinimumInvestmentFormatted: String,
    val sipMultiplesOfInvestment: Double,
    val sipMultiplesOfInvestmentFormatted: String,
    val oneYearReturns: Double,
    val threeYearReturns: Double,
    val fiveYearReturns: Double,
    val risk: String,
    val watchlist: Boolean,
    val exitLoad: String,
    val benchmark: String,
    val fundType: String? = null,
    val dividendOptions: List<@Serializable(with = MFDividendOptionKotlinXSerializer::class) MFDividendOption>? = null,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
    val option: MFSchemeOption? = null,
    val ineligibleCountries: String? = null,
    val closeDate: String? = null,
    val maturityDate: String? = null,
    val tenure: String? = null,
    @Serializable(with = MFSchemeTypeTypeKotlinXSerializer::class)
    val schemeType: MFSchemeType? = null,
    val id: String? = "",
    val sipDates: List<Int> = emptyList(),
    val stpDates: List<Int> = emptyList(),
    val stp: Boolean = false,
    val swpDates: List<Int> = emptyList(),
    val systematicDays: List<@Serializable(with = MFDayKotlinXSerializer::class) MFDay> = emptyList(),
    val minimumSipTenure: Int,
    val minimumSipTenureUnit: String,
    val stpFrequencies: STPFrequencies? = null,
    val swpFrequencies: List<SWPFrequencies> = emptyList(),
    val minSwitchOutAmount: Double? = null,
    val minSwitchOutAmountFormatted: String? = null,
    val minSwitchOutMultiplesAmount: Double? = null,
    val minimumRedemptionAmount: Double,
    val multiplesOfRedemption: Double,
    var isExpanded: Boolean = false,
    val sipTypes: List<@Serializable(with = MFSIPTypeKotlinXSerializer::class) MFSIPType> = emptyList()
) : Parcelable {
    // Rebuilds an instance from a Parcel filled by writeToParcel, passing values positionally to
    // the primary constructor. Argument order here must match both the property order above and
    // the write order below, so adding or moving a field means changing all three. A
    // readString()!! throws NullPointerException if that slot holds a null string.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble()!!,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble()!!,
        parcel.readString(),
        parcel.readDouble()!!,
        parcel.readString()!!,
        parcel.readDouble()!!,
        parcel.readString()!!,
        parcel.readDouble()!!,
        parcel.readDouble()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readDouble()!!,
        parcel.readString()!!,
        parcel.readDouble()!!,
        parcel.readString()!!,
        parcel.readDouble()!!,
        parcel.readString()!!,
        parcel.readDouble()!!,
        parcel.readDouble()!!,
        parcel.readDouble()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0)
            null
        else
            List(parcel.readInt()) {
                // Runs only after the presence flag was 1 and the size was read. Each element is
                // resolved with MFScheme's class loader, and !! rejects a null element.
                parcel.readParcelable<MFDividendOption>(MFScheme::class.java.classLoader)!!
            },
        parcel.readParcelable<MFSchemeOption>(MFScheme::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<MFSchemeType>(MFScheme::class.java.classLoader),
        parcel.readString(),
        List(parcel.readInt()) {
            // Each int list is read as a size followed by that many ints. For example, a stored
            // size of 2 followed by 1 and 15 yields [1, 15].
            parcel.readInt()
        },
        List(parcel.readInt()) {
            parcel.readInt()
        },
        parcel.readInt() != 0,
        List(parcel.readInt()) {
            // swpDates is read after the stp flag because writeToParcel places stp between
            // stpDates and swpDates.
            parcel.readInt()
        },
        List(parcel.readInt()) {
            // systematicDays elements were written with writeParcelable, which also records the
            // class name, so they must be read back with readParcelable rather than a creator.
            parcel.readParcelable<MFDay>(MFScheme::class.java.classLoader)!!
        },
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcelableCreator<STPFrequencies>().createFromParcel(parcel),
        List(parcel.readInt()) {
            // SWPFrequencies entries were written inline by their own writeToParcel with no class
            // header, so they are rebuilt directly through the parcelize creator. Using
            // readParcelable here would misread the stream.
            parcelableCreator<SWPFrequencies>().createFromParcel(parcel)!!
        },
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readDouble()!!,
        parcel.readDouble()!!,
        parcel.readInt() != 0,
        List(parcel.readInt()) {
            // sipTypes is read last, matching the final loop in writeToParcel.
            parcel.readParcelable<MFSIPType>(MFScheme::class.java.classLoader)!!
        }
    ) {

    }

    // Returns 0, reporting no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    // Writes every property in constructor order. The Parcel stores no field names, so the layout
    // is defined only by this sequence and the matching reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.schemeCode)
        parcel.writeString(this.category)
        parcel.writeString(this.subCategory)
        parcel.writeString(this.amc)
        parcel.writeString(this.source)
        parcel.writeString(this.amcCode)
        // writeString accepts null, so nullable strings such as amount need no presence flag,
        // unlike nullable doubles.
        parcel.writeString(this.amount)
        parcel.writeDouble(this.rating)

        // A nullable Double gets a flag first. A nav of 12.5 writes 1 then 12.5, while null writes
        // only 0, and the reader skips readDouble when it sees 0.
        if (this.nav == null) { parcel.writeInt(0) }
        else {
            parcel.writeInt(1)
            parcel.writeDouble(this.nav)
        }

        parcel.writeString(this.navFormatted)
        parcel.writeString(this.navAsOn)
        parcel.writeString(this.investorId)
        parcel.writeString(this.expenseRation)
        parcel.writeDouble(this.maximumInvestment)
        parcel.writeString(this.maximumInvestmentFormatted)
        parcel.writeDouble(this.minimumInvestment)
        parcel.writeString(this.minimumInvestmentFormatted)
        parcel.writeDouble(this.multiplesOfInvestment)
        parcel.writeString(this.multiplesOfInvestmentFormatted)
        parcel.writeDouble(this.additionalInvestmentMinimum)
        parcel.writeDouble(this.additionalInvestmentMultiples)
        parcel.writeString(this.additionalInvestmentMinimumFormatted)
        // Booleans are stored as the ints 1 or 0, and the reader maps any non-zero value to true.
        parcel.writeInt(if (this.rated) 1 else 0)
        parcel.writeInt(if (this.sip) 1 else 0)
        parcel.writeInt(if (this.oti) 1 else 0)
        parcel.writeDouble(this.sipMinimumInvestment)
        parcel.writeString(this.sipMinimumInvestmentFormatted)
        parcel.writeDouble(this.alertSipMinimumInvestment)
        parcel.writeString(this.alertSipMinimumInvestmentFormatted)
        parcel.writeDouble(this.sipMultiplesOfInvestment)
        parcel.writeString(this.sipMultiplesOfInvestmentFormatted)
        parcel.writeDouble(this.oneYearReturns)
        parcel.writeDouble(this.threeYearReturns)
        parcel.writeDouble(this.fiveYearReturns)
        parcel.writeString(this.risk)
        parcel.writeInt(if (this.watchlist) 1 else 0)
        parcel.writeString(this.exitLoad)
        parcel.writeString(this.benchmark)
        parcel.writeString(this.fundType)

        // Copying the property to a local gives a stable reference that is known to be non-null in
        // the else branch.
        val dividendOptions = this.dividendOptions
        // A null list writes only 0. A list of two options writes 1, then 2, then two parcelable
        // entries. An empty list writes 1 then 0, so null and empty stay distinct after the round
        // trip.
        if (dividendOptions == null) { parcel.writeInt(0) }
        else {
            parcel.writeInt(1)
            val options = dividendOptions
            parcel.writeInt(options.size)
            for (next in options)
                parcel.writeParcelable(next, flags)
        }

        // writeParcelable accepts a null option and writes a null marker, which readParcelable
        // turns back into null.
        parcel.writeParcelable(this.option, flags)
        parcel.writeString(this.ineligibleCountries)
        parcel.writeString(this.closeDate)
        parcel.writeString(this.maturityDate)
        parcel.writeString(this.tenure)
        parcel.writeParcelable(this.schemeType, flags)
        parcel.writeString(this.id)

        // Int lists are written as a size followed by the values, and the reader builds a list of
        // exactly that size.
        val sipDates = this.sipDates
        parcel.writeInt(sipDates.size)
        for (i in sipDates)
            parcel.writeInt(i!!)

        val stpDates = this.stpDates
        parcel.writeInt(stpDates.size)
        for (i in stpDates)
            parcel.writeInt(i!!)

        // stp sits between stpDates and swpDates, so the reader must take it in that same
        // position.
        parcel.writeInt(if (this.stp) 1 else 0)

        val swpDates = this.swpDates
        parcel.writeInt(swpDates.size)
        for (i in swpDates)
            parcel.writeInt(i!!)

        val systematicDays = this.systematicDays
        parcel.writeInt(systematicDays.size)
        for (mfday in systematicDays)
            parcel.writeParcelable(mfday, flags)

        parcel.writeInt(this.minimumSipTenure)
        parcel.writeString(this.minimumSipTenureUnit)

        // STPFrequencies is written inline after a presence flag with no class name, so the reader
        // calls the parcelize creator directly instead of readParcelable.
        val stpFrequencies = this.stpFrequencies
        if (stpFrequencies == null) { parcel.writeInt(0) }
        else {
            parcel.writeInt(1)
            stpFrequencies.writeToParcel(parcel, flags)
        }

        // Each SWPFrequencies writes itself back to back after the count. How many values an entry
        // consumes depends on that class's own layout.
        val swpFrequencies = this.swpFrequencies
        parcel.writeInt(swpFrequencies.size)
        for (swPFrequencies in swpFrequencies)
            swPFrequencies.writeToParcel(parcel, flags)

        // Both switch-out amounts use the same 0/1 flag scheme as nav.
        val minSwitchOutAmount = this.minSwitchOutAmount
        if (minSwitchOutAmount == null) { parcel.writeInt(0) }
        else {
            parcel.writeInt(1)
            parcel.writeDouble(minSwitchOutAmount)
        }

        parcel.writeString(this.minSwitchOutAmountFormatted)

        val minSwitchOutMultiplesAmount = this.minSwitchOutMultiplesAmount
        if (minSwitchOutMultiplesAmount == null) { parcel.writeInt(0) }
        else {
            parcel.writeInt(1)
            parcel.writeDouble(minSwitchOutMultiplesAmount)
        }

        parcel.writeDouble(this.minimumRedemptionAmount)
        parcel.writeDouble(this.multiplesOfRedemption)
        // isExpanded is parceled, so its current value survives the round trip even though it can
        // change after construction.
        parcel.writeInt(if (this.isExpanded) 1 else 0)

        // sipTypes is the final value written and is read by the last argument of the Parcel
        // constructor.
        val sipTypes = this.sipTypes
        parcel.writeInt(sipTypes.size)
        for (mfsipType in sipTypes)
            parcel.writeParcelable(mfsipType, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFScheme> =
            object : Parcelable.Creator<MFScheme> {
                // Delegates to the Parcel constructor, which consumes this object's values from
                // the parcel's current read position.
                override fun createFromParcel(
                    parcel: Parcel
                ): MFScheme = MFScheme(parcel)
                // Returns an array of nulls of the requested size for the framework to fill.
                override fun newArray(size: Int): Array<MFScheme?> = arrayOfNulls(size)
            }

    }

}

/*
 * Holds the details of one scheduled transfer plan between two schemes, including its amounts,
 * schedule, state, history and allowed actions, and supports both kotlinx JSON serialization and
 * Android parcelling. The enum-typed fields use named custom serializers for JSON. For parcels,
 * writeToParcel and Creator.createFromParcel form a pair that must handle the same fields in the
 * same order. Nullable doubles carry an int presence flag, and lists are written with their length
 * first.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionType
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPActionTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequencyKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * The nullable fields default to null, so a JSON object may omit those keys. All other fields must
 * be present for decoding to succeed.
 */
@Serializable
data class MFPowerSTPSchemeDetail(
    val holdingProfileId: String,
    val holdingProfileName: String,
    val goalId: String,
    val goalName: String,
    val folio: String,
    val fromSchemeCode: String,
    val fromSchemeName: String,
    val toSchemeCode: String,
    val toSchemeName: String,
    val totalAmount: Double,
    val monthlyAmount: Double,
    @Serializable(with = MFPowerSTPFrequencyKotlinXSerializer::class)
    val frequency: MFPowerSTPFrequency,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val dividendOption: MFDividendOption? = null,
    val stpDate: Int,
    val stpId: String,
    val trasferredAmount: Double? = null,
    val transferredAmountFormatted: String? = null,
    val currentValue: Double? = null,
    val currentValueFormatted: String? = null,
    val history: List<MFPowerSTPTransactionHistory>,
    val actions: List<@Serializable(with = MFPowerSTPActionTypeKotlinXSerializer::class) MFPowerSTPActionType>,
    val amcCode: String,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
    val option: MFSchemeOption? = null,
    val stopped: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFPowerSTPSchemeDetail> = Creator()
    }

    class Creator : Parcelable.Creator<MFPowerSTPSchemeDetail> {
        /**
         * The suppression covers the cast of the list built from nullable readParcelable results
         * to List<MFPowerSTPActionType>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): MFPowerSTPSchemeDetail {
            // Each read mirrors a write in writeToParcel, in order. If one side is reordered or a
            // field is added to only one side, every later field is decoded from the wrong bytes.
            return MFPowerSTPSchemeDetail(
                holdingProfileId = source.readString()!!,
                holdingProfileName = source.readString()!!,
                goalId = source.readString()!!,
                goalName = source.readString()!!,
                folio = source.readString()!!,
                fromSchemeCode = source.readString()!!,
                fromSchemeName = source.readString()!!,
                toSchemeCode = source.readString()!!,
                toSchemeName = source.readString()!!,
                totalAmount = source.readDouble(),
                monthlyAmount = source.readDouble(),
                frequency = source.readParcelable<MFPowerSTPFrequency>(MFPowerSTPSchemeDetail::class.java.classLoader)!!,
                dividendOption = source.readParcelable(MFPowerSTPSchemeDetail::class.java.classLoader),
                stpDate = source.readInt(),
                stpId = source.readString()!!,
                trasferredAmount = if (source.readInt() == 0) null else source.readDouble(),
                transferredAmountFormatted = source.readString(),
                currentValue = if (source.readInt() == 0) null else source.readDouble(),
                currentValueFormatted = source.readString(),
                history = MutableList(source.readInt()) {
                    // History items are written by calling item.writeToParcel directly, with no
                    // class name, so they are rebuilt with the generated creator rather than
                    // readParcelable. For example, two items are parcelled as 2 followed by two
                    // item bodies.
                    parcelableCreator<MFPowerSTPTransactionHistory>().createFromParcel(
                        source
                    )
                },
                actions = MutableList(source.readInt()) {
                    // Actions were written with writeParcelable, which stores the class name, so
                    // they are read back with readParcelable and this class's loader.
                    source.readParcelable<MFPowerSTPActionType>(MFPowerSTPSchemeDetail::class.java.classLoader)
                } as List<MFPowerSTPActionType>,
                amcCode = source.readString()!!,
                option = source.readParcelable(MFPowerSTPSchemeDetail::class.java.classLoader),
                stopped = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MFPowerSTPSchemeDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(holdingProfileId)
        dest.writeString(holdingProfileName)
        dest.writeString(goalId)
        dest.writeString(goalName)
        dest.writeString(folio)
        dest.writeString(fromSchemeCode)
        dest.writeString(fromSchemeName)
        dest.writeString(toSchemeCode)
        dest.writeString(toSchemeName)
        dest.writeDouble(totalAmount)
        dest.writeDouble(monthlyAmount)
        dest.writeParcelable(frequency, flags)
        // writeParcelable accepts null and records a null marker that readParcelable turns back
        // into null, so the nullable enum fields need no separate flag.
        dest.writeParcelable(dividendOption, flags)
        dest.writeInt(stpDate)
        dest.writeString(stpId)
        // A nullable double is written as a presence flag. Null is written as just 0, while 12.5
        // is written as 1 followed by 12.5, and the reader checks the flag before reading the
        // double.
        if (trasferredAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(trasferredAmount)
        }
        dest.writeString(transferredAmountFormatted)
        if (currentValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(currentValue)
        }
        dest.writeString(currentValueFormatted)
        // The size prefix tells createFromParcel how many items to rebuild before it reads the
        // actions count.
        dest.writeInt(history.size)
        for (item in history) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(actions.size)
        for (item in actions) {
            dest.writeParcelable(item, flags)
        }
        dest.writeString(amcCode)
        dest.writeParcelable(option, flags)
        // The boolean is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (stopped) 1 else 0)
    }
}

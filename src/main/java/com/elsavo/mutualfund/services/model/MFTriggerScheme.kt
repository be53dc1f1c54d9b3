/*
 * Holds one mutual fund trigger (its identifiers, dates, trigger settings, condition with target
 * and current values, optional amount, actions, goal and source scheme, and NAV figures) and lets
 * it travel both through kotlinx serialization and through an Android Parcel. writeToParcel
 * flattens the fields in a fixed order, and the CREATOR's createFromParcel reads them back in that
 * same order, so the two must always change together. Nullable doubles, the action list and the
 * nested source scheme carry a 1/0 presence int. Nullable strings and parcelables rely on the
 * Parcel's own null markers.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFConditionExpression
import com.elsavo.mutualfund.services.model.enumeration.MFConditionalParameter
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFTriggerAction
import com.elsavo.mutualfund.services.model.enumeration.MFTriggerType
import com.elsavo.mutualfund.services.model.enumeration.TriggerConditionValueUnit
import com.elsavo.mutualfund.services.model.enumeration.TriggerExecutionMode
import com.elsavo.mutualfund.services.model.enumeration.TriggerMode
import com.elsavo.mutualfund.services.model.enumeration.TriggerModeUnit
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization picks up constructor properties automatically, but the Parcel code below
 * is written by hand. A new property must also be added to writeToParcel and createFromParcel at
 * the same position in each.
 */
@Serializable
data class MFTriggerScheme(
    val holdingProfileId: String,
    val schemeCode: String,
    val amcCode: String,
    val category: String,
    val triggerId: String,
    val schemeName: String,             // Name of the scheme
    val startDate: String,              // Trigger start date
    val endDate: String,                // Trigger end date
    val triggerType: MFTriggerType,
    val triggerExecutionMode: TriggerExecutionMode,
    val triggerMode: TriggerMode,
    val amount: Double? = null,         // Amount (optional)
    val amountFormatted: String? = null, // Formatted Amount
    val triggerAction: List<MFTriggerAction>? = emptyList(), // Actions
    val goalId: String? = null,         // Goal ID (optional)
    val goalName: String? = null,       // Goal Name (optional)
    val folio: String? = null,          // Folio
    val triggerModeUnit: TriggerModeUnit?=null,// trigger unit
    val conditionalParameter: MFConditionalParameter, // Condition parameter
    val conditionExpression: MFConditionExpression,   // Condition expression
    val conditionValue: String,         // Condition value
    val sourceScheme: MFSourceScheme? = null, // Source scheme
    val currentConditionValue: String,         // Current condition value
    val conditionValueUnit: TriggerConditionValueUnit?=null,
    val dividendOption: MFDividendOption? = null,
    val currentNav: Double,             // Current NAV
    val currentNavFormatted: String,    // Formatted NAV
    val navAsOn: String                 // NAV as of date
):Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFTriggerScheme> = object : Parcelable.Creator<MFTriggerScheme> {
            override fun createFromParcel(parcel: Parcel): MFTriggerScheme {
                // Each argument consumes the next value from the parcel, and named arguments are
                // evaluated in the order written, so this list must match writeToParcel step for
                // step. Reads marked !! throw a NullPointerException if the parcel held null at
                // that spot.
                return MFTriggerScheme(
                    holdingProfileId = parcel.readString()!!,
                    schemeCode = parcel.readString()!!,
                    amcCode = parcel.readString()!!,
                    category = parcel.readString()!!,
                    triggerId = parcel.readString()!!,
                    schemeName = parcel.readString()!!,
                    startDate = parcel.readString()!!,
                    endDate = parcel.readString()!!,
                    triggerType = parcel.readParcelable(MFTriggerScheme::class.java.classLoader)!!,
                    triggerExecutionMode = parcel.readParcelable(MFTriggerScheme::class.java.classLoader)!!,
                    triggerMode = parcel.readParcelable(MFTriggerScheme::class.java.classLoader)!!,
                    amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    amountFormatted = parcel.readString(),
                    triggerAction = if (parcel.readInt() == 0) null else {
                        // After a presence flag of 1, the next int is the element count. Two
                        // actions arrive as 1, 2, action, action. An empty list arrives as 1, 0
                        // and comes back empty rather than null.
                        val size = parcel.readInt()
                        MutableList(size) { parcel.readParcelable<MFTriggerAction>(MFTriggerScheme::class.java.classLoader)!! }.toList()
                    },
                    goalId = parcel.readString(),
                    goalName = parcel.readString(),
                    folio = parcel.readString(),
                    triggerModeUnit = parcel.readParcelable(MFTriggerScheme::class.java.classLoader),
                    conditionalParameter = parcel.readParcelable(MFTriggerScheme::class.java.classLoader)!!,
                    conditionExpression = parcel.readParcelable(MFTriggerScheme::class.java.classLoader)!!,
                    conditionValue = parcel.readString()!!,
                    sourceScheme = if (parcel.readInt() == 0) null else MFSourceScheme.CREATOR.createFromParcel(parcel),
                    currentConditionValue = parcel.readString()!!,
                    conditionValueUnit = parcel.readParcelable(MFTriggerScheme::class.java.classLoader),
                    dividendOption = parcel.readParcelable(MFTriggerScheme::class.java.classLoader),
                    currentNav = parcel.readDouble(),
                    currentNavFormatted = parcel.readString()!!,
                    navAsOn = parcel.readString()!!
                )
            }

            // Required by Parcelable.Creator for building typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<MFTriggerScheme?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Zero means no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Writes in exactly the order createFromParcel reads, passing flags through to every nested
    // parcelable.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(holdingProfileId)
        dest.writeString(schemeCode)
        dest.writeString(amcCode)
        dest.writeString(category)
        dest.writeString(triggerId)
        dest.writeString(schemeName)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeParcelable(triggerType, flags)
        dest.writeParcelable(triggerExecutionMode, flags)
        dest.writeParcelable(triggerMode, flags)
        // A nullable Double has no null form in a Parcel, so presence is recorded as a 1 followed
        // by the value, or as a lone 0.
        amount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        dest.writeString(amountFormatted)
        triggerAction?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { action -> dest.writeParcelable(action, flags) }
        } ?: dest.writeInt(0)
        dest.writeString(goalId)
        dest.writeString(goalName)
        dest.writeString(folio)
        // writeParcelable accepts null and writes a null marker, which readParcelable turns back
        // into null for this and the other optional parcelables.
        dest.writeParcelable(triggerModeUnit, flags)
        dest.writeParcelable(conditionalParameter, flags)
        dest.writeParcelable(conditionExpression, flags)
        dest.writeString(conditionValue)
        // Written inline through its own writeToParcel rather than writeParcelable, so no class
        // name is stored. The reader must therefore call MFSourceScheme.CREATOR directly after the
        // flag.
        sourceScheme?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(currentConditionValue)
        dest.writeParcelable(conditionValueUnit, flags)
        dest.writeParcelable(dividendOption, flags)
        // currentNav is non-null, so it is written without a presence flag and read back with a
        // plain readDouble.
        dest.writeDouble(currentNav)
        dest.writeString(currentNavFormatted)
        dest.writeString(navAsOn)
    }
}

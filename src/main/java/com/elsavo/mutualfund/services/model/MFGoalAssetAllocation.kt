package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the asset allocation for a goal, with each field indicating the allocation
 * value for one asset class.
 *
 * @property equity Allocation to equities.
 * @property debt Allocation to debt instruments.
 * @property gold Allocation to gold.
 */
@kotlinx.serialization.Serializable
data class MFGoalAssetAllocation(
    val equity: Int,
    val debt: Int,
    val gold: Int
) : Parcelable {
    /**
     * Writes the current object's properties to a Parcel.
     * @param parcel Parcel in which to write the object's data.
     * @param flags Flags that may influence how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here is the wire format. createFromParcel reads equity, then debt, then
        // gold, so reordering or inserting a write without the matching read shifts every later
        // value into the wrong field.
        parcel.writeInt(equity)
        parcel.writeInt(debt)
        parcel.writeInt(gold)
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        // Zero because only plain ints are written and no file descriptors are marshaled.
        return 0
    }

    companion object {
        /**
         * A Parcelable.Creator to generate instances of MFGoalAssetAllocation from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MFGoalAssetAllocation> {
            /**
             * Creates a new instance of MFGoalAssetAllocation from a Parcel.
             * @param parcel A Parcel from which to read this object.
             * @return a new instance of MFGoalAssetAllocation.
             */
            override fun createFromParcel(parcel: Parcel): MFGoalAssetAllocation {
                // Read the values from the Parcel and construct a new MFGoalAssetAllocation instance
                return MFGoalAssetAllocation(
                    equity = parcel.readInt(),     // Read the equity value
                    debt = parcel.readInt(),       // Read the debt value
                    gold = parcel.readInt()        // Read the gold value
                )
            }

            /**
             * Creates a new array of the Parcelable class.
             * @param size The size of the array to create.
             * @return An array of the specified size containing MFGoalAssetAllocation objects.
             */
            override fun newArray(size: Int): Array<MFGoalAssetAllocation?> {
                // Create and return a new array of the specified size for MFGoalAssetAllocation objects
                return arrayOfNulls(size)
            }
        }
    }
}

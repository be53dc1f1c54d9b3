/*
 * Lists the two sort directions, each with a label, and lets an entry be serialized or passed
 * through a Parcel by its name.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

import kotlinx.serialization.Serializable

@Serializable
enum class AccountAggSortOrderType(val displayValue: String) : Parcelable {
    ASCENDING("A > Z"), DESCENDING("A < Z");
    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<AccountAggSortOrderType> =
            object : Parcelable.Creator<AccountAggSortOrderType> {
                override fun createFromParcel(source: Parcel): AccountAggSortOrderType {
                    // Reads back the name that writeToParcel stored; valueOf throws if the string
                    // names no entry.
                    return valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<AccountAggSortOrderType?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Name sorts show the entry's own label. Other sorts use a value-order label instead:
         * ASCENDING gives "High < Low" and DESCENDING gives "High > Low".
         */
        fun getDisplayValue(isNameSort: Boolean, type: AccountAggSortOrderType ) = when {
            isNameSort -> type.displayValue
            else -> if(type == ASCENDING) "High < Low" else "High > Low"
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only the entry name is written, which createFromParcel turns back into the entry.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}

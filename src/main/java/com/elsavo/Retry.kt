/*
 * Retry is a two-value flag whose singletons True and False carry the wire text "true" and
 * "false". The companion's invoke maps text back to a singleton, and RetryKotlinXSerializer uses
 * it to read and write JSON strings.
 */
package com.elsavo

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable(with = RetryKotlinXSerializer::class)
sealed class Retry(val value: String): Parcelable {
    object True: Retry("true") {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes one int so the parcel has content. CREATOR reads that int back to keep the read
         * position aligned, then returns the existing singleton.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            return out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<True> = object : Parcelable.Creator<True> {
            override fun createFromParcel(parcel: Parcel): True = True.also { parcel.readInt() }
            override fun newArray(size: Int): Array<True?> = arrayOfNulls(size)
        }
    }
    object False: Retry("false") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            return out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<False> = object : Parcelable.Creator<False> {
            override fun createFromParcel(parcel: Parcel): False = False.also { parcel.readInt() }
            override fun newArray(size: Int): Array<False?> = arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * Matching is exact and case-sensitive, so "TRUE" or any other text throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String) = when(value) {
            "true" -> True
            "false" -> False
            else ->
                throw IllegalArgumentException("Retry type is not valid")
        }
    }
}

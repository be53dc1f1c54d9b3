/*
 * Status is a two-value result whose singletons Success and Failed carry the wire text "success"
 * and "failed". The companion's invoke maps text back to a singleton, and StatusKotlinXSerializer
 * uses it and the value field to read and write JSON strings.
 */
package com.elsavo

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable(with = StatusKotlinXSerializer::class)
sealed class Status(val value: String): Parcelable {
    object Success: Status("success"){
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes one int so the parcel has content. CREATOR reads that int back to keep the read
         * position aligned, then returns the existing singleton, so identity checks against
         * Success still hold after unparcelling.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            return out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success = Success.also { parcel.readInt() }
            override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
        }
    }
    object Failed: Status("failed") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            return out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Failed> = object : Parcelable.Creator<Failed> {
            override fun createFromParcel(parcel: Parcel): Failed = Failed.also { parcel.readInt() }
            override fun newArray(size: Int): Array<Failed?> = arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Success" or any other text throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): Status {
            return when(value) {
                "success" -> Success
                "failed" -> Failed
                else -> throw IllegalArgumentException("Status type is not valid")
            }
        }
    }
}

/*
 * Holds an e-sign callback's status and an optional retry setting. It can be serialized with
 * kotlinx, using custom serializers, or passed as a Parcelable. writeToParcel writes status and
 * then retry, and the Creator reads them back in that same order.
 */
package com.elsavo

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class ESignCallbackResponse(@Serializable(with = StatusKotlinXSerializer::class) val status: Status,
                                 @Serializable(with = RetryKotlinXSerializer::class) val retryAllowed: Retry? = null): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.status,flags)
        out.writeParcelable(this.retryAllowed, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ESignCallbackResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ESignCallbackResponse> {

        override fun createFromParcel(parcel: Parcel): ESignCallbackResponse {
            // The status must come back non-null or the !! throws; retryAllowed may be null.
            return ESignCallbackResponse(parcel.readParcelable(ESignCallbackResponse::class.java.classLoader)!!,
                parcel.readParcelable(ESignCallbackResponse::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ESignCallbackResponse?> {
            return arrayOfNulls(size)
        }

    }

}

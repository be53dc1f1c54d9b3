/*
 * Holds one pending payment (two ids, an optional scheme detail and an optional status) and moves
 * it across Android parcels by hand, while JSON goes through a separate custom serializer.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.TransactionStatus
import kotlinx.serialization.Serializable

@Serializable(with = MFPendingPaymentSchemeSerializer::class)
data class MFPendingPaymentScheme(
    val paymentId: String,
    val holdingProfileId: String,
    val schemeDetail: MFPendingPaymentSchemeDetail?,
    val transactionStatus: TransactionStatus? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(paymentId)
        dest.writeString(holdingProfileId)
        // writeParcelable stores the concrete class name before the contents, so readParcelable
        // can find the matching MFPendingPaymentSchemeDetail subclass's CREATOR; a null detail is
        // written as a marker and read back as null.
        dest.writeParcelable(schemeDetail, flags)
        dest.writeParcelable(transactionStatus, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFPendingPaymentScheme> =
            object : Parcelable.Creator<MFPendingPaymentScheme> {
                override fun createFromParcel(parcel: Parcel): MFPendingPaymentScheme {
                    // Reads fields in exactly the order writeToParcel wrote them; the !! on both
                    // strings holds because both ids are non-null when written.
                    return MFPendingPaymentScheme(
                        paymentId = parcel.readString()!!,
                        holdingProfileId = parcel.readString()!!,
                        schemeDetail = parcel.readParcelable(
                            MFPendingPaymentScheme::class.java.classLoader,
                        ),
                        transactionStatus = parcel.readParcelable(
                            MFPendingPaymentScheme::class.java.classLoader,
                        ),
                    )
                }

                override fun newArray(size: Int): Array<MFPendingPaymentScheme?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

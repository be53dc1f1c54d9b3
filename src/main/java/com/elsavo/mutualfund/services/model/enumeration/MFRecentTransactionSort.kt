/*
 * Holds a recent-transaction sort choice, made of an order type and a name/value pair. It can be
 * sent with kotlinx serialization or as a hand-written Android Parcelable. writeToParcel writes
 * the order type and then the pair, and CREATOR reads them back in the same order, so the two must
 * change together.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.NameValuePair
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class MFRecentTransactionSort(@Serializable(with = MFOrderTypeKotlinXSerializer::class) var sortOrderType: MFOrderType?,
                              var sortOrder: NameValuePair):
    java.io.Serializable,Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MFRecentTransactionSort> {

            override fun createFromParcel(parcel: Parcel): MFRecentTransactionSort {
                // The order type is resolved with this class's class loader, and the pair is
                // rebuilt by NameValuePair's own creator from the bytes its writeToParcel
                // produced.
                return MFRecentTransactionSort(
                    sortOrderType = parcel.readParcelable(MFRecentTransactionSort::class.java.classLoader),
                    sortOrder = parcelableCreator<NameValuePair>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<MFRecentTransactionSort?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records a null order type as a null marker, so readParcelable gives null
        // back.
        parcel.writeParcelable(sortOrderType, flags)
        sortOrder.writeToParcel(parcel, flags)
    }
}

/*
 * Holds a pending SIP payment form that kotlinx.serialization can encode, using a custom
 * serializer for the investment type, and that Android can carry in a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order: amount, type, payment
 * id, holding profile id, scheme count, then each scheme. Schemes are written by each scheme's own
 * writeToParcel and read back through MFSIPInvestmentScheme.CREATOR, so both directions depend on
 * that class's format.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFPendingPaymentInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFPendingPaymentInvestmentTypeKotlinXSerializer
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import kotlinx.serialization.Serializable

@Serializable
data class PendingPaymentSIPInvestmentForm(
    val totalAmount: Double,
    @Serializable(with = MFPendingPaymentInvestmentTypeKotlinXSerializer::class)
    val investmentType: MFPendingPaymentInvestmentType?,
    val paymentId: String?,
    val holdingProfileId: String?,
    val schemes: List<MFSIPInvestmentScheme>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(totalAmount)
        // writeParcelable records the value's class before its contents, so a null type reads back
        // as null.
        parcel.writeParcelable(investmentType, flags)
        parcel.writeString(paymentId)
        parcel.writeString(holdingProfileId)
        // Schemes are written as a count followed by each scheme, without null markers
        parcel.writeInt(schemes.size)
        for (scheme in schemes) {
            scheme.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingPaymentSIPInvestmentForm> = Creator()
    }

    class Creator : Parcelable.Creator<PendingPaymentSIPInvestmentForm> {
        override fun createFromParcel(parcel: Parcel): PendingPaymentSIPInvestmentForm {
            val totalAmount = parcel.readDouble()
            val investmentType: MFPendingPaymentInvestmentType? =
                parcel.readParcelable(PendingPaymentSIPInvestmentForm::class.java.classLoader)
            val paymentId = parcel.readString()
            // Swapping these two reads would silently exchange paymentId and holdingProfileId,
            // since both are plain strings.
            val holdingProfileId = parcel.readString()
            val size = parcel.readInt()
            val schemes = ArrayList<MFSIPInvestmentScheme>(size)
            // With a count of 2, two schemes are read one after another from the current parcel
            // position.
            repeat(size) {
                schemes.add(MFSIPInvestmentScheme.CREATOR.createFromParcel(parcel))
            }
            return PendingPaymentSIPInvestmentForm(
                totalAmount,
                investmentType,
                paymentId,
                holdingProfileId,
                schemes
            )
        }

        override fun newArray(size: Int): Array<PendingPaymentSIPInvestmentForm?> {
            return arrayOfNulls(size)
        }
    }

}

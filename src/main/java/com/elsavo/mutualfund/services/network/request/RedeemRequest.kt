/*
 * Holds one mutual fund redemption request. It is serialized through a custom kotlinx serializer
 * and is passed between Android components as a Parcelable. The amount and units are not stored.
 * Both are derived from redeemMode. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and CREATOR is how the framework rebuilds an instance.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcel
import android.os.Parcelable

import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemMode
import com.elsavo.mutualfund.services.model.enumeration.MFRedeemOption
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption

import kotlinx.serialization.Serializable

/**
 * Serialization uses MFRedeemRequestSerializer instead of a generated serializer, so adding a
 * field also means updating that serializer.
 */
@Serializable(with = MFRedeemRequestSerializer::class)
data class RedeemRequest(
    val holdingProfileId: String,
    val folio: String,
    val goalId: String,
    val goalName: String,
    val amcCode: String? = null,
    val schemeCode: String,
    val schemeName: String,
    val date: String? = null,
    val redeemMode: MFRedeemMode? = null,
    val dividendOption: MFDividendOption? = null,
    val option: MFSchemeOption? = null,
    val bankId: String,
    val redemptionType: MFRedemptionType? = null,
    val otpReferenceId: String? = null,
    val questionnaireReferenceId: String,
    var redeemOn: String? = null,
    val verifyReferenceId: String? = null
) : Parcelable {

    /**
     * Amount is non-null only for a Partial redemption with an Amount option. For example, Partial
     * with Amount(500.0) gives 500.0, and units is then null. Full and a missing mode give null.
     */
    val amount : Double?
        get() {
            return when (redeemMode){
                is MFRedeemMode.Partial -> {
                    when(redeemMode.redeemOption){
                        is MFRedeemOption.Amount -> (redeemMode.redeemOption as MFRedeemOption.Amount).value
                        is MFRedeemOption.Unit -> null
                    }
                }
                is MFRedeemMode.Full -> null
                null -> null
            }
        }
    /**
     * Units come from Full's unit, or from a Partial redemption with a Unit option. A Partial
     * redemption with an Amount option yields null.
     */
    val units : Double?
        get(){
            return when (redeemMode) {
                is MFRedeemMode.Full -> redeemMode.unit
                is MFRedeemMode.Partial -> {
                    when(redeemMode.redeemOption){
                        is MFRedeemOption.Amount -> null
                        is MFRedeemOption.Unit -> (redeemMode.redeemOption as MFRedeemOption.Unit).value
                    }
                }
                null -> null
            }
        }

    /**
     * Fields are read positionally in writeToParcel's order. The !! reads throw
     * NullPointerException if a required string was written as null, so reordering or adding a
     * field must change both methods together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable<MFRedeemMode>(RedeemRequest::class.java.classLoader),
        parcel.readParcelable<MFDividendOption>(RedeemRequest::class.java.classLoader),
        parcel.readParcelable<MFSchemeOption>(RedeemRequest::class.java.classLoader),
        parcel.readString()!!,
        parcel.readParcelable<MFRedemptionType>(RedeemRequest::class.java.classLoader),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(holdingProfileId)
        parcel.writeString(folio)
        parcel.writeString(goalId)
        parcel.writeString(goalName)
        parcel.writeString(amcCode)
        parcel.writeString(schemeCode)
        parcel.writeString(schemeName)
        parcel.writeString(date)
        // Each enumeration value is written as a nested Parcelable and read back using
        // RedeemRequest's class loader.
        parcel.writeParcelable(redeemMode, flags)
        parcel.writeParcelable(dividendOption, flags)
        parcel.writeParcelable(option, flags)
        parcel.writeString(bankId)
        parcel.writeParcelable(redemptionType, flags)
        parcel.writeString(otpReferenceId)
        parcel.writeString(questionnaireReferenceId)
        // redeemOn is mutable, so the value written here is whatever it holds at parcel time.
        parcel.writeString(redeemOn)
        parcel.writeString(verifyReferenceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Android framework looks up
         * when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RedeemRequest> {
            override fun createFromParcel(parcel: Parcel): RedeemRequest {
                return RedeemRequest(parcel)
            }

            override fun newArray(size: Int): Array<RedeemRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}

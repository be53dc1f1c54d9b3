/*
 * Holds one pending-authorisation SIP entry that kotlinx.serialization decodes and that can be
 * passed through an Android Parcel. writeToParcel writes every property in constructor order, and
 * CREATOR reads them back positionally in that same order, so adding, removing or reordering a
 * property means changing both together. Nullable nested objects and nullable Boolean or Double
 * values are written as a presence int (0 for null, 1 for present), followed by the value only
 * when present. Non-null booleans travel as 1 or 0 ints. Two helpers derive edit-flow flags from
 * modified, folioGroupId and extendedPendingAuthorization.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPActionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import com.elsavo.mutualfund.services.network.request.MFAlertSIP
import com.elsavo.mutualfund.services.network.request.MFFlexiSIP
import com.elsavo.mutualfund.services.network.request.MFRegularSIP
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Properties with defaults may be absent from the serialized input and take those defaults; the
 * enum-typed properties and each element of actions go through their named custom serializers
 * instead of the default enum handling.
 */
@Serializable
data class MFPendingAuthorisationCurrentSIP(
    val holdingProfileId: String? = null,
    val payment: Boolean,
    val schemeName: String,
    val schemeCode: String,
    val amcCode: String,
    val folio: String?= null,
    val kyc: Boolean?= null,
    val units: Double,
    val unitsFormatted: String?= null,
    val goalId: String,
    val goalName: String,
    val sipDate: Int,
    val referenceId: String?= null,
    val bankId: String?= null,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
    val option: MFSchemeOption,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val dividendOption: MFDividendOption? = null,
    @Serializable(with = MFSIPTypeKotlinXSerializer::class)
    val sipType: MFSIPType,
    val regular: MFRegularSIP? = null,
    val flexi: MFFlexiSIP? = null,
    val stepup: MFStepupSIP? = null,
    val alert: MFAlertSIP? = null,
    @Serializable(with = MFSIPTypeKotlinXSerializer::class)
    val sipGroupType: MFSIPType? = null,
    val tenure: Int,
    val completedInstallments: Int = 0,
    val nextInstallmentOn: String? = null,
    val nextInstallmentAmount: Double? = 0.0,
    val nextInstallmentAmountFormatted: String?= null,
    val tag: String?= null,
    val description: String?= null,
    val category: String,
    val subCategory: String,
    val currentValue: Double,
    val currentValueFormatted: String,
    val totalGain: Double,
    val totalGainFormatted: String?= null,
    val stepUpFlag: Boolean,
    val bankName: String?= null,
    val bankAccountNumber: String,
    val holdingProfileName: String,
    val consumerCode: String?= null,
    val expireMessage: String? = null,
    val installmentSkippedMessage: String?= null,
    val skipped: Boolean = false,
    val expired: Boolean = false,
    val extended: Boolean = false,
    val perpetual: Boolean = false,
    val extendedMessage: String?= null,
    val actions: List<@Serializable(with = MFSIPActionKotlinXSerializer::class) MFSIPAction>,
    val folioGroupId: String? = null,
    val modified: Boolean? = false,
    val extendedPendingAuthorization: ExtendedPendingAuthorization? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFPendingAuthorisationCurrentSIP> = object : Parcelable.Creator<MFPendingAuthorisationCurrentSIP> {
            override fun createFromParcel(parcel: Parcel): MFPendingAuthorisationCurrentSIP {
                // Arguments are read strictly in writeToParcel order, one read per property; any
                // mismatch shifts every later read. The !! on strings and parcelables for non-null
                // properties throws if that slot holds null. Nullable flags read a marker first:
                // kyc = false was written as 1,0 and reads back as false, while kyc = null was
                // written as 0 and reads back as null without consuming a second int.
                return MFPendingAuthorisationCurrentSIP(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(MFPendingAuthorisationCurrentSIP::class.java.classLoader)!!,
                    parcel.readParcelable(MFPendingAuthorisationCurrentSIP::class.java.classLoader),
                    parcel.readParcelable(MFPendingAuthorisationCurrentSIP::class.java.classLoader)!!,
                    (if (parcel.readInt() == 0) null else parcelableCreator<MFRegularSIP>().createFromParcel(parcel)),
                    (if (parcel.readInt() == 0) null else MFFlexiSIP.CREATOR.createFromParcel(parcel)),
                    (if (parcel.readInt() == 0) null else MFStepupSIP.CREATOR.createFromParcel(parcel)),
                    (if (parcel.readInt() == 0) null else parcelableCreator<MFAlertSIP>().createFromParcel(parcel)),
                    parcel.readParcelable(MFPendingAuthorisationCurrentSIP::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readDouble()),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    ArrayList<MFSIPAction>().apply {
                        // The list was written as a count followed by that many elements, so a
                        // count of 0 yields an empty list and consumes no element reads.
                        repeat(parcel.readInt()) {
                            // Each action is rebuilt from the class name that writeParcelable
                            // recorded, using this class's loader. A null element throws here.
                            this += parcel.readParcelable<MFSIPAction>(MFPendingAuthorisationCurrentSIP::class.java.classLoader)!!
                        }
                    },
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                    (if (parcel.readInt() == 0) null else ExtendedPendingAuthorization.CREATOR.createFromParcel(parcel)),
                )
            }

            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<MFPendingAuthorisationCurrentSIP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns true when the SIP is marked as modified and has no folio group id.
     */
    fun isFromSIPEditFlow(): Boolean = modified == true && folioGroupId.isNullOrBlank()

    /**
     * Returns true when [isFromSIPEditFlow] holds and the extended pending authorization status is true.
     */
    fun isFromSIPEditWithExtendFlow(): Boolean = isFromSIPEditFlow() && extendedPendingAuthorization?.status ?: false

    // Returns 0, so no special object kinds such as file descriptors are reported for this parcel
    // content.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here has a matching read at the same position in CREATOR.createFromParcel, and
    // both sides must keep the same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(holdingProfileId)
        dest.writeInt((if (payment) 1 else 0))
        dest.writeString(schemeName)
        dest.writeString(schemeCode)
        dest.writeString(amcCode)
        dest.writeString(folio)
        // A nullable Boolean needs two slots to keep its three states apart: 0 for null, or 1
        // followed by the value as 1 or 0.
        if (kyc == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (kyc) 1 else 0)
        }
        dest.writeDouble(units)
        dest.writeString(unitsFormatted)
        dest.writeString(goalId)
        dest.writeString(goalName)
        dest.writeInt(sipDate)
        dest.writeString(referenceId)
        dest.writeString(bankId)
        // writeParcelable stores the class name along with the value, so readParcelable can
        // rebuild it. A null dividendOption or sipGroupType is stored as null and comes back as
        // null, while option and sipType are asserted non-null on the read side.
        dest.writeParcelable(option, flags)
        dest.writeParcelable(dividendOption, flags)
        dest.writeParcelable(sipType, flags)
        // The nested SIP detail objects are written inline without a class name after their
        // presence int. The read side therefore calls the matching creator directly rather than
        // readParcelable.
        if (regular == null) dest.writeInt(0) else {
            dest.writeInt(1)
            regular.writeToParcel(dest, flags)
        }
        if (flexi == null) dest.writeInt(0) else {
            dest.writeInt(1)
            flexi.writeToParcel(dest, flags)
        }
        if (stepup == null) dest.writeInt(0) else {
            dest.writeInt(1)
            stepup.writeToParcel(dest, flags)
        }
        if (alert == null) dest.writeInt(0) else {
            dest.writeInt(1)
            alert.writeToParcel(dest, flags)
        }
        dest.writeParcelable(sipGroupType, flags)
        dest.writeInt(tenure)
        dest.writeInt(completedInstallments)
        dest.writeString(nextInstallmentOn)
        // The marker keeps an explicit null apart from the 0.0 default. For example, null writes
        // only 0, while 0.0 writes 1 and then 0.0.
        if (nextInstallmentAmount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(nextInstallmentAmount)
        }
        dest.writeString(nextInstallmentAmountFormatted)
        dest.writeString(tag)
        dest.writeString(description)
        dest.writeString(category)
        dest.writeString(subCategory)
        dest.writeDouble(currentValue)
        dest.writeString(currentValueFormatted)
        dest.writeDouble(totalGain)
        dest.writeString(totalGainFormatted)
        dest.writeInt((if (stepUpFlag) 1 else 0))
        dest.writeString(bankName)
        dest.writeString(bankAccountNumber)
        dest.writeString(holdingProfileName)
        dest.writeString(consumerCode)
        dest.writeString(expireMessage)
        dest.writeString(installmentSkippedMessage)
        dest.writeInt((if (skipped) 1 else 0))
        dest.writeInt((if (expired) 1 else 0))
        dest.writeInt((if (extended) 1 else 0))
        dest.writeInt((if (perpetual) 1 else 0))
        dest.writeString(extendedMessage)
        // The size is written first so CREATOR knows how many elements to read. Each element is
        // then written with its class name.
        dest.writeInt(actions.size)
        for (element in actions) dest.writeParcelable(element as Parcelable, flags)
        dest.writeString(folioGroupId)
        // modified uses the same three-state marker as kyc, which keeps null, false and true
        // distinct for isFromSIPEditFlow.
        if (modified == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (modified) 1 else 0)
        }
        // The extended authorization object is the final slot, written inline after its presence
        // int to match the last argument CREATOR reads.
        if (extendedPendingAuthorization == null) dest.writeInt(0) else {
            dest.writeInt(1)
            extendedPendingAuthorization.writeToParcel(dest, flags)
        }
    }
}

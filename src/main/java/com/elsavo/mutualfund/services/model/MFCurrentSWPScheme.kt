/*
 * Holds one current SWP scheme record: identifiers, scheme and holding-profile labels, installment
 * counts, amount, frequency, goal, a list of actions and three date strings. It can be serialized
 * with kotlinx.serialization and also passed through an Android Parcel. writeToParcel flattens the
 * fields in a fixed sequence, and the nested Creator rebuilds the object by reading that same
 * sequence back.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable

import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSWPAction
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSWPActionKotlinXSerializer

import kotlinx.serialization.Serializable

/**
 * The frequency property and each element of the swpAction list use custom kotlinx serializers
 * instead of the default ones.
 */
@Serializable
class MFCurrentSWPScheme(
    val swpId: String,
    val folio: String,
    val schemeName: String,
    val schemeCode: String,
    val category: String,
    val subCategory: String,
    val amcCode: String,
    val dayOrDate: String,
    val holdingProfileId: String,
    val holdingProfileName: String,
    val paidInstallments: Int,
    val numberOfInstallments: Int,
    val amount: Int,
    val amountFormatted: String,
    @Serializable(with = MFSWPSIPFrequencyKotlinXSerializer::class)
    val frequency: MFSWPSIPFrequency,
    val goalId: String,
    val goalName: String,
    val swpAction: List<@Serializable(with = MFCurrentSWPActionKotlinXSerializer::class) MFCurrentSWPAction>,
    val startDate: String,
    val endDate: String,
    val nextInstallmentOn: String
) : Parcelable {
    /**
     * A Parcel stores no field names, so reads depend only on position. Any change to the order
     * here must also be made in createFromParcel, or every later field will be read into the wrong
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(swpId)
        parcel.writeString(folio)
        parcel.writeString(schemeName)
        parcel.writeString(schemeCode)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeString(amcCode)
        parcel.writeString(dayOrDate)
        parcel.writeString(holdingProfileId)
        parcel.writeString(holdingProfileName)
        parcel.writeInt(paidInstallments)
        parcel.writeInt(numberOfInstallments)
        parcel.writeInt(amount)
        parcel.writeString(amountFormatted)
        // The frequency is written as a nested Parcelable, so its own class must also implement
        // Parcelable.
        parcel.writeParcelable(frequency, flags)
        parcel.writeString(goalId)
        parcel.writeString(goalName)
        // Actions are written as a count followed by each item
        parcel.writeInt(swpAction.size)
        // For example, two actions are written as the count 2 followed by two nested Parcelables.
        for (action in swpAction) {
            parcel.writeParcelable(action, flags)
        }
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(nextInstallmentOn)
    }

    /**
     * Returning 0 means the flattened data contains no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFCurrentSWPScheme> = Creator()
    }

    class Creator : Parcelable.Creator<MFCurrentSWPScheme> {
        override fun createFromParcel(parcel: Parcel): MFCurrentSWPScheme {
            // The !! throws NullPointerException if a null string is read, for example from a
            // parcel that writeToParcel did not produce.
            val swpId = parcel.readString()!!
            val folio = parcel.readString()!!
            val schemeName = parcel.readString()!!
            val schemeCode = parcel.readString()!!
            val category = parcel.readString()!!
            val subCategory = parcel.readString()!!
            val amcCode = parcel.readString()!!
            val dayOrDate = parcel.readString()!!
            val holdingProfileId = parcel.readString()!!
            val holdingProfileName = parcel.readString()!!
            val paidInstallments = parcel.readInt()
            val numberOfInstallments = parcel.readInt()
            val amount = parcel.readInt()
            val amountFormatted = parcel.readString()!!
            // This class's class loader is used to resolve the nested Parcelable classes.
            val frequency = parcel.readParcelable<MFSWPSIPFrequency>(MFCurrentSWPScheme::class.java.classLoader)!!
            val goalId = parcel.readString()!!
            val goalName = parcel.readString()!!
            // The count is read first and used to size the list, and the loop then reads exactly
            // that many actions.
            val actionCount = parcel.readInt()
            val swpAction = ArrayList<MFCurrentSWPAction>(actionCount)
            for (i in 0 until actionCount) {
                swpAction.add(parcel.readParcelable<MFCurrentSWPAction>(MFCurrentSWPScheme::class.java.classLoader)!!)
            }
            // Kotlin evaluates named arguments in the order they are written. The three date reads
            // inside this call therefore happen after the action list, which matches the write
            // order.
            return MFCurrentSWPScheme(
                swpId = swpId,
                folio = folio,
                schemeName = schemeName,
                schemeCode = schemeCode,
                category = category,
                subCategory = subCategory,
                amcCode = amcCode,
                dayOrDate = dayOrDate,
                holdingProfileId = holdingProfileId,
                holdingProfileName = holdingProfileName,
                paidInstallments = paidInstallments,
                numberOfInstallments = numberOfInstallments,
                amount = amount,
                amountFormatted = amountFormatted,
                frequency = frequency,
                goalId = goalId,
                goalName = goalName,
                swpAction = swpAction,
                startDate = parcel.readString()!!,
                endDate = parcel.readString()!!,
                nextInstallmentOn = parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<MFCurrentSWPScheme?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one portfolio dashboard summary that is decoded from JSON through kotlinx.serialization,
 * using custom serializers for its enums, and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel work as a pair: the reader takes fields in exactly
 * the order the writer emits them. Any field that is added, removed or reordered must therefore
 * change in both places. Lists are written as a count followed by their elements, and nullable
 * numbers as a flag followed by the value.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioSipAction
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioSipActionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewTypeKotlinXSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * In JSON the schemes list arrives under the key contents, and investedAmount falls back to 0.0
 * when its key is absent.
 */
@Serializable
data class MFPortfolioDashboardSummaryInfo(
    val id: String,
    val name: String,
    @Serializable(with = MFPortfolioViewTypeKotlinXSerializer::class)
    val type: MFPortfolioViewType,
    @SerialName("contents")
    var schemes: List<MFPortfolioTransaction>,
    val orderId: Int,
    val actions: List<@Serializable(MFPortfolioSipActionKotlinXSerializer::class) MFPortfolioSipAction>,
    val currentValueOfInvestment: Double?,
    val investedAmount: Double? = 0.0,
    val currentValueOfInvestmentFormatted: String?,
    val investedAmountFormatted: String?,
    val gainAmount: Double?,
    val gainAmountFormatted: String?,
    val gainPercentage: Double?,
    val gainPercentageFormatted: String?,
    val changeAmount: Double?,
    val changeAmountFormatted: String?,
    val changePercentage: Double?,
    val annualReturns: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        writeParcelable(type, flags)
        // Each list is prefixed with its size so the reader knows how many elements follow; an
        // empty list writes only 0.
        writeInt(schemes.size)
        for (scheme in schemes) {
            // Each scheme is written inline with no class name, so the reader must rebuild it with
            // the parcelize creator for MFPortfolioTransaction rather than with readParcelable.
            scheme.writeToParcel(this, flags)
        }
        writeInt(orderId)
        writeInt(actions.size)
        for (action in actions) {
            // Unlike schemes, actions go through writeParcelable, which records the class so that
            // readParcelable can find the matching creator.
            writeParcelable(action, flags)
        }
        // Nullable doubles are written as a presence flag followed by the value.
        if (currentValueOfInvestment == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(currentValueOfInvestment)
        }
        if (investedAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(investedAmount)
        }
        writeString(currentValueOfInvestmentFormatted)
        writeString(investedAmountFormatted)
        if (gainAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(gainAmount)
        }
        writeString(gainAmountFormatted)
        if (gainPercentage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(gainPercentage)
        }
        writeString(gainPercentageFormatted)
        if (changeAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(changeAmount)
        }
        writeString(changeAmountFormatted)
        if (changePercentage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(changePercentage)
        }
        // annualReturns is written last, so it must stay the final read in createFromParcel.
        writeString(annualReturns)
    }

    /**
     * Parses annualReturns leniently: "12.5" gives 12.5, while null or text that is not a plain
     * number, such as "12.5%", gives 0.0. As a result, a zero return cannot be told apart from a
     * missing or unparsable one.
     */
    fun getAnnualReturnsDoubleValue(): Double {
        return annualReturns?.toDoubleOrNull() ?: 0.0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MFPortfolioDashboardSummaryInfo> {
            // Rebuilds the object by reading in write order; the !! on id, name and type throws if
            // the parcel holds null at any of those positions.
            override fun createFromParcel(parcel: Parcel): MFPortfolioDashboardSummaryInfo =
                parcel.run {
                    MFPortfolioDashboardSummaryInfo(
                        readString()!!,
                        readString()!!,
                        readParcelable<MFPortfolioViewType>(MFPortfolioDashboardSummaryInfo::class.java.classLoader)!!,
                        run {
                            // The list is presized to the written count; for a count of 0 the loop
                            // does nothing and an empty list is passed.
                            val size = readInt()
                            val list = ArrayList<MFPortfolioTransaction>(size)
                            repeat(size) {
                                list.add(parcelableCreator<MFPortfolioTransaction>().createFromParcel(this))
                            }
                            list
                        },
                        readInt(),
                        run {
                            val size = readInt()
                            val list = ArrayList<MFPortfolioSipAction?>(size)
                            repeat(size) {
                                // readParcelable can return null, so elements are collected as
                                // nullable and then cast to the non-null list type without each
                                // one being checked.
                                list.add(readParcelable(MFPortfolioDashboardSummaryInfo::class.java.classLoader))
                            }
                            @Suppress("UNCHECKED_CAST")
                            list as List<MFPortfolioSipAction>
                        },
                        if (readInt() == 0) null else readDouble(),
                        if (readInt() == 0) null else readDouble(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readDouble(),
                        readString(),
                        if (readInt() == 0) null else readDouble(),
                        readString(),
                        if (readInt() == 0) null else readDouble(),
                        readString(),
                        if (readInt() == 0) null else readDouble(),
                        readString()
                    )
                }

            // Lets the platform create typed arrays when it reads arrays of these objects from a
            // parcel.
            override fun newArray(size: Int): Array<MFPortfolioDashboardSummaryInfo?> =
                arrayOfNulls(size)
        }
    }
}

/*
 * Holds the sort choice for the portfolio transaction list, meaning which element to sort by and
 * in which direction, and can be passed between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel mirror each other, so both values must stay in the same order on
 * both sides.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType

/**
 * When no order is given, the sort order is Descending.
 */
data class MFPortfolioSummaryTransactionSortElements(var selectedSortElement: MFPortfolioSummarySortBy,
                                                     var sortOrder: MFOrderType = MFOrderType.Descending): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the sort element first and the order second, which is the order createFromParcel
     * reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(selectedSortElement, flags)
        out.writeParcelable(sortOrder, flags)
    }

    companion object CREATOR : Parcelable.Creator<MFPortfolioSummaryTransactionSortElements> {
        override fun createFromParcel(parcel: Parcel): MFPortfolioSummaryTransactionSortElements {
            // Both reads use this class's class loader, and the non-null casts make a missing or
            // null entry throw instead of producing an object.
            return MFPortfolioSummaryTransactionSortElements(
                parcel.readParcelable<MFPortfolioSummarySortBy>(MFPortfolioSummaryTransactionSortElements::class.java.classLoader) as MFPortfolioSummarySortBy,
                parcel.readParcelable<MFOrderType>(MFPortfolioSummaryTransactionSortElements::class.java.classLoader) as MFOrderType,
            )
        }

        override fun newArray(size: Int): Array<MFPortfolioSummaryTransactionSortElements?> {
            return arrayOfNulls(size)
        }
    }
}

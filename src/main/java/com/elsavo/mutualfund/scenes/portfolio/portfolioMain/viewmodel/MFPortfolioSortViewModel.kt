/*
 * Holds the sort sheet's state for four portfolio screens, keyed by an exact title: "Summary",
 * "Scheme Info", "Scheme List" and "External Summary". updateEntryPoint records the title and the
 * screen's current sort, copying its element and order into a working pair that the UI then edits
 * through updateSortOption and updateSortOrderType. onApplyClicked writes that pair back into the
 * screen's stored object and returns it. onResetClicked instead replaces the stored object with
 * the screen's default, always in descending order.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import androidx.lifecycle.ViewModel

import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType

class MFPortfolioSortViewModel : ViewModel() {

    /**
     * Selects which of the four stored slots the other methods read and write; it is matched
     * exactly, so any other string or null selects none.
     */
    private var title: String? = null
    /**
     * Working selection edited by the UI between entry and apply; it is not reset when the title
     * matches no slot, so it keeps the previous screen's value.
     */
    private var sortOption: MFPortfolioSummarySortBy? = null
    private var sortOrderType: MFOrderType? = null
    /**
     * One stored sort per screen; each holds the reference passed to updateEntryPoint, so in-place
     * changes made on apply also reach the caller's object.
     */
    private var mfExternalPortfolioSortOption: MFPortfolioSummaryTransactionSortElements? = null
    private var mfPortfolioSchemeInfoSortOption: MFPortfolioSummaryTransactionSortElements? = null
    private var mfPortfolioSummaryInfoSortOption: MFPortfolioSummaryTransactionSortElements? = null
    private var mfPortfolioListSortOption: MFPortfolioSummaryTransactionSortElements? = null


    /**
     * Stores the incoming sort in the slot chosen by title and mirrors its element and order into
     * the working pair; a null argument clears both working values, and a null or unknown title
     * changes nothing.
     */
    private fun updateSortOption(sortOption: MFPortfolioSummaryTransactionSortElements?) {
        title?.let {
            when (it) {
                "Summary" -> {
                    mfPortfolioSummaryInfoSortOption = sortOption
                    this.sortOption = sortOption?.selectedSortElement
                    sortOrderType = sortOption?.sortOrder
                }

                "Scheme Info" -> {
                    mfPortfolioSchemeInfoSortOption = sortOption
                    this.sortOption = sortOption?.selectedSortElement
                    sortOrderType = sortOption?.sortOrder
                }

                "Scheme List" -> {
                    mfPortfolioListSortOption = sortOption
                    this.sortOption = sortOption?.selectedSortElement
                    sortOrderType = sortOption?.sortOrder
                }

                "External Summary" -> {
                    mfExternalPortfolioSortOption = sortOption
                    this.sortOption = sortOption?.selectedSortElement
                    sortOrderType = sortOption?.sortOrder
                }
            }
        }
    }

    fun getSelectedSortOption(): MFPortfolioSummarySortBy? {
        return sortOption
    }

    fun getSelectedSortOrder(): MFOrderType? {
        return sortOrderType
    }

    fun updateEntryPoint(
        title: String?,
        sortOption: MFPortfolioSummaryTransactionSortElements?
    ) {
        // The title must be set before the call below, which reads it to pick the slot.
        this.title = title
        updateSortOption(sortOption)
    }

    fun updateSortOrderType(sortedOrder: MFOrderType) {
        sortOrderType = sortedOrder
    }

    fun updateSortOption(sortedOrder: MFPortfolioSummarySortBy) {
        sortOption = sortedOrder
    }


    /**
     * Copies each non-null working value into the current slot's object in place and returns that
     * object; an empty slot yields null. With no title or an unmatched one, the Scheme List slot
     * is updated and returned.
     */
    fun onApplyClicked(): MFPortfolioSummaryTransactionSortElements? {
        title?.let {
            when (it) {
                "Summary" -> {
                    sortOption?.let { sortElement -> mfPortfolioSummaryInfoSortOption?.selectedSortElement = sortElement }
                    sortOrderType?.let { sortOrderTmp -> mfPortfolioSummaryInfoSortOption?.sortOrder = sortOrderTmp }
                    return mfPortfolioSummaryInfoSortOption
                }

                "Scheme Info" -> {
                    sortOption?.let { sortElement -> mfPortfolioSchemeInfoSortOption?.selectedSortElement = sortElement }
                    sortOrderType?.let { sortOrderTmp -> mfPortfolioSchemeInfoSortOption?.sortOrder = sortOrderTmp }
                    return mfPortfolioSchemeInfoSortOption
                }

                "Scheme List" -> {
                    sortOption?.let { sortElement -> mfPortfolioListSortOption?.selectedSortElement = sortElement }
                    sortOrderType?.let { sortOrderTmp -> mfPortfolioListSortOption?.sortOrder = sortOrderTmp }
                    return mfPortfolioListSortOption
                }

                "External Summary" -> {
                    sortOption?.let { sortElement -> mfExternalPortfolioSortOption?.selectedSortElement = sortElement }
                    sortOrderType?.let { sortOrderTmp -> mfExternalPortfolioSortOption?.sortOrder = sortOrderTmp }
                    return mfExternalPortfolioSortOption
                }
            }
        }

        sortOption?.let { sortElement -> mfPortfolioListSortOption?.selectedSortElement = sortElement }
        sortOrderType?.let { sortOrderTmp -> mfPortfolioListSortOption?.sortOrder = sortOrderTmp }
        return mfPortfolioListSortOption
    }

    /**
     * Builds the current screen's default sort and stores it as a new object rather than mutating
     * the old one.
     */
    fun onResetClicked(): MFPortfolioSummaryTransactionSortElements? {

        val initInvestAmount = MFPortfolioSummarySortBy.InvestAmount
        // Set before the constructors below, so the !! on sortOrderType cannot fail here.
        sortOrderType = MFOrderType.Descending
        // Default result of InvestAmount, descending; it is returned for Summary, External Summary
        // and a null or unmatched title, and in the last case no slot or sortOption is touched.
        var rtnPortfolioSummaryTransactionSortElements =
            MFPortfolioSummaryTransactionSortElements(
                selectedSortElement = initInvestAmount,
                sortOrder = sortOrderType!!
            )

        title?.let {
            when (it) {
                "Summary" -> {
                    sortOption = initInvestAmount
                    mfPortfolioSummaryInfoSortOption = rtnPortfolioSummaryTransactionSortElements
                }

                "Scheme Info" -> {
                    // Example: title "Scheme Info" sets sortOption to ReturnYear and returns a new
                    // ReturnYear/Descending object that is also stored in its slot.
                    val returnYear = MFPortfolioSummarySortBy.ReturnYear
                    sortOption = returnYear
                    rtnPortfolioSummaryTransactionSortElements =
                        MFPortfolioSummaryTransactionSortElements(
                            selectedSortElement = returnYear,
                            sortOrder = sortOrderType!!
                        )
                    mfPortfolioSchemeInfoSortOption = rtnPortfolioSummaryTransactionSortElements
                }

                "Scheme List" -> {
                    // The scheme list sorts by InvestValue, not InvestAmount, so it needs its own
                    // instance.
                    val investValue = MFPortfolioSummarySortBy.InvestValue
                    sortOption = investValue
                    rtnPortfolioSummaryTransactionSortElements =
                        MFPortfolioSummaryTransactionSortElements(
                            selectedSortElement = investValue,
                            sortOrder = sortOrderType!!
                        )
                    mfPortfolioListSortOption = rtnPortfolioSummaryTransactionSortElements
                }

                "External Summary" -> {
                    sortOption = initInvestAmount
                    // Stored as a separate instance; the shared default is still returned
                    mfExternalPortfolioSortOption =
                        MFPortfolioSummaryTransactionSortElements(
                            selectedSortElement = initInvestAmount,
                            sortOrder = sortOrderType!!
                        )
                }
            }
        }
        return rtnPortfolioSummaryTransactionSortElements
    }

}

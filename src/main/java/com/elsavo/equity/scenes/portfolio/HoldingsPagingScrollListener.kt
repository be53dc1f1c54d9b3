/*
 * A paging scroll listener for the holdings list that reads the current page and total count from
 * the fragment. When the base listener reports a new range, it asks the view model for pledge info
 * for just that slice of holdings.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.recyclerview.widget.RecyclerView

import com.elsavo.equity.utils.PagingScrollListener
import com.elsavo.utils.CrashlyticsUtils

class HoldingsPagingScrollListener(
    manager: RecyclerView.LayoutManager,
    private val fragment: PortfolioHoldingsFragment
) : PagingScrollListener(manager) {
    override fun isCurrentPage(): Int = fragment.currentPage

    override fun isTotalItemCount(): Int = fragment.totalItemCount

    override fun onLoadMore(starIndex: Int, endIndex: Int, itemCount: Int, recyclerView: RecyclerView) {
        fragment.apply {
            // The end index is stored as the fragment's current page, which isCurrentPage then
            // reports back to the base listener.
            currentPage = endIndex
            try {
                // For example, starIndex 10 and endIndex 20 take rows 10 to 19. If the range runs
                // past the list, slice throws, and the error is only logged while currentPage
                // stays advanced.
                val list = portfolioViewModel.getPortfolioList().slice(starIndex until endIndex)
                portfolioViewModel.fetchHoldingsPledgeInfo(
                    portfolioViewModel.getHoldingsSymbols(list)
                )
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

}

/*
 * Callback form of the sort-sheet handler: it stores the chosen sort option in the list fragment's
 * activity-scoped view model, reached through that fragment's internal property.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements

class SortOptionSelectedHandler(
   private val fragment: MFPortfolioListFragment
) : Function1<MFPortfolioSummaryTransactionSortElements, Unit> {
   override fun invoke(selectedSortOption: MFPortfolioSummaryTransactionSortElements) {
      fragment.viewModel.updatePortfolioListSelectedSortOption(selectedSortOption)
   }
}

/*
 * Applies a holdings update, given as a position and a scrip list. It refreshes that row in the
 * fragment's list adapter. If the open bottom-sheet dialog shows the same scrip, it also updates
 * the dialog's price and change figures. Exceptions are logged rather than rethrown.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.CrashlyticsUtils

internal class SubscribeHoldingsAction(
    private val holdingsList: ArrayList<Portfolio>,
    private val fragment: PortfolioHoldingsFragment,
) : (Pair<Int, List<Portfolio>>) -> Unit {

    override fun invoke(result: Pair<Int, List<Portfolio>>) {
        val position = result.first
        val scripList = result.second
        try {
            // Skips -1 and any index at or past the list size. With 5 holdings, 5 is skipped and 4
            // passes, so holdingsList[position] stays in range.
            if (position < holdingsList.size && position != -1) {


                // The adapter gets its own ArrayList copy of the scrip list.
                fragment.portfolioRVAdapter?.refreshDataForPosition(position, ArrayList(scripList))

                val dialog = fragment.modalBottomSheetDialog
                if (dialog != null) {
                    val updatedPortfolio = holdingsList[position]
                    // Scrip codes match case-insensitively; a null dialog code counts as no match.
                    val isDialogForScrip = dialog.isShowing &&
                            (dialog.scripCode?.equals(updatedPortfolio.scripCode, ignoreCase = true) == true)

                    if (isDialogForScrip) {
                        val (changeValue, percentageChange) = Utils.getChangeAndChangePercentage(
                            lastTradedPrice = updatedPortfolio.lastTradedPrice,
                            prevClosePrice = updatedPortfolio.prevClosePrice
                        )
                        dialog.setLtpPercentage(
                            change = changeValue,
                            changePercentage = percentageChange,
                            ltp = updatedPortfolio.lastTradedPrice,
                            segment = updatedPortfolio.segment
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Logging the exception as handled keeps one bad update from propagating to the
            // caller.
            CrashlyticsUtils.logHandledException(ex)
        }
    }
}

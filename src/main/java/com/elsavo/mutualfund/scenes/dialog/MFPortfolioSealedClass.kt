package com.elsavo.mutualfund.scenes.dialog

/**
 * The action picked for a scheme from the portfolio sheets; value names the action.
 */
sealed class MFPortfolioSealedClass(val value: String) {
    object InvestMore : MFPortfolioSealedClass("invest_more")
    object Redeem : MFPortfolioSealedClass("redeem")
    object STP : MFPortfolioSealedClass("stp")
    object SWP : MFPortfolioSealedClass("swp")
    object Switch : MFPortfolioSealedClass("switch")
    object Move : MFPortfolioSealedClass("move")
    object TransactionHistory : MFPortfolioSealedClass("transaction_history")
}

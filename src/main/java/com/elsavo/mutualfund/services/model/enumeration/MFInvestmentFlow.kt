/*
 * Two singleton flows, General and Goal; being sealed, `when` checks over it can be exhaustive.
 */
package com.elsavo.mutualfund.services.model.enumeration

sealed class MFInvestmentFlow {
    object General : MFInvestmentFlow()
    object Goal : MFInvestmentFlow()
}

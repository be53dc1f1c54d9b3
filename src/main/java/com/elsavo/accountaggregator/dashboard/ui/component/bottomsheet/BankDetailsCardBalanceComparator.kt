/*
 * Supplies the ordering used to sort bank entries.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorBanksList

// Orders banks by current balance, highest first.
internal class BankDetailsCardBalanceComparator: Comparator<AccountAggregatorBanksList> {
    override fun compare(
        affirmation1: AccountAggregatorBanksList,
        affirmation2: AccountAggregatorBanksList
    ): Int =
        compareValues(affirmation2.currentBalance, affirmation1.currentBalance)
}

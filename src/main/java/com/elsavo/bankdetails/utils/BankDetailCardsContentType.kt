package com.elsavo.bankdetails.utils

import com.elsavo.bankdetails.data.network.response.BankListData

private class BankDetailCardsContentType(
    private val items: List<BankListData>,
) : (Int) -> Any? {
    /**
     * An index outside items throws from this lookup, before null is returned.
     */
    override fun invoke(idx: Int): Any? {
        // The item is looked up, but bank cards share no content type
        items[idx]
        return null
    }
}

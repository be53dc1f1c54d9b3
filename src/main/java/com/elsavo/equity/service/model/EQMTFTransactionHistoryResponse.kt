/*
 * Holds a list of margin-trade transaction history entries under a CommonResponse, and data starts
 * as an empty list.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.EQMTFTransactionHistory

class EQMTFTransactionHistoryResponse : CommonResponse() {
    val data: List<EQMTFTransactionHistory> = emptyList()
}

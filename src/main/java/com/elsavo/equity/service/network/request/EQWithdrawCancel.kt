/*
 * Wraps a single withdrawal id as the body of a cancel request.
 */
package com.elsavo.equity.service.network.request

data class EQWithdrawCancel(
    val withdrawalId: String
)

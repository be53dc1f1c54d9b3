/*
 * Three loading states, of which only Error carries data: a message and a code that defaults to 0.
 */
package com.elsavo.mutualfund.services.model.enumeration

sealed class FINetworkLoadingStatus {
    object Loading: FINetworkLoadingStatus()
    object Done: FINetworkLoadingStatus()
    class Error(val errorMessage: String, val errorCode: Int = 0): FINetworkLoadingStatus()
}

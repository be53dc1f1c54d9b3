/*
 * Models a request as loading, success with data, or error with an MFNetworkError.
 */
package com.elsavo.network.model

import com.elsavo.mutualfund.services.network.MFNetworkError

sealed class FIDataState<out R> {
    data class Success<out T>(val data: T) : FIDataState<T>()
    data class Error(val error: MFNetworkError) : FIDataState<Nothing>()
    object Loading : FIDataState<Nothing>()
}

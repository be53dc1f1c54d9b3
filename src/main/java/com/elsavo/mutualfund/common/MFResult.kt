/*
 * Holds an outcome as either a Success with data or a Failure with an error; both are
 * serializable.
 */
package com.elsavo.mutualfund.common

import kotlinx.serialization.Serializable

@Serializable
sealed class MFResult<out Success, out Failure> {
    @Serializable
    data class Success<Success>(val data: Success) : MFResult<Success, Nothing>()
    @Serializable
    data class Failure<Failure>(val error: Failure) : MFResult<Nothing, Failure>()
}

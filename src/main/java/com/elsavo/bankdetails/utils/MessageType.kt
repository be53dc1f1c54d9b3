/*
 * Outcome of an action: either a success kind or a failure with its error text.
 */
package com.elsavo.bankdetails.utils

sealed class MessageType {
    data class Success(val messageItemType: MessageItemType) : MessageType()
    data class Failure(val errorMessage: String) : MessageType()
}

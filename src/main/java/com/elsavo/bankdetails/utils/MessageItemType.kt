/*
 * Kinds of successful outcome that a MessageType.Success can carry.
 */
package com.elsavo.bankdetails.utils

enum class MessageItemType{
    MANDATE_DELETE,
    BANK_DELETE,
    PRIMARY_BANK_CHANGES,
    BANK_IN_PROGRESS,
    MANDATE_CREATE_SUCCESS,
}

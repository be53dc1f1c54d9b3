/*
 * Holds a confirmation dialog's title, message and button labels as Ints, plus three optional
 * identifiers that default to null.
 */
package com.elsavo.bankdetails.data.model.enumeration

data class ConfirmationDialogData(
    val title: Int,
    val message: Int,
    val primaryButtonText: Int,
    val secondaryButtonText: Int,
    val consumerCode: String? = null,
    val investorId: String? = null,
    val userBankId: String? = null
)

/*
 * Holds a SIP amount's title text and its amount value, both as strings.
 */
package com.elsavo.mutualfund.services.model.enumeration

data class MFSIPAmountObject(
    val sipAmountTitleText: String,
    val sipAmountValue: String
)

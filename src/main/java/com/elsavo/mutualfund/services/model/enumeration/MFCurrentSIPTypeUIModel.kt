/*
 * Carries a card's visibility flag plus the title and value text it shows.
 */
package com.elsavo.mutualfund.services.model.enumeration

data class MFCurrentSIPTypeUIModel(
    val showCard: Boolean,
    val textTitle: String,
    val textValue: String,
)

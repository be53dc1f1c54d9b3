/*
 * kotlinx-serializable pair of optional investor and nominee lists, both defaulting to null.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileNominee(
    val investors: List<Investor>? = null,
    val nominees: List<Nominee>? = null
)

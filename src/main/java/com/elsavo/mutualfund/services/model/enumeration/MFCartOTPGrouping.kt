/*
 * A serializable record that ties a cart and a holding profile to a mutable list of contact-info
 * groups.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable
data class MFCartOTPGrouping(
    val cartId: String,
    val holdingProfileId: String,
    val groups: MutableList<MFInvestmentContactInfoGroup>
)

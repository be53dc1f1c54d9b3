/*
 * Groups four nullable, mutable Allocation lists, one per breakdown; each starts null until it is
 * assigned.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain

import com.elsavo.mutualfund.services.network.response.Allocation

data class AssestAllocationType(
    var asset: List<Allocation>? = null,
    var category: List<Allocation>? = null,
    var fiStyle: List<Allocation>? = null,
    var creditQuality: List<Allocation>? = null
)

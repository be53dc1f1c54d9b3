/*
 * Pairs a private, mutable Duration with a publicly readable AssestAllocationType.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain

import com.elsavo.mutualfund.services.model.enumeration.Duration

data class MFAllocationTypeData(private var duration: Duration,
                           val allocation : AssestAllocationType)

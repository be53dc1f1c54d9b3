package com.elsavo.network.repository

import com.elsavo.mutualfund.services.model.enumeration.FIOTPTypeProduct

/**
 * The channels and workflows on which one product's features are offered, as the feature API
 * lists them.
 */
data class Feature(
    val productId: FIOTPTypeProduct,
    val channels: Array<Int>,
    val workflows: Array<String>
)

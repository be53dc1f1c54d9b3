/*
 * Serializable portfolio record where only name is required; id, description and type default to
 * null.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFPortfolioModel(

    val name: String,
    val id: Int? = null,
    val description: String? = null,
    val type: String? = null,
    val failOnExitingPortfolio: Boolean = true
)

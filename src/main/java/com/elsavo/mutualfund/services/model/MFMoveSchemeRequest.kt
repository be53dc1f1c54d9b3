/*
 * Serializable request naming a folio, scheme code and goal id, all three required and non-null.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFMoveSchemeRequest(val folio: String, val schemeCode: String, val goalId: String)

/*
 * Pairs a Portfolio with its authorization status and a mutable selection flag that starts false
 * unless given.
 */
package com.elsavo.equity.scenes.model

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.equity.service.model.enumeration.EQTPINAuthorizationStatus

@StabilityInferred(parameters = 0)
data class EQTPINPortfolioBook(
    val portfolio : Portfolio,
    val status : EQTPINAuthorizationStatus,
    var selected : Boolean = false
)

/*
 * Holds a mutable, nullable selected bank, which is null until set.
 */
package com.elsavo.mutualfund.scenes.schemesearch.model

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.services.model.MFBank

@StabilityInferred(parameters = 0)
data class MFNRIBank(
    var selectedNRIBank: MFBank? = null
)

/*
 * Models filter list rows: a header row per optional tab, or a value row wrapping one filter.
 */
package com.elsavo.mutualfund.scenes.schemesearch.model

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFFilterTabOption

@StabilityInferred(parameters = 1)
sealed class MFFilterGroup {
    data class TagHeader(
        val tabName: MFFilterTabOption?
    ) : MFFilterGroup()

    /**
     * Not an MFFilterGroup subtype itself; it joins the group only inside TagValue.
     */
    data class MFFilter(
        val tabName: MFFilterTabOption?,
        val items: NameValuePair
    )

    data class TagValue(
        val mfFilter: MFFilter
    ) : MFFilterGroup()
}

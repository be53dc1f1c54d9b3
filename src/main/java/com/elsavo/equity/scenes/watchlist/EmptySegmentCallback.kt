/*
 * A callback for price updates on a segment that does nothing, for places where a listener is
 * required but no reaction is wanted.
 */
package com.elsavo.equity.scenes.watchlist

import com.elsavo.equity.service.model.enumeration.EQSegment

object EmptySegmentCallback : (String, String, String, EQSegment, Boolean) -> Unit {
    override fun invoke(
        ltpV: String,
        closeV: String,
        changeV: String,
        v: EQSegment,
        isDiff: Boolean,
    ) {}
}

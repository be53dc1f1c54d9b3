/*
 * Maps a Segments entry to its value, typed as CharSequence so it fits string-joining transforms.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.service.model.enumeration.Segments

private object SegmentsValueMapper : Function1<Segments, CharSequence> {
    override fun invoke(segment: Segments): CharSequence {
        return segment.value
    }
}

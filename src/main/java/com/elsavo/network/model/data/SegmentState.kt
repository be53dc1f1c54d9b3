/*
 * Holds one form state per segment, in segment order.
 */
package com.elsavo.network.model.data

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState

data class SegmentState(
    val segments: List<FormState<BaseState<*>>>, // segment1, segment2,...
)

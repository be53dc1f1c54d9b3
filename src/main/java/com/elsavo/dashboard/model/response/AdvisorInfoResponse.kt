/*
 * Response type extending FICommonResponse with an optional AdvisorInfo payload, null when absent.
 */
package com.elsavo.dashboard.model.response

import kotlinx.serialization.Serializable

@Serializable
class AdvisorInfoResponse : FICommonResponse() {
    val data: AdvisorInfo? = null
}

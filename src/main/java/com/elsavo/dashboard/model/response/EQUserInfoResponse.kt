/*
 * Extends the common response with a "data" payload that outside code can read but not reassign.
 */
package com.elsavo.dashboard.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EQUserInfoResponse : FICommonResponse() {
    @SerialName("data")
    var data: EQUserResponse? = null
        private set
}

/*
 * Serializable response base with a code, description, details and a string list; open so other
 * responses can extend it.
 */
package com.elsavo.dashboard.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class FICommonResponse {
    var code: Int? = null
        private set

    var desc: String? = null
        private set

    /**
     * Stays an empty list when the "all_data" key is absent.
     */
    @SerialName("all_data")
    val allData : List<String> = emptyList()

    var details: String? = null
        private set
}

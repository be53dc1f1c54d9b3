/*
 * Extends CommonResponse with an optional data payload for kotlinx serialization.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
class EQDeleteStockSIPResponse : CommonResponse() {
    val data: DeleteStockSIP? = null
}

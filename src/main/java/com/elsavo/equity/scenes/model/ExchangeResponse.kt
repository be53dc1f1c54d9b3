/*
 * kotlinx serialization response whose data list stays empty when the payload leaves it out.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import kotlinx.serialization.Serializable

@Serializable
class ExchangeResponse : CommonResponse() {
    var data: List<ExchangeData> = emptyList()
}

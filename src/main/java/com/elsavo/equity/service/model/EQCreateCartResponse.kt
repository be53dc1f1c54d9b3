/*
 * Serializable CommonResponse subclass carrying a nullable cart payload, null by default.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.EQCartData
import kotlinx.serialization.Serializable

@Serializable
class EQCreateCartResponse : CommonResponse() {
    var data: EQCartData? = null
}

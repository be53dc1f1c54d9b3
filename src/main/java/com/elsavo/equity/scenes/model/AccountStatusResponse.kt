/*
 * Serializable account status reply extending CommonResponse; its data payload defaults to null,
 * so it may be absent.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import kotlinx.serialization.Serializable

@Serializable
class AccountStatusResponse : CommonResponse() {
    var data: AccountResponseData? = null
}

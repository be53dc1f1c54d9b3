/*
 * Response model adding an optional required-fund payload to CommonResponse.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import kotlinx.serialization.Serializable

@Serializable
class EQRequiredFund(
    val data: RequiredFund? = null
) : CommonResponse()

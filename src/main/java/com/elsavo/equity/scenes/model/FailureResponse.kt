/*
 * A failure reply with the CommonResponse fields plus an optional payload of any type.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse

open class FailureResponse(var anyObject: Any? = null) : CommonResponse()

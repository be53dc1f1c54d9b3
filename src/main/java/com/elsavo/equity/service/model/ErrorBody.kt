/*
 * Maps an error payload's "desc" text and numeric "code", with code starting at 0 and desc at
 * null.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName

class ErrorBody {
    @SerializedName("desc") var desc: String? = null
    @SerializedName("code") var code: Int? = 0
}

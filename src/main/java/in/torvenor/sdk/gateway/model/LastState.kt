/*
 * Serializable record of a screen and its state, plus an optional message, error code, success
 * flag and result.
 */
package `in`.torvenor.sdk.gateway.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LastState(
    var screen: String,
    var state: String
) : Serializable {
    var message: String? = null
    var errorCode: String? = null
    var success: Boolean? = null
    var result: SuccessResult? = null
}

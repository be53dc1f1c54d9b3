/*
 * Exception that carries an optional TorvenorErrorCode and its own overriding message. The
 * constructors that take a non-null code, alone or with a cause, copy that code's message. The
 * others store the message they are given.
 */
package `in`.torvenor.sdk.gateway.model

import androidx.annotation.Keep
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode

@Keep
class TorvenorException : Exception {
    var errorCode: TorvenorErrorCode? = null
    /**
     * Kept as a var so each constructor can set it after super(), and the override is what message
     * callers read.
     */
    override var message: String? = null

    constructor(errorCode: TorvenorErrorCode): super() {
        this.errorCode = errorCode
        this.message = errorCode.message
    }

    constructor(errorCode: TorvenorErrorCode?, message: String?): super() {
        this.errorCode = errorCode
        this.message = message
    }

    constructor(errorCode: TorvenorErrorCode, cause: Throwable?): super(cause) {
        this.errorCode = errorCode
        this.message = errorCode.message
    }

    constructor(errorCode: TorvenorErrorCode?, cause: Throwable?, message: String?): super(cause) {
        this.errorCode = errorCode
        this.message = message
    }

    /**
     * Leaves errorCode null and also passes the message to super.
     */
    constructor(message: String?) : super(message) {
        this.message = message
    }
}

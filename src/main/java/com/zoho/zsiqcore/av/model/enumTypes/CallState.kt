/*
 * Lists twelve call states as plain constants, with no fields or behaviour.
 */
package com.zoho.zsiqcore.av.model.enumTypes

enum class CallState {
    NONE,
    INCOMING_CALL,
    CONNECTING,
    RECONNECTING,
    CONNECTED,
    CALLING,
    QUEUE,
    RINGING,
    NO_RESPONSE,
    USER_BUSY,
    CALL_FAILED,
    ON_HOLD
}

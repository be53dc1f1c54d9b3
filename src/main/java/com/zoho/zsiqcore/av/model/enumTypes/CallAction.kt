/*
 * Pairs each call action with the lowercase string held in value.
 */
package com.zoho.zsiqcore.av.model.enumTypes

enum class CallAction(val value: String) {
    INVITE("invite"),
    ACCEPT("accept"),
    MISS("miss"),
    CANCEL("cancel"),
    REJECT("reject"),
    END("end")
}

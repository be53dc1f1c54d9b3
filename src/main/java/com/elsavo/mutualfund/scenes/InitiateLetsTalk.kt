/*
 * One-method contract through which a caller asks its implementer to trigger the talk action.
 */
package com.elsavo.mutualfund.scenes

interface InitiateLetsTalk {
    fun triggerLetsTalk()
}

package com.elsavo.mutualfund.scenes.schemesearch.model

import androidx.compose.runtime.internal.StabilityInferred

//Used to implement the SingleEvent.
@StabilityInferred(parameters = 0)
open class MFEvent<out T>(val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns content once; every later call returns null, whoever calls it.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * The same one-time read as getContentIfNotHandled, for callers that read it as a property.
     */
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandled") get() = getContentIfNotHandled()
}

/*
 * Must be implemented by the context passed to bindFnoListener, which casts the context to this
 * type.
 */
package com.elsavo.equity.scenes.profile

interface ProfileListener {
    fun refreshFno()

    fun refreshCDS()
}

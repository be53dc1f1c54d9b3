/*
 * Holds two private mutable Long timeouts, both defaulting to 60000L.
 */
package com.zoho.zsiqcore.av.model

data class RingingTimerConfig(
    private var directCallRingingValue: Long = 60000L,
    private var missedCallTimeout: Long = 60000L
)

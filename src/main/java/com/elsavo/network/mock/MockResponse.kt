package com.elsavo.network.mock

import kotlinx.serialization.json.Json

/**
 * Writes properties left at their default values, but leaves null properties out.
 */
private val json = Json {
    encodeDefaults = true
    explicitNulls = false
}

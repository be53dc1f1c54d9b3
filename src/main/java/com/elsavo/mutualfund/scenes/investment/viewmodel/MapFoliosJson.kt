/*
 * JSON builder settings that encode default values and leave null fields out.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

import kotlinx.serialization.json.JsonBuilder

internal val mapFoliosJson: JsonBuilder.() -> Unit = {
    encodeDefaults = true
    explicitNulls = false
}

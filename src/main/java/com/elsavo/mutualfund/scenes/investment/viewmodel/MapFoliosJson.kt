package com.elsavo.mutualfund.scenes.investment.viewmodel

import com.facebook.appevents.b
import kotlinx.serialization.json.JsonBuilder

/**
 * Writes default-valued properties but leaves out null ones instead of writing explicit nulls.
 */
internal val mapFoliosJson: JsonBuilder.() -> Unit = {
    b.i(this, "\$this\$Json", true, true, true)
    encodeDefaults = true
    explicitNulls = false
}

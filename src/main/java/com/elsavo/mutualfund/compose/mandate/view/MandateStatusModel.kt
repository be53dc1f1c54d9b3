/*
 * Bundles a title, description and raw animation resource id for a mandate status screen.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.annotation.Keep
import androidx.annotation.RawRes

@Keep
data class MandateStatusModel(val title: String, val desc: String, @RawRes val animationRes: Int)

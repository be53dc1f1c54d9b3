/*
 * A pop-up option lambda that also removes the target destination itself.
 */
package com.elsavo.mutualfund.scenes

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}

/*
 * Shared popUpTo setting that also pops the target destination itself off the back stack.
 */
package com.elsavo.onboarding

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}

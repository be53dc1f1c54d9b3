/*
 * Makes popUpTo also remove the target destination, not only entries above.
 */
package com.elsavo.onboarding.equity.success

import androidx.navigation.PopUpToBuilder

internal object WelcomeSuccessPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}

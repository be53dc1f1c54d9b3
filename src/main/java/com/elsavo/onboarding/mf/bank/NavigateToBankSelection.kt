/*
 * Navigation options that pop back to bankSelection, removing that entry as well.
 */
package com.elsavo.onboarding.mf.bank

import androidx.navigation.NavOptionsBuilder

object NavigateToBankSelection : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("bankSelection", PopUpToInclusive)
    }
}

/*
 * Pops back to the kept bank_screen entry and launches single-top, so no duplicate entry is added.
 */
package com.elsavo.bankdetails.utils

import androidx.navigation.NavOptionsBuilder

object BackToBankScreenOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("bank_screen") { inclusive = false }
        builder.launchSingleTop = true
    }
}

/*
 * Navigation options that only set launchSingleTop, so the top destination is not duplicated.
 */
package com.elsavo.bankdetails.utils

import androidx.navigation.NavOptionsBuilder

object NavigateSingleTopOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}

/*
 * Callable that opens the UPI web collect timer route with the given flag; a null flag skips
 * navigation entirely.
 */
package com.elsavo.bankdetails.utils

import androidx.navigation.NavHostController

class UpiWebCollectTimerNavigator(
    private val navController: NavHostController
) : (Boolean?) -> Unit {
    override fun invoke(isFromBankDetails: Boolean?) {
        if (isFromBankDetails != null) {
            navController.navigate("upi_web_collect_timer?isFromBankDetails=$isFromBankDetails")
        }
    }
}

/*
 * Holds one row's heading and the user-name text shown beneath it.
 */
package com.elsavo.mutualfund.scenes.acc_activation_status_module

data class ActionNeededBottomSheetValues(
    val title: String,
    val userName: String
)

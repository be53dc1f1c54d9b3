/*
 * Lists the two help dialog topics an IPO screen can show.
 */
package com.elsavo.equity.scenes.ipo.screens

enum class HelpDialogType {
    DP_ID,
    DEPOSITORY_NAME
}

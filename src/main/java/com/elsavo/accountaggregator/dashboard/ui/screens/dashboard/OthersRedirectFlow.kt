package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

/**
 *[OthersRedirectFlow] for identifying the source flow from which the user is
 * redirected here
 */
enum class OthersRedirectFlow(val value: String) {
    /**
     * The strings differ in case ("List" vs "edit"), so match them exactly.
     */
    LIST("List"), EDIT("edit")
}

/*
 * Lists four validation outcomes, including a separate zero error.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

enum class ValidationState {
    NOT_UPDATED,
    ERROR,
    VALID,
    ZERO_ERROR
}

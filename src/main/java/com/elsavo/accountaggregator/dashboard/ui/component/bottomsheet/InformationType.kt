/*
 * Kinds of information that click handlers store in the shared snackbar state.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

enum class InformationType {
    BANK_INFO,
    BANK_TYPE,
    FETCHED_ON_INFO,
    SUCCESS_STATE
}

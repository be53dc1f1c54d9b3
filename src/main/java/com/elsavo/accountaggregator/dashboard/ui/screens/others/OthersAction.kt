/*
 * Lists the two actions, edit or delete, passed along with an investment detail.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

enum class OthersAction { EDIT, DELETE }

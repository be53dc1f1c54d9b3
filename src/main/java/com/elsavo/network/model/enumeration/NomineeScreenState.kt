/*
 * Immutable state holding nominee entries, an opt-out flag, a loading flag and error text.
 */
package com.elsavo.network.model.enumeration

data class NomineeScreenState(
    val nomineeInfoList: List<NomineeInfoWithState>,
    val isOptedOut: Boolean,
    val isLoading: Boolean,
    val errorMessage: String,
)

/*
 * Holds two user-account status values as strings, each empty unless given.
 */
package com.elsavo.dashboard.model

data class MFUserAccountStatus(
    val kycRejectedUsers: String = "",
    val registerationPendingUsers: String = "",
)

/*
 * Holds an authorization confirmation request whose wire format comes from the custom
 * MFAuthorizationConfirmSerializer, not generated serialization; portfolio and otpReferenceId may
 * be omitted by callers.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFConfirmationType
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchAction
import kotlinx.serialization.Serializable

@Serializable(with = MFAuthorizationConfirmSerializer::class)
data class MFAuthorizationConfirm(
    val id: String,
    val type: MFConfirmationType,
    val portfolio: Boolean = false,
    val action: MFSwitchAction,
    val otpReferenceId: String?=null
)

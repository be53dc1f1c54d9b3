package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.WorkFlow
import com.elsavo.network.model.enumeration.WorkFlowKotlinXSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Request to set/reset a credential (password).
 */
@Serializable
data class OBSetCredentialRequest(
    @SerialName("current_cred")
    val currentCred: String? = null,
    @SerialName("new_cred")
    val newCred: String,
    val remarks: String? = null,
    @Serializable(with = WorkFlowKotlinXSerializer::class)
    val workflow: WorkFlow = WorkFlow.SetPassword,
    val encrypted: Boolean = false,
    val email: String? = null,
    val mobileDigits: String? = null,
    var token: String? = null
)

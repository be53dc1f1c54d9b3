/*
 * Models the JSON body of a credential-reset request.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.WorkFlow
import com.elsavo.network.model.enumeration.WorkFlowKotlinXSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only newCred and token have no defaults and must be passed; token alone is mutable, and workflow
 * defaults to ForgetPassword through its custom serializer.
 */
@Serializable
data class ForgotCredentialsReq(
    @SerialName("current_cred")
    val currentCred: String? = null,
    @SerialName("new_cred")
    val newCred: String,
    val remarks: String? = null,
    @Serializable(with = WorkFlowKotlinXSerializer::class)
    val workflow: WorkFlow = WorkFlow.ForgetPassword,
    val encrypted: Boolean = false,
    val email: String? = null,
    val mobileDigits:String? = null,
    var token: String
)

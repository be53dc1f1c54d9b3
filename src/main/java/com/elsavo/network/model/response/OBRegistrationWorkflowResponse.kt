/*
 * Serializable response holding registration workflow entries; when the data field is missing, it
 * decodes to an empty list, not null.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class OBRegistrationWorkflowResponse(
    val data: List<RegistrationWorkflow> = emptyList()
) : MFNetworkResponse()

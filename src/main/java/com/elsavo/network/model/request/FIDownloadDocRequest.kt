package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.FIDocDownloadType

/**
 * Data class representing investor document request.
 *
 * @property documentType Enum representing the document type [FIDocDownloadType].
 * @property investorId Unique identifier for investor, if applicable.
 * @property userBankId Unique identifier for user's bank account, if applicable.
 */
data class FIDownloadDocRequest(

    /**
     * Document type, specifying the document file type [FIDocDownloadType].
     */
    val documentType: FIDocDownloadType,

    /**
     * Identifier associated with a specific investor.
     */
    val investorId: String? = null,

    /**
     * Identifier of user's bank account associated with the document.
     */
    val userBankId: String? = null
)

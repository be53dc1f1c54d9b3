/*
 * Wraps the cheque upload content alone, without the other bank form fields.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.formvalidation.ChequeData

data class ChequeUploadData(
    val chequeuploadcontent: ChequeData,
)

/*
 * Describes a fund transfer record mapped to JSON by Gson; every field is nullable and mutable,
 * with a null default.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * The additionalProp fields are typed Any, so their runtime type follows the JSON value and
 * callers must check it before use.
 */
data class FundTransfer(
    @SerializedName("clientId")
    var clientId: String? = null,
    @SerializedName("referenceNumber")
    var referenceNumber: String? = null,
    @SerializedName("transferType")
    var transferType: String? = null,
    @SerializedName("bankName")
    var bankName: String? = null,
    @SerializedName("accountNumber")
    var accountNumber: String? = null,
    @SerializedName("transactionDate")
    var transactionDate: String? = null,
    @SerializedName("additionalProp1")
    var additionalProp1: Any? = null,
    @SerializedName("additionalProp2")
    var additionalProp2: Any? = null,
    @SerializedName("additionalProp3")
    var additionalProp3: Any? = null
)

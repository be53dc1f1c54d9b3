package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

/**
 * The verification mode the server reports for a bank account, kept as its wire string.
 */
@Serializable
@JvmInline
value class OBBankVerificationMode(val value: String)

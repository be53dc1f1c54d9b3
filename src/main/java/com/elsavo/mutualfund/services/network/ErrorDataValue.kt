/*
 * Serializable pair of name and value strings, with data-class equality and copy.
 */
package com.elsavo.mutualfund.services.network

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDataValue(val name: String, val value: String)

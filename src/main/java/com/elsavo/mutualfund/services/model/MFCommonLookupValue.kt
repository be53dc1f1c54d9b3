/*
 * Serializable name/value lookup entry that also carries an integer order.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFCommonLookupValue(val name: String, val value: String, val order: Int)

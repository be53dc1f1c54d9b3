/*
 * Generic contract for responses that expose a nullable payload of type T.
 */
package com.elsavo.mutualfund.services.network.response

interface MFNetworkData<T> {
    val data: T?
}

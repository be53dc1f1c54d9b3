/*
 * Open base class holding two mutable header strings, both initialised empty, for subclasses to
 * inherit.
 */
package com.elsavo.mutualfund.services.network.request

open class HeaderRequest {
    var xApiVersion: String =""
    var channelId: String =""
}

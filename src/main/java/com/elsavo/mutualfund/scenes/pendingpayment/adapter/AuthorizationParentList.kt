/*
 * Pairs an authorization type label with a list of items of any type.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter

data class AuthorizationParentList(
    val authorizationType: String,
    val authorizationList: MutableList<Any>
)

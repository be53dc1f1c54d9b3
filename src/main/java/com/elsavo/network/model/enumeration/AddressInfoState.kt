/*
 * Describes one address option; header, registration type and edit icon are mutable.
 */
package com.elsavo.network.model.enumeration

data class AddressInfoState(
    var addressHeader : String,
    val addressInfo : String,
    var registerationType : String,
    var showEditIcon: Boolean = false
)

/*
 * Immutable occupation entry; equal field values make two instances compare equal.
 */
package com.elsavo.network.model.response

data class OccupationTypes(val id : Int, val name : String, val showArrow : Boolean, val showTitle : Boolean)

/*
 * Bundles date of birth and parents' names as unparsed strings.
 */
package com.elsavo.network.model.enumeration

data class NameData(val dob:String,val fathersname:String,val mothersname:String)

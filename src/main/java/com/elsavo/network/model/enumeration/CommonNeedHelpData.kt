/*
 * Pairs an Int image value with text content. Both fields are mutable.
 */
package com.elsavo.network.model.enumeration

data class CommonNeedHelpData(
    var image:Int,
    var content:String
)

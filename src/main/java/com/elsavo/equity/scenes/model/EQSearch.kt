/*
 * Mutable wrapper holding one search string in its data property.
 */
package com.elsavo.equity.scenes.model

data class EQSearch (
    var data: String
)

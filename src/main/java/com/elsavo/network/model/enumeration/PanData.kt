/*
 * Wraps a single PAN number string in a data class.
 */
package com.elsavo.network.model.enumeration

data class PanData(
    val pannumber: String
)

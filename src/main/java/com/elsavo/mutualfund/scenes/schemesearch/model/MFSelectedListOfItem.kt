/*
 * Contract exposing a mutable list of selected values of any type.
 */
package com.elsavo.mutualfund.scenes.schemesearch.model

interface MFSelectedListOfItem {
    val selectedArray: MutableList<Any>
}

/*
 * Contract exposing one selected value of any type, possibly null.
 */
package com.elsavo.mutualfund.scenes.schemesearch.model

interface MFSelectedItem {
    val selectedItem: Any?
}

/*
 * Closed set of field kinds the factory maps to state classes: text or document.
 */
package com.elsavo.formvalidation

sealed class FieldConfigType {
    object Text : FieldConfigType()
    object DocFile : FieldConfigType()
}

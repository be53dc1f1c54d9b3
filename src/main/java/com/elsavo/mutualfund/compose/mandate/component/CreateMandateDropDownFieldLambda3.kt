/*
 * Holds a String callback whose empty body ignores its argument.
 */
package com.elsavo.mutualfund.compose.mandate.component

val createMandateDropDownFieldLambda3: (String) -> Unit = { }

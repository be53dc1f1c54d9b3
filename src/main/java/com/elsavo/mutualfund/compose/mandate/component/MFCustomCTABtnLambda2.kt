/*
 * Holds a no-argument callback with an empty body that does nothing.
 */
package com.elsavo.mutualfund.compose.mandate.component

val mfCustomCTABtnLambda2: () -> Unit = { }

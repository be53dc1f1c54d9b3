/*
 * Holds a no-argument callback whose empty body does nothing when invoked.
 */
package com.elsavo.mutualfund.compose.mandate.component

val mfMandateBankAccountLambda1: () -> Unit = { }

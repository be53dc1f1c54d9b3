/*
 * Holds a composable lambda with an empty body that draws nothing.
 */
package com.elsavo.mutualfund.commonComposeUI

import androidx.compose.runtime.Composable

val commonUILambda2: @Composable () -> Unit = { }

/*
 * Defines a composable lambda that takes no arguments and draws nothing.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.Composable

internal val CommonComponentsLambda6: @Composable () -> Unit = {}

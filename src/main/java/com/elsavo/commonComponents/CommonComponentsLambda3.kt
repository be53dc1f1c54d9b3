/*
 * Defines a no-argument composable lambda with an empty body.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.Composable

internal val CommonComponentsLambda3: @Composable () -> Unit = {}

/*
 * Exposes twelve CommonComponents lambdas as lambda1 to lambda12 of one object, each pointing at
 * the matching top-level val. Most take no arguments, but lambda11 needs a ColumnScope receiver
 * and lambda12 takes a String.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCommonComponents {
    val lambda1: @Composable () -> Unit = CommonComponentsLambda1

    val lambda2: @Composable () -> Unit = CommonComponentsLambda2

    val lambda3: @Composable () -> Unit = CommonComponentsLambda3

    /**
     * lambda4 is the only no-argument entry here that draws something; every other one is empty.
     */
    val lambda4: @Composable () -> Unit = CommonComponentsLambda4

    val lambda5: @Composable () -> Unit = CommonComponentsLambda5

    val lambda6: @Composable () -> Unit = CommonComponentsLambda6

    val lambda7: @Composable () -> Unit = CommonComponentsLambda7

    val lambda8: @Composable () -> Unit = CommonComponentsLambda8

    val lambda9: @Composable () -> Unit = CommonComponentsLambda9

    val lambda10: @Composable () -> Unit = CommonComponentsLambda10

    val lambda11: @Composable (ColumnScope.() -> Unit) = CommonComponentsLambda11

    val lambda12: @Composable (String) -> Unit = CommonComponentsLambda12
}

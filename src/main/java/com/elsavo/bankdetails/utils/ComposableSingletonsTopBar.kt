/*
 * Keeps one shared composable that draws the back-navigation drawable at its wrapped size,
 * labelled "Back" for accessibility; callers get it through the public field or the getter.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fiadvisor.R

internal object ComposableSingletonsTopBar {

    // Back navigation icon shown in the top bar
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_nav_bank_back),
            contentDescription = "Back",
            modifier = Modifier.wrapContentSize()
        )
    }

    /**
     * Returns whatever lambda_1 holds when called, so any later reassignment of the field reaches
     * the callers that read it after that.
     */
    internal fun getLambda_1(): @Composable (() -> Unit) {
        return lambda_1
    }
}

/*
 * Supplies row-scoped content showing the R.string.onboarding_login text; its RowScope receiver
 * means it can only be called inside a Row-scoped slot.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fiadvisor.R

internal val EnvironementUILambda1: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.onboarding_login))
}

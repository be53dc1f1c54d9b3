package com.elsavo.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.trueBlue

/**
 * Both labels share the retry colour and style. The offline label uses 6 dp vertical padding
 * against 12 dp for retry, so it sits shorter.
 */
object `ComposableSingletons$OBLocationErrorKt` {
    // Label of the retry button
    private val retryLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.ob_retry),
            Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            textAlign = TextAlign.Center,
            style = primaryCtaBtnTextStyle.copy(color = trueBlue)
        )
    }

    // Label of the offline button
    private val offlineLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.txt_offline),
            Modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            textAlign = TextAlign.Center,
            style = primaryCtaBtnTextStyle.copy(color = trueBlue)
        )
    }

    /**
     * Passed as untracked because the label captures nothing that can change between compositions.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(731368760, false, retryLabel) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Cast to Function3 so it can fill a RowScope content slot. The Int carries the change flags
     * that Compose passes in.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(2054153684, false, offlineLabel) as Function3<RowScope, Composer, Int, Unit>
}

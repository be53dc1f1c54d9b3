/*
 * Supplies the same row-scoped content as AddressBottomSheetLambda2: the R.string.no text,
 * centred, padded 12 dp on each side.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.trueBlue

/**
 * copy(trueBlue) changes only the colour of primaryCtaBtnTextStyle; every other style setting is
 * carried over unchanged.
 */
internal val OBBackConfirmationBottomSheetLambda2: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.no),
        Modifier.padding(12.dp),
        textAlign = TextAlign.Center,
        style = primaryCtaBtnTextStyle.copy(trueBlue)
    )
}

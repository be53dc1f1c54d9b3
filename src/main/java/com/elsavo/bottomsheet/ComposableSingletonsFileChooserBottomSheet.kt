package com.elsavo.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elsavo.theme.brandeisBlue
import com.fiadvisor.R

object `ComposableSingletons$FileChooserBottomSheetKt` {
    /**
     * The sheet's drag handle.
     */
    internal val lambda_1: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }

    /**
     * The label of the sheet's cancel button, laid out inside the button's Row.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel), color = brandeisBlue)
    }
}

/*
 * Provides slot lambdas for the manual bank-linking page: an orange snackbar renderer, two empty
 * placeholder slots and a centred OK label for button content.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.pumpkinOrange
import com.elsavo.theme.primaryAppUpdateBtnTextStyle

/**
 * Sets only the container and content colours, so action and dismiss colours fall back to Snackbar
 * defaults, unlike the other bank snackbars.
 */
internal val linkBankManualSnackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(snackbarData = data, containerColor = pumpkinOrange, contentColor = Color.White)
}

/**
 * Empty RowScope slot that renders nothing where a row-typed parameter is required.
 */
internal val linkBankManualRowLambda: @Composable RowScope.() -> Unit = {}

/**
 * Empty slot for parameters that take a plain composable.
 */
internal val linkBankManualEmptyLambda: @Composable () -> Unit = {}

/**
 * wrapContentSize keeps the OK text at its measured size, and the 10dp padding widens the space
 * around it.
 */
internal val linkBankManualButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.ok),
        style = primaryAppUpdateBtnTextStyle,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .wrapContentSize()
            .padding(10.dp)
    )
}

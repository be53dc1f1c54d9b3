/*
 * Holds reusable composable content that shows the localized app-updates label as centred, padded
 * text in the update-button text style.
 */
package com.elsavo.onboarding.mf.forceupdatescreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fiadvisor.R
import com.elsavo.theme.primaryAppUpdateBtnTextStyle

object ComposableSingletonsForceUpdateKt {
    /**
     * The RowScope receiver fits row-content slots such as a button's; the text takes its own size
     * plus 10 dp on every side.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.app_updates),
            modifier = Modifier.wrapContentSize().padding(all = 10.dp),
            textAlign = TextAlign.Center,
            style = primaryAppUpdateBtnTextStyle
        )
    }
}

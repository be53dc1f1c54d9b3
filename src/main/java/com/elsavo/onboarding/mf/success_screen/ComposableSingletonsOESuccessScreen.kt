/*
 * Keeps one composable lambda as a val in an object, so it is built once and every caller shares
 * it: a centered button label showing open_demat_account in the primary CTA style, recoloured
 * brandeisBlue.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.primaryCtaBtnTextStyle

@Suppress("FunctionName")
object `ComposableSingletons$OESuccessScreenKt` {
  /**
   * The RowScope receiver means it runs only inside a row-style slot such as button content; 10.dp
   * above and below adds 20.dp of height around the text.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.open_demat_account),
         modifier = Modifier.padding(top = 10.dp, bottom = 10.dp), textAlign = TextAlign.Center,
         style = primaryCtaBtnTextStyle.copy(color = brandeisBlue))
  }
}

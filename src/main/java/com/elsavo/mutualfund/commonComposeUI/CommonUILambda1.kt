/*
 * Holds a composable that shows the re-KYC description string as centred text in the regular 13sp
 * Open Sans style.
 */
package com.elsavo.mutualfund.commonComposeUI

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fiadvisor.R
import com.elsavo.mutualfund.theme.openSansRegular13sp

val commonUILambda1: @Composable () -> Unit = {
    Text(
            text = stringResource(R.string.reKyc_description_message),
            textAlign = TextAlign.Center,
            style = openSansRegular13sp
        )
}

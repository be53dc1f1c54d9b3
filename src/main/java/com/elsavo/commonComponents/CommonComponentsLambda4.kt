/*
 * Supplies a no-argument composable showing the R.string.onboarding_search_country text.
 */
package com.elsavo.commonComponents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.darkSilver
import com.elsavo.theme.mobileNumberHintTextStyle

/**
 * The explicit darkSilver colour and 15 sp size override the colour and size in
 * mobileNumberHintTextStyle.
 */
internal val CommonComponentsLambda4: @Composable () -> Unit = {
    Text(
        stringResource(R.string.onboarding_search_country),
        color = darkSilver,
        fontSize = 15.sp,
        style = mobileNumberHintTextStyle
    )
}

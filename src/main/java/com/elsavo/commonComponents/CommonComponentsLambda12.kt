/*
 * Supplies a composable taking a String that draws the info_icon drawable tinted with
 * fi_theme_light_primary.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.theme.fi_theme_light_primary

/**
 * Padding comes before wrapContentWidth, so the 5 dp top offset moves the icon down while the icon
 * keeps its own measured width.
 */
internal val CommonComponentsLambda12: @Composable (String) -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.info_icon),
        contentDescription = "",
        modifier = Modifier
            .padding(top = 5.dp)
            .wrapContentWidth(),
        tint = fi_theme_light_primary
    )
}

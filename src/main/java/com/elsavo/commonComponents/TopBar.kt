/*
 * Draws a 56dp bar with the title centred and optional 24dp icons pinned to either end. All three
 * sit in one Box, so the title stays centred on the bar whether or not the icons show.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.toolBarTextStyle
import com.fiadvisor.R
import androidx.compose.foundation.background

/**
 * The onboarding screens' top bar: the title in the middle, a back arrow at the start when
 * showBack (tapping it calls onBackClick) and, when showAlertIcon, the help icon at the end (the
 * caller's logout or exit-to-dashboard sheet, through alertIconClick).
 */
@Composable
fun TopBar(
    title: String,
    showAlertIcon: Boolean = false,
    showBack: Boolean = false,
    alertIconClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // background comes before padding, so the colour also fills the 15dp side insets.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(fi_milk_white_color)
            .padding(horizontal = 15.dp)
    ) {
        if (showBack) {
            Icon(
                painter = painterResource(R.drawable.left_night_arrow),
                contentDescription = "Back",
                tint = fi_primary_button_light_color,
                modifier = Modifier.align(Alignment.CenterStart).size(24.dp).noRippleClickable(onBackClick)
            )
        }
        // The 40dp side padding keeps the title clear of the icons. An icon ends 39dp from the bar
        // edge (15dp inset plus 24dp), and the title's space starts at 55dp, so a long title wraps
        // rather than running under an icon.
        Text(
            text = title,
            style = toolBarTextStyle.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 40.dp)
        )
        // Image, unlike the back Icon, applies no tint, so the help drawable shows in its own
        // colours.
        if (showAlertIcon) {
            Image(
                painter = painterResource(R.drawable.help_icon),
                contentDescription = "Help",
                modifier = Modifier.align(Alignment.CenterEnd).size(24.dp).noRippleClickable(alertIconClick)
            )
        }
    }
}

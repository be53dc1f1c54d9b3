/*
 * A composable slot lambda that draws a tinted edit icon only when isChangeAllowed is true. A
 * click without ripple runs a NavigateUpAction built from the same NavController. The String
 * argument is not read.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.fi_theme_light_primary

/**
 * Inline edit icon shown when changing is allowed; clicking it navigates up.
 */
class EditIconSlot(
    private val isChangeAllowed: Boolean,
    private val navController: NavController
) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(it: String) {
        // When changing is not allowed, nothing is emitted, so the slot takes no space.
        if (isChangeAllowed) {
            Icon(
                painter = painterResource(id = R.drawable.ic_ob_edit_blue),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentWidth()
                    .noRippleClickable(navigateUpAction),
                tint = fi_theme_light_primary
            )
        }
    }
    
    /**
     * The action is built once when the object is constructed, so it already exists before any
     * composition or click can reach invoke.
     */
    private val navigateUpAction = NavigateUpAction(navController)
}

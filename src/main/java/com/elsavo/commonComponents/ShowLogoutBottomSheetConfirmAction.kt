/*
 * When isFormEquitySuccess is true, marks a logout in OBDataStore, navigates to "welcome" and
 * calls onDismiss. Otherwise it only shows the logout confirmation sheet.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.network.repository.OBDataStore

@Suppress("IncorrectFormatting", "WRONG_INVOCATION_KIND")
internal class ShowLogoutBottomSheetConfirmAction(
    @JvmField
    val `$isFormEquitySuccess`: Boolean,
    @JvmField
    val `$navController`: NavController,
    @JvmField
    val `$onDismiss`: () -> Unit,
    @JvmField
    val `$isLogoutConfirmationBottomSheetVisible$delegate`: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val isFormEquitySuccess = `$isFormEquitySuccess`

        if(isFormEquitySuccess) {
            OBDataStore.setDoLogout(true)
            `$navController`.navigate("welcome") {
                // Popping inclusively up to the graph's id clears the whole back stack, so
                // pressing Back cannot return to an earlier screen.
                popUpTo(`$navController`.graph.id) {
                    inclusive = true
                }
                // This avoids stacking a second welcome destination when welcome is already on
                // top.
                launchSingleTop = true
            }
            `$onDismiss`()
        } else {
            `$isLogoutConfirmationBottomSheetVisible$delegate`.value = true
        }
    }

}

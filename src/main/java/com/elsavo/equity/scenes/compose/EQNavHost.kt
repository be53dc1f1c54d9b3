/*
 * Builds the navigation graph for the equity nominee flow, with a nominee screen, a review screen,
 * a success screen and an address-change screen under string routes. The flag isEQNomineeV3Enabled
 * picks which screen backs the "NomineeScreen" route, and the caller's startDestination picks
 * where the flow opens. Every screen gets the same navController so it can move to the other
 * routes itself, and the success screen also gets profileRedirection and isFromOptout from the
 * caller.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.elsavo.onboarding.mf.nominee.EQNomineeScreenNew
import com.elsavo.equity.scenes.profile.ProfileNomineeReviewScreen
import com.elsavo.onboarding.mf.success_screen.EquityNomineeSuccessScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable

fun EQNavHost(
    isFromOptout: Boolean, startDestination: String, profileRedirection: (Boolean) -> Unit,
    isEQNomineeV3Enabled: Boolean,
    navController: NavHostController = rememberNavController()
) {
    NavHost(
        navController,
        startDestination,
    )
    {


        // region nominee composable functions
        if (isEQNomineeV3Enabled) {
            // Only one of the two "NomineeScreen" registrations runs per composition, so the route
            // is never declared twice.
            composable(
                route = "NomineeScreen",
            ) {
                Box(modifier = Modifier.background(Color.White)) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(25.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        EQNomineeScreenNew {
                            // Clear the whole back stack before showing the success screen
                            navController.navigate("equitynomineesuccessscreen") {
                                // Popping up to the graph's own id with inclusive set removes
                                // every existing entry, so the success screen is left alone on the
                                // stack and back cannot return to the nominee form.
                                popUpTo(navController.graph.id) {
                                    inclusive = true
                                }
                            }
                        }
                    }
                }
            }
        } else {
            composable("NomineeScreen") {
                // On this branch the flag passed on is always false, and the callback does
                // nothing.
                EquityPostLoginNomineeScreen(navController, {}, isEQNomineeV3Enabled)
            }
        }

        composable(
            route = "reviewscreen"
        ) {
            ProfileNomineeReviewScreen(navController = navController, showLogOutConfirmBottomSheet = {})
        }
        composable(
            route = "equitynomineesuccessscreen"
        ) {
            EquityNomineeSuccessScreen(navController, profileRedirection, isFromOptout)
        }
        // nomineeindex is parsed as an Int and isfromguardianflow as a Boolean, while
        // EquityAddressChangeScreen itself receives only navController here.
        composable(
            route = "equityaddresschange?nomineeindex={nomineeindex}?isfromguardianflow={isfromguardianflow}",
            arguments = listOf(
                navArgument(
                    "nomineeindex"
                ) {
                    type = NavType.IntType
                },
                navArgument(
                    "isfromguardianflow"
                ) {
                    type = NavType.BoolType
                }
            )
        ) {
            EquityAddressChangeScreen(navController)
        }
        // endregion

    }
}

/*
 * Hosts a three-route navigation flow for PAN fetching: a loading screen, an auto-fetch success
 * screen and a manual PAN entry screen, all sharing one navController. Each route first sets the
 * menu icon and title visibility through the parent's callbacks, then draws its screen. Logout
 * bottom-sheet requests from every screen are forwarded to showLogoutBottomSheet.
 */
package com.elsavo.onboarding.mf.panscreen.autopanfetch

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.elsavo.onboarding.mf.panscreen.PanEntryScreen
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

@Composable
fun AutoPanFetchHostComposable(
    navController: NavHostController,
    formViewmodel: FormViewModel,
    startingDestination: String = "bankLoading",
    showLogoutBottomSheet:(Boolean) -> Unit,
    menuIconVisibility:(Boolean) -> Unit,
    isTitleVisible: (Boolean) -> Unit,
    onLogout: () -> Unit
){
    // Obtained outside the destinations, so the loading and success screens receive the same
    // instance and share its state.
    val viewmodel: AutoPanFetchViewmodel = hiltViewModel()
    // startingDestination must match one of the three route strings declared below.
    NavHost(navController = navController,
        startDestination = startingDestination,
        enterTransition = {
            slideInHorizontally(animationSpec = tween(1000)) + fadeIn(animationSpec = tween(1000))
        },
        exitTransition = {
            slideOutHorizontally(animationSpec = tween(700)) + fadeOut(animationSpec = tween(50))
        }) {
        composable("bankLoading"){
            // These callbacks run in the destination's composition, so they fire again on each
            // recomposition.
            menuIconVisibility(false)
            isTitleVisible(false)
            AutoPanFetchLoadingScreen(navController,viewmodel,{
                showLogoutBottomSheet(it)
            })
        }
        composable("autoFetchSuccess"){
            menuIconVisibility(true)
            isTitleVisible(true)
            AutoPanFetchSuccessScreen(navController,viewmodel,formViewmodel,{
                showLogoutBottomSheet(it)
            })
        }
        composable("PanManual"){
            menuIconVisibility(true)
            isTitleVisible(true)
            // This screen's sheet callback ignores any argument and always passes true.
            PanEntryScreen(navController,{showLogoutBottomSheet(true)},formViewmodel,{
                onLogout()
            })
        }
    }
}

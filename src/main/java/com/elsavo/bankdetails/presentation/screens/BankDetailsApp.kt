/*
 * Hosts a bank-details navigation flow in a Compose Scaffold, with a top bar above a NavHost whose
 * destinations all come from BankScreens.screens. BankDetailsApp watches the back stack for the
 * current route, derives whether the back button shows, and hands the route and controller to
 * TopBarContent, which picks a back target from the current and previous routes. Each destination
 * renders through ScreenContent. ScreenContent reads the screen's declared nav arguments from the
 * back-stack entry into a map of strings. It passes that map, the shared view model and the back
 * callbacks to the screen's content lambda.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.elsavo.bankdetails.utils.BankScreens
import com.elsavo.bankdetails.utils.TopBar
import com.elsavo.mutualfund.compose.mandate.viewmodel.MFCreateMandateViewModel
import com.elsavo.theme.fi_milk_white_color

/**
 * Builds the scaffold and nav graph; navController, viewModel and onBackPress are shared unchanged
 * by every screen.
 */
@Composable
fun BankDetailsApp(
    navController: NavHostController,
    viewModel: MFCreateMandateViewModel,
    onBackPress: () -> Unit,
) {
    // Horizontal padding only; top and bottom padding come from the Scaffold's paddingValues, and
    // this same value is also applied to the top bar and to each screen's column.
    val globalPadding = PaddingValues(
        start = 10.dp,
        end = 10.dp
    )
    // Read as state so a route change recomposes this scaffold and restarts the LaunchedEffect
    // keyed on currentRoute.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = currentBackStackEntry?.destination?.route
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current
    // Changed only by the effect below, which runs after composition, so the first frame after
    // navigating still shows the previous route's value.
    val showBackButton = remember { mutableStateOf(true) }


    // A null route, before any entry exists, fails both checks and shows the back button.
    LaunchedEffect(currentRoute) {
        showBackButton.value = when {
            // startsWith, so a route with an appended suffix, such as a query part after the name,
            // still hides the button.
            currentRoute?.startsWith("add_new_bank_success") == true -> false
            currentRoute?.startsWith("joint_account_confirm") == true -> false
            else -> true
        }
    }

    // safeDrawing insets keep both the top bar and the content clear of system bars and cutouts.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing),
        content = { paddingValues ->
            NavHost(
                navController = navController,
                startDestination = BankScreens.BankDetails.route,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        PaddingValues(
                            start = globalPadding.calculateStartPadding(LayoutDirection.Ltr),
                            top = paddingValues.calculateTopPadding(),
                            end = globalPadding.calculateEndPadding(LayoutDirection.Ltr),
                            bottom = paddingValues.calculateBottomPadding()
                        )
                    )
            ) {
                // Every screen gets the same four slides with a 400 ms tween. Going forward, the
                // new screen enters from the right (offset equal to its full width) and the old
                // one leaves to the left; popping reverses both directions.
                BankScreens.screens.forEach { screen ->
                    composable(
                        route = screen.route,
                        arguments = screen.arguments,
                        enterTransition = {
                            slideInHorizontally(
                                initialOffsetX = { it },
                                animationSpec = androidx.compose.animation.core.tween(
                                    durationMillis = 400
                                )
                            )
                        },
                        exitTransition = {
                            slideOutHorizontally(
                                targetOffsetX = { -it },
                                animationSpec = androidx.compose.animation.core.tween(
                                    durationMillis = 400
                                )
                            )
                        },
                        popEnterTransition = {
                            slideInHorizontally(
                                initialOffsetX = { -it },
                                animationSpec = androidx.compose.animation.core.tween(
                                    durationMillis = 400
                                )
                            )
                        },
                        popExitTransition = {
                            slideOutHorizontally(
                                targetOffsetX = { it },
                                animationSpec = androidx.compose.animation.core.tween(
                                    durationMillis = 400
                                )
                            )
                        }
                    ) { entry ->
                        ScreenContent(
                            screen = screen,
                            entry = entry,
                            navController = navController,
                            globalPadding = globalPadding,
                            viewModel = viewModel,
                            onBackPressedDispatcher = onBackPressedDispatcher,
                            onBackPress = onBackPress
                        )
                    }
                }
            }
        },
        topBar = {
            TopBarContent(
                showBackButton = showBackButton.value,
                globalPadding = globalPadding,
                currentRoute = currentRoute,
                navController = navController,
                onBackPressedDispatcher = onBackPressedDispatcher
            )
        }
    )
}

/**
 * Draws the top bar only for a route that matches a BankScreens entry with a title, and owns the
 * custom back handling.
 */
@Composable
fun TopBarContent(
    showBackButton: Boolean,
    globalPadding: PaddingValues,
    currentRoute: String?,
    navController: NavHostController,
    onBackPressedDispatcher: OnBackPressedDispatcherOwner?
) {
    // Exact equality with the registered route pattern; if nothing matches, or the match has no
    // title, no top bar is composed.
    val screen = BankScreens.screens.find { it.route == currentRoute }
    screen?.title?.let { titleStringResId ->
        val previousRoute = navController.previousBackStackEntry?.destination?.route
        TopBar(
            showBackButton = showBackButton,
            modifier = Modifier.padding(paddingValues = globalPadding),
            title = stringResource(titleStringResId),
            // Back target depends on the current route and the one below it on the back stack
            onBackClicked = {
                if (currentRoute?.contains("add_new_bank") == true) {
                    // Comparing against false means a null previousRoute, meaning nothing below on
                    // the stack, skips this branch and the next one and reaches the dispatcher
                    // fallback.
                    if (previousRoute?.contains("bank_details_cheque_upload") == false) {
                        if (previousRoute?.contains("bank_screen") == true) {
                            // From an add_new_bank route reached from bank_screen, this goes to
                            // bank_screen with all three flags false. popUpTo with inclusive =
                            // false clears entries above bank_screen, and launchSingleTop avoids
                            // stacking a second copy.
                            navController.navigate("bank_screen?isFromChequeUploadScreen=false&isFromUPIMandateSuccess=false&isFromMandateSuccess=false") {
                                popUpTo("bank_screen") {
                                    inclusive = false
                                }
                                launchSingleTop = true
                            }
                        } else {
                            // The previous entry is neither cheque upload nor bank_screen, so a
                            // plain pop returns to it.
                            navController.popBackStack()
                        }
                    } else if (previousRoute?.contains("bank_details_cheque_upload") == true) {
                        // After cheque upload, return to bank_screen with no query arguments
                        // instead of popping back to the upload screen.
                        navController.navigate("bank_screen") {
                            popUpTo("bank_screen") {
                                inclusive = false
                            }
                            launchSingleTop = true
                        }
                    } else {
                        // Reached only when previousRoute is null, so back handling goes to the
                        // activity's dispatcher.
                        onBackPressedDispatcher?.onBackPressedDispatcher?.onBackPressed()
                    }
                } else {
                    // Routes that are not add_new_bank routes.
                    if (currentRoute?.contains("bank_details_cheque_upload") == true) {
                        navController.navigate("bank_screen") {
                            popUpTo("bank_screen") {
                                inclusive = false
                            }
                            launchSingleTop = true
                        }
                    } else if (currentRoute?.contains("bank_screen") == true) {
                        // popBackStack returns false when there is nothing to pop, for example
                        // when bank_screen is the only entry; then the activity dispatcher handles
                        // back.
                        if (!navController.popBackStack()) {
                            onBackPressedDispatcher?.onBackPressedDispatcher?.onBackPressed()
                        }
                    } else {
                        // Any other titled route sends back to the dispatcher, so whichever back
                        // callbacks are registered decide the result.
                        onBackPressedDispatcher?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        )
    }
}

/**
 * Wraps one destination in a full-size column and invokes its content with the decoded arguments.
 */
@Composable
fun ScreenContent(
    screen: BankScreens,
    entry: NavBackStackEntry,
    navController: NavHostController,
    globalPadding: PaddingValues,
    viewModel: MFCreateMandateViewModel,
    onBackPressedDispatcher: OnBackPressedDispatcherOwner?,
    onBackPress: () -> Unit
) {
    // Padding comes before background, so the milk-white fill covers only the area inside the
    // padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues = globalPadding)
            .background(fi_milk_white_color),
        verticalArrangement = Arrangement.Top,
    ) {
        // Only String and Bool arguments are read; any other type maps to null. A Bool becomes
        // "true" or "false", but if entry.arguments is null the nullable Boolean's toString gives
        // the text "null", not a null value.
        val args = screen.arguments.associate { arg ->
            arg.name to when (arg.argument.type) {
                NavType.StringType -> entry.arguments?.getString(arg.name)
                NavType.BoolType -> entry.arguments?.getBoolean(arg.name).toString()
                else -> null
            }
        }
        // The content lambda gets the raw controller, so each screen does its own forward
        // navigation.
        screen.content(navController, args, viewModel, onBackPressedDispatcher, onBackPress)
    }
}

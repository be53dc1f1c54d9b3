/*
 * Hosts the mutual-fund address flow as a Compose NavHost with three routes: address verification,
 * a resident address form and a non-resident address form. Each screen is built for
 * FIProductNew.MutualFund and is wired to the caller's callbacks. Screen events either move
 * between routes through navController or leave the flow by calling onNextPressed with an
 * AddressRedirectionAction. The host also sets the caller's progress bar and back-button state as
 * the user moves through the flow.
 */
package com.elsavo.onboarding.mf.address

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.elsavo.network.model.enumeration.FIProductNew

@Composable
fun AddressHostComposable(
    navController: NavHostController,
    startDestination: String,
    showLogOutConfirmBottomSheet: () -> Unit,
    showBackConformationBottomSheet: (Boolean) -> Unit,
    onNextPressed: (AddressRedirectionAction) -> Unit,
    isFromEdit: Boolean,
    showBackButton: (Boolean) -> Unit,
    updateProgressBar: (Float) -> Unit,
    remSelectedData: (String) -> Unit,
    redirectionAction: (AddressRedirectionAction) -> Unit,
    updateBackButtonState: (Boolean) -> Unit,
) {
    // When startDestination is empty, no NavHost is composed, so nothing is shown until the caller
    // supplies a route.
    if (startDestination.isNotEmpty()) {
        NavHost(
            navController = navController,
            startDestination = startDestination
        ) {
            composable("addressVerification") {
                // This runs as part of composing the route, so every recomposition sets the
                // progress back to 0.5.
                updateProgressBar(0.5f)
                AddressVerificationScreen(
                    FIProductNew.MutualFund,
                    onNavigateToFormScreen = { destination ->
                        if (destination.equals("reviewscreen", ignoreCase = true) || destination.equals("TorvenorAddressFlow", ignoreCase = true)) {
                            // The match here is case-sensitive, unlike the check above. Only the
                            // exact spelling "TorvenorAddressFlow" leads to Torvenor, and any other
                            // casing goes to RedirectToIncomplete.
                            if (destination == "TorvenorAddressFlow") {
                                onNextPressed(AddressRedirectionAction.TorvenorRedirection)
                            } else {
                                onNextPressed(AddressRedirectionAction.RedirectToIncomplete)

                            }
                        } else {
                            // Any other destination is treated as a route inside this graph, for
                            // example "riAddressScreen". Progress goes to 1 before navigating, and
                            // the back button is then enabled.
                            updateProgressBar(1f)
                            navController.navigate(destination)
                            updateBackButtonState(true)
                        }
                    },
                    showBackButton = { updateBackButtonState(it) },
                    showLogOutConfirmBottomSheet = { showLogOutConfirmBottomSheet() },
                )
            }
            composable("riAddressScreen") {
                // Both the back sheet and the data-change sheet go to the same
                // showBackConformationBottomSheet callback. The screen also gets navController, so
                // it can change routes itself.
                AddressRIScreen(
                    FIProductNew.MutualFund,
                    showBackBottomSheet = { showBackConformationBottomSheet(it) },
                    navController = navController,
                    showBackButton = { updateBackButtonState(it) },
                    isFromEdit = isFromEdit,
                    showDataChangeConfirmBottomSheet = {
                        showBackConformationBottomSheet(it)
                    },
                    showLogOutConfirmBottomSheet = { showLogOutConfirmBottomSheet() },
                    redirectionAction = redirectionAction,
                    onNextPressed = {
                        updateBackButtonState(false)
                        onNextPressed(AddressRedirectionAction.OnNextPressed)
                    },
                )
            }
            composable("nriAddressScreen") {
                // Unlike the resident screen, this one gets no navController and no back-button
                // callback. It can leave the graph only through onNextPressed or
                // redirectionAction.
                AddressNRI(
                    FIProductNew.MutualFund,
                    onNextPressed = {
                        updateBackButtonState(false)
                        onNextPressed(AddressRedirectionAction.OnNextPressed)
                    },
                    showBackBottomSheet = { showBackConformationBottomSheet(it) },
                    showLogOutConfirmBottomSheet = { showLogOutConfirmBottomSheet() },
                    redirectionAction = redirectionAction,
                    isFromEdit = isFromEdit
                )
            }
        }
    }
}

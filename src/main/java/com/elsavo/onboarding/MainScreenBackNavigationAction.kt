package com.elsavo.onboarding

import android.app.Activity

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.elsavo.navigation.Destinations
import com.elsavo.network.model.enumeration.FormData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

/**
 * Handles back navigation for the main screen based on the current page title and survey screen data.
 *
 * This class is responsible for determining the appropriate navigation action when the user
 * presses the back button. It checks the current page title and survey screen data to decide
 * whether to navigate to specific screens or to the previous screen.
 *
 * @param navController Controller responsible for navigation between screens.
 * @param surveyScreenData Contains metadata about the current screen, including form type.
 * @param viewModel ViewModel managing the form state and user interactions.
 * @param activity Reference to the current activity, used for navigation finishing.
 * @param isBackConfirmationBottomSheetVisible Mutable state to show or hide the back confirmation bottom sheet.
 * @param pageTitle Mutable state holding the current page title.
 * @param isBackButtonVisible Mutable state to track whether the back button is visible.
 * @param isLogoutConfirmationBottomSheetVisible Mutable state to show or hide the logout confirmation bottom sheet.
 */
class MainScreenBackNavigationAction(
    private val navController: NavController,
    private val surveyScreenData: FormData?,
    private val viewModel: FormViewModel,
    private val activity: Activity,
    private val isBackConfirmationBottomSheetVisible: MutableState<Boolean>,
    private val pageTitle: MutableState<String>,
    private val isBackButtonVisible: MutableState<Boolean>,
    private val isLogoutConfirmationBottomSheetVisible: MutableState<Boolean>,
): () -> Unit{
    override fun invoke() {
        // The back sheet is hidden first so it never stays open over whatever screen or prompt
        // follows.
        isBackConfirmationBottomSheetVisible.value = false
        // The match is on the displayed title and ignores case, so "ADDRESS" also routes here.
        if (pageTitle.value.equals("Address", ignoreCase = true)) {
            // When the back button is hidden, back from Address offers logout instead of
            // re-entering the journey.
            if (!isBackButtonVisible.value) {
                isLogoutConfirmationBottomSheetVisible.value = true
            } else {
                navController.navigate(
                    Destinations.getUserTypeJourneyRoute(
                        "address",
                        ""
                    )
                ) {
                    // This pattern must match the registered route string exactly. With inclusive
                    // set, the start entry itself is popped as well as everything above it.
                    popUpTo("usertype_based_journey_start?blockName={blockName}?selectedData={selectedData}") {
                        inclusive = true
                    }
                }
            }
        } else if (surveyScreenData?.formType?.value == "bank") {
            navController.navigate(
                Destinations.getUserTypeJourneyRoute(
                    "bank",
                    ""
                )
            ) {
                popUpTo("usertype_based_journey_start?blockName={blockName}?selectedData={selectedData}") {
                    inclusive = true
                }
            }
        } else {
            // The activity finishes only when the view model's onBackPressed returns false.
            if (!viewModel.onBackPressed()) activity.finish()
        }
    }
}

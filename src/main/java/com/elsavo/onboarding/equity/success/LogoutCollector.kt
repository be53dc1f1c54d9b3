package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logout ends on the welcome screen whether the call succeeds or fails.
 */
class LogoutCollector(
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>,
) : FlowCollector<FIDataState<UserLogoutResponse>> {
    override suspend fun emit(value: FIDataState<UserLogoutResponse>) {
        if (value is FIDataState.Success) {
            setIsLoading(isLoading, false)
            navController.navigate("welcome") {
                // Popping up to and including the graph root clears the whole back stack, so Back
                // cannot return to signed-in screens.
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
        } else if (value is FIDataState.Loading) {
            setIsLoading(isLoading, true)
        } else if (value is FIDataState.Error) {
            // On error the user still leaves for welcome first; the error sheet is then raised on
            // top.
            navController.navigate("welcome") {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
            setIsLoading(isLoading, false)
            setErrorMessage(errorMessage, value.error.errorMessage())
            setBottomErrorSheetVisible(
                isBottomErrorSheetVisible,
                true
            )
        }
    }

}

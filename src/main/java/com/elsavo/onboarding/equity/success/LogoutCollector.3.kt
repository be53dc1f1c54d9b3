package com.elsavo.onboarding.equity.success

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Both a successful and a failed logout end on the welcome screen with the back stack cleared.
 */
internal class LogoutCollector(
    private val navController: NavController,
    private val isLoadingState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val isBottomErrorSheetVisibleState: MutableState<Boolean>,
) : FlowCollector<FIDataState<UserLogoutResponse>> {
    override suspend fun emit(state: FIDataState<UserLogoutResponse>) {
        when (state) {
            is FIDataState.Success -> {
                isLoadingState.value = false
                navController.navigate("welcome", WelcomeSuccessNavOptions(navController))
            }

            is FIDataState.Loading -> isLoadingState.value = true

            is FIDataState.Error -> {
                // Failure also leaves for welcome first. The loading and error sheet state are set
                // only after navigating.
                navController.navigate("welcome", WelcomeErrorNavOptions(navController))
                isLoadingState.value = false
                errorMessageState.value = state.error.errorMessage()
                isBottomErrorSheetVisibleState.value = true
            }

            else -> Unit
        }
    }

}

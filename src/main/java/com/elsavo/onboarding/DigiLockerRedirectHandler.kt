/*
 * Turns DigiLocker redirect actions into navigation. Address redirection jumps to the Address
 * screen and marks the selection "addressVerification". Back runs the view model's back handling
 * and closes the activity when that returns false. Every other action, including next, does
 * nothing.
 */
package com.elsavo.onboarding

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerRedirectAction
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class DigiLockerRedirectHandler(
    private val viewModel: FormViewModel,
    private val activity: Activity,
    private val remSelectedData: MutableState<String>,
) : (DigiLockerRedirectAction) -> Unit {
    override fun invoke(redirection: DigiLockerRedirectAction) {
        when (redirection) {
            DigiLockerRedirectAction.OnNextPressed -> {
            }
            DigiLockerRedirectAction.AddressRedirection -> {
                val index = viewModel.getCurrentScreenIndex(OBBlockName(OBBlockName.Address.value))
                // Both updates are skipped when the Address screen is not found (-1).
                if (index != -1) {
                    remSelectedData.value = "addressVerification"
                    viewModel.changeQuestion(index)
                }
            }
            DigiLockerRedirectAction.OnBackPressed -> {
                // The activity is finished only on a false result from the view model's back
                // handling.
                if (!viewModel.onBackPressed()) {
                    activity.finish()
                }
            }
            else -> {}
        }
    }
}

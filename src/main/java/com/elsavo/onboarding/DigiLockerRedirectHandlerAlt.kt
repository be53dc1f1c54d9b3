/*
 * Maps DigiLocker redirect actions to navigation. The next action is ignored, address redirection
 * opens the Address screen with selection "addressVerification", and back is either taken by the
 * view model or finishes the activity.
 */
package com.elsavo.onboarding

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerRedirectAction
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class DigiLockerRedirectHandlerAlt(
    private val viewModel: FormViewModel,
    private val activity: Activity,
    private val remSelectedData: MutableState<String>,
) : (DigiLockerRedirectAction) -> Unit {
    override fun invoke(redirection: DigiLockerRedirectAction) {
        // The first two branches use type checks, while the back branch compares by equality. Any
        // action matching none of them falls into the empty else.
        when (redirection) {
            is DigiLockerRedirectAction.OnNextPressed -> {
            }
            is DigiLockerRedirectAction.AddressRedirection -> {
                val index = viewModel.getCurrentScreenIndex(
                    OBBlockName(OBBlockName.Address.value),
                )
                // A -1 index leaves both the selection and the current question untouched.
                if (index != -1) {
                    remSelectedData.value = "addressVerification"
                    viewModel.changeQuestion(index)
                }
            }
            DigiLockerRedirectAction.OnBackPressed -> {
                // Finishing the activity happens only when onBackPressed returns false.
                if (!viewModel.onBackPressed()) {
                    activity.finish()
                }
            }
            else -> {}
        }
    }
}

/*
 * Handles a tap on the add-nominee button. It opens the add-nominee info bottom sheet through the
 * view model only when the current primary UI state does not disable adding, then logs a CleverTap
 * button-click event with the button text and product value.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.runtime.State
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState

internal class AddNomineeClickAction(
    private val viewModel: NomineeViewModelNew,
    private val buttonText: String,
    private val fiProduct: FIProductNew,
    private val nomineeUIState: State<NomineeState.NomineeViewState>
) : () -> Unit {
    override fun invoke() {
        if (!nomineeUIState.value.nomineePrimaryUIState.disableAddNominee) {
            viewModel.showAddNomineeInfoBottomSheet(true)
        }
        // The event is logged on every tap, including taps made while adding is disabled.
        MFAnalytics.logEventsForCleverTapAnalytics(
            event = CleverTapEventType.ButtonClickedEvent(
                buttonText = buttonText,
                buttonName = "Nom_optin_add",
                pageName = "Nominee_Optin_screen",
                productName = fiProduct.value
            )
        )
    }
}

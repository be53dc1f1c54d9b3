/*
 * Holds two callbacks for the nominee identity flow. The first stores fetched validation rules in
 * the view model and ends the loading state. The second takes identity lookup values for one
 * nominee and opens the identity bottom sheet. If the rules are already cached, it opens the sheet
 * at once. Otherwise it asks the view model to fetch them and leaves the opening to
 * IdentityValidationHandler. In both paths, the sheet's change and dismiss callbacks write back to
 * the view model under the same nominee index.
 */
package com.elsavo.onboarding.mf.nominee

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.focus.FocusManager

import com.fiadvisor.R
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.validation.IdentityValidationRule
import com.elsavo.onboarding.mf.nominee.bottomSheets.IdentityComponentLabels
import com.elsavo.onboarding.mf.nominee.nomineeState.lookupNameToIdentity

/** On Success Actions
 * Saving the validation , updating the state
 * */
class IdentityListHandler(private val viewModel: NomineeViewModelNew) : (List<IdentityValidationRule>) -> Unit {
    override fun invoke(identityListData: List<IdentityValidationRule>) {
        viewModel.identityList = identityListData
        viewModel.updateLoading(false)
    }
}

internal class IdentityLookupListHandler(
    private val viewModel: NomineeViewModelNew,
    private val nomineeIndex: Int,
    private val context: Context,
    private val focusManager: FocusManager
) : (List<FICommonLookupValue>) -> Unit {
    override fun invoke(identityList: List<FICommonLookupValue>) {
        // A null result means no rules are cached, so the fetch branch below runs. An empty list
        // is not null and still opens the sheet at once.
        val identityValidationList = viewModel.getIdentityValidationList()
        // An out-of-range index returns without opening anything.
        val nominee = viewModel.nomineeUIState.value
            .nomineePrimaryUIState.nomineeList
            .getOrNull(nomineeIndex) ?: return
        if (identityValidationList != null) {
            // The cast throws ClassCastException when the Context is not an AppCompatActivity,
            // such as an application context.
            val activity = context as AppCompatActivity
            val identityItem = identityList.lookupNameToIdentity(nominee.identity.name, nominee.identity.value)
            openIdentityBottomSheet(
                activity,
                identityList,
                identityValidationList,
                IdentityComponentLabels(
                    context.getString(R.string.nominee_identity_title),
                    context.getString(R.string.btn_proceed)
                ),
                identityItem,
                nominee.isMinor,
                IdentityChangedHandler(viewModel, nomineeIndex),
                IdentityDismissHandler(viewModel, focusManager)
            )
        } else {
            // Validation rules are not loaded yet: fetch them, then open the sheet
            viewModel.getIdentityList(
                IdentityValidationHandler(context, identityList, nominee, viewModel, nomineeIndex, focusManager)
            )
        }
    }
}

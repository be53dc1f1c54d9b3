/*
 * Completes the deferred path of IdentityLookupListHandler: once validation rules arrive, it opens
 * the identity bottom sheet for the nominee captured at construction. The preselected item comes
 * from that captured snapshot of the nominee's identity, not from current view model state, so
 * later edits are not reflected. The sheet's change and dismiss callbacks are the B variants,
 * bound to the same nominee index.
 */
package com.elsavo.onboarding.mf.nominee

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.focus.FocusManager

import com.fiadvisor.R
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.validation.IdentityValidationRule
import com.elsavo.onboarding.mf.nominee.bottomSheets.IdentityComponentLabels
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.lookupNameToIdentity

internal class IdentityValidationHandler(
    private val context: Context,
    private val identityList: List<FICommonLookupValue>,
    private val nominee: NomineeData,
    private val viewModel: NomineeViewModelNew,
    private val nomineeIndex: Int,
    private val focusManager: FocusManager
) : (List<IdentityValidationRule>) -> Unit {
    override fun invoke(validationListData: List<IdentityValidationRule>) {
        // Throws ClassCastException when the Context is not an AppCompatActivity.
        val activity = context as AppCompatActivity
        val identityItem = identityList.lookupNameToIdentity(nominee.identity.type, nominee.identity.value)
        openIdentityBottomSheet(
            activity,
            identityList,
            validationListData,
            IdentityComponentLabels(
                context.getString(R.string.nominee_identity_title),
                context.getString(R.string.btn_proceed)
            ),
            identityItem,
            nominee.isMinor,
            IdentityChangedHandlerB(viewModel, nomineeIndex),
            IdentityDismissHandlerB(viewModel, focusManager)
        )
    }
}

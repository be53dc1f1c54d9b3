/*
 * Filters guardian-name edits for one nominee index. A value reaches the view model only if it
 * matches the shared name regex and is under 40 characters; other input is dropped.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.utils.NomineeValidation

internal class GuardianNameChangeHandler(
    private val viewModel: NomineeViewModelNew,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        if (NomineeValidation.nameValidationRegex.matches(newValue) && newValue.length < 40) {
            viewModel.updateGuardianNomineeNameState(nomineeIndex = index, guardianName = newValue)
        }
    }
}

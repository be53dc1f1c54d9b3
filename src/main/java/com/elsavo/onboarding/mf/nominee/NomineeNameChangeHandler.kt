/*
 * Filters nominee-name edits for one index. A value reaches the view model only if it matches the
 * shared name regex and has at most 39 characters; anything else is dropped.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.utils.NomineeValidation

internal class NomineeNameChangeHandler(
    private val viewModel: NomineeViewModelNew,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        if (NomineeValidation.nameValidationRegex.matches(newValue) && newValue.length < 40) {
            viewModel.updateNomineeNameState(nomineeIndex = index, nomineeName = newValue)
        }
    }
}

/*
 * Converts a picked date of birth with formatDobToIso and stores it for one nominee index. When
 * the conversion returns null, an empty string is stored instead.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.formatDobToIso

internal class NomineeDobChangeHandler(
    private val viewModel: NomineeViewModelNew,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(selectedDob: String) {
        val isoDob = formatDobToIso(selectedDob)
        viewModel.updateNomineeDOBState(index, nomineeDOB = isoDob ?: "")
    }
}

package com.elsavo.dashboard.nominee.view

/** Date picked; stores it as the nominee's date of birth. */
internal class AddNomineeDateSelected(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val onPos: Int,
) : (String) -> Unit {
    override fun invoke(selectedDate: String) {
        // Index is onPos - 1. The row at onPos refreshes even if no nominee matched.
        fragment.mNominees.getOrNull(onPos - 1)?.let {
            it.dobError = null
            it.nominee.dateOfBirth = selectedDate
        }
        fragment.mAdapter.notifyItemChanged(onPos)
    }
}

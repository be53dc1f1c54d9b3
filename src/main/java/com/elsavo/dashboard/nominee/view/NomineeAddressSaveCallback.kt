/*
 * Applies the values saved in an address sheet to one nominee row, re-checks that the nominee's
 * details are filled in, and redraws that row in the adapter.
 */
package com.elsavo.dashboard.nominee.view

import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.isDetailsNotEmpty
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail

internal class NomineeAddressSaveCallback(
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val position: Int,
    private val email: String,
    private val phone: String
) : (NomineeDetail) -> Unit {

    override fun invoke(nomineeDetail: NomineeDetail) {
        // The list index is one below the adapter position; getOrNull turns an out-of-range
        // position into a no-op.
        val nominee = fragment.mNominees.getOrNull(position - 1)
        nominee?.apply {
            this.nominee.email = email
            this.nominee.mobile = phone
            // If the nominee has no address, copy yields null and the city, state, country and
            // pincode writes below are skipped.
            this.nominee.address = this.nominee.address?.copy(addressLine1 = nomineeDetail.address.text)
            this.nominee.address?.city = nomineeDetail.city.text
            this.nominee.address?.state = nomineeDetail.state.text
            this.nominee.address?.country = nomineeDetail.country.text
            this.nominee.address?.countryId = nomineeDetail.countryID.text
            this.nominee.address?.pincode = nomineeDetail.pinCode.text
            nomineeDetailError = Pair(false, "")
            // The error flag is set only when the updated details still fail this check.
            if (this.nominee.isDetailsNotEmpty()) {
                nomineeDetailError = Pair(false, "")
            } else {
                nomineeDetailError = Pair(true, fragment.getString(R.string.error_details_error))
            }
            fragment.mAdapter.notifyItemChanged(position)
        }
    }
}

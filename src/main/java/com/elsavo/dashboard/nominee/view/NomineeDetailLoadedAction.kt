/*
 * Copies a loaded NomineeDetail form, plus the given email and phone, onto the nominee at
 * position, then sets the detail error from isDetailsNotEmpty and refreshes that row; an index
 * outside the list does nothing.
 */
package com.elsavo.dashboard.nominee.view

import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.isDetailsNotEmpty
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail

internal class NomineeDetailLoadedAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val position: Int,
    private val email: String,
    private val phone: String,
) : (NomineeDetail) -> Unit {
    override fun invoke(nomineeDetail: NomineeDetail) {
        fragment.mNominees.getOrNull(position)?.let { nominator ->
            nominator.nominee.apply {
                // The qualifier is needed because inside apply a bare email resolves to the
                // nominee's own property, not the constructor field.
                this.email = this@NomineeDetailLoadedAction.email
                this.mobile = phone
                // copy gives a new address with addressLine1 replaced, and the lines below mutate
                // that new copy; a null address stays null and every address field write is
                // skipped.
                address = address?.copy(addressLine1 = nomineeDetail.address.text)
                address?.city = nomineeDetail.city.text
                address?.state = nomineeDetail.state.text
                address?.country = nomineeDetail.country.text
                address?.countryId = nomineeDetail.countryID.text
                address?.pincode = nomineeDetail.pinCode.text
            }
            if (nominator.nominee.isDetailsNotEmpty()) {
                // Pair(false, "") marks no error; the true case carries the message to show.
                nominator.nomineeDetailError = Pair(false, "")
            } else {
                nominator.nomineeDetailError =
                    Pair(true, fragment.getString(R.string.error_details_error))
            }
            fragment.mAdapter.notifyItemChanged(position)
        }
    }
}

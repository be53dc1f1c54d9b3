/*
 * Backs the NRI bank picker, where the user chooses an NRE or NRO bank account for the current
 * holding profile. On creation it reads the stored NRI bank selection from the repository and
 * loads the banks that match its account type. Each time the user picks an option, the list of
 * banks is reloaded and an error event may fire if the account type changed while the cart is not
 * empty. setSelectedBank writes the chosen bank back to the repository and passes its account type
 * to both the regular cart and the STP cart.
 */
package com.elsavo.mutualfund.scenes.schemesearch.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.scenes.schemesearch.model.MFNRIBank
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFSTPCart
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountType
import com.elsavo.mutualfund.services.repository.MFRepository

@StabilityInferred(parameters = 0)
class MFSchemeNRIUserViewModel : ViewModel() {

    private val repository: MFRepository = MFInjection.getMFRepository()

    private val _availableBanks = MutableLiveData<List<MFBank>>()

    private val _showError = MutableLiveData<MFEvent<Boolean>>()

    /**
     * Bank the screen currently has chosen; it only reaches the repository when setSelectedBank is
     * called.
     */
    var mfSelectedBank: MFBank?= null

    /**
     * Nothing is emitted on _showError when no bank was stored before, so the first choice never
     * raises an error.
     */
    fun checkIfBankAccountTypeChanged(selectedOption: MFBank) {
        getAvailableBanks(selectedOption)
        if (mfSelectedNRIBankAccType.selectedNRIBank != null) {
            // Error only when the account type changed while the cart still holds items
            _showError.value = MFEvent(
                mfSelectedNRIBankAccType.selectedNRIBank != selectedOption &&
                    (mfCart?.cartItems?.isNotEmpty() ?: false)
            )
        }
    }

    /**
     * NRE maps to the profile's NRE banks, NRO to its NRO banks, and any other type to an empty
     * list; with no holding profile the posted value is null.
     */
    private fun getAvailableBanks(selectedValue: MFBank) {
        _availableBanks.value = when (selectedValue.bankAccountType) {
            MFBankAccountType.NRE -> mfSelectedHoldingProfile?.nreBanks()
            MFBankAccountType.NRO -> mfSelectedHoldingProfile?.nroBanks()
            else -> emptyList()
        }
    }

    /**
     * Restores the stored selection so a reopened screen shows the previous choice and its bank
     * list.
     */
    init {
        mfSelectedBank = mfSelectedNRIBankAccType.selectedNRIBank
        mfSelectedBank?.let { getAvailableBanks(it) }
    }

    fun getAvailableBanks(): LiveData<List<MFBank>> = _availableBanks

    fun getNRIBanks(): List<MFBank>? {
        return mfSelectedHoldingProfile?.nriBanks()
    }

    fun getShowError(): LiveData<MFEvent<Boolean>> = _showError

    /**
     * This getter and the ones below read the repository on every access rather than caching, so
     * they always see its latest state.
     */
    private val mfCart: MFCart?
        get() = repository.getMfCartObject()

    private val stpCart: MFSTPCart?
        get() = repository.getSTPCartObject()

    private val mfSelectedNRIBankAccType: MFNRIBank
        get() = repository.getSelectedNRIBank()!!

    private val mfSelectedHoldingProfile: MFHoldingProfile?
        get() = repository.getSelectedHoldingProfile(false)

    /**
     * The account type is taken from the bank just stored, so a null selection clears the stored
     * bank and returns before either cart is touched.
     */
    fun setSelectedBank() {
        mfSelectedNRIBankAccType.selectedNRIBank = mfSelectedBank
        val bankAccountType = mfSelectedNRIBankAccType.selectedNRIBank?.bankAccountType ?: return
        mfCart?.updateSelectedNRIBankType(bankAccountType)
        stpCart?.updateSelectedNRIBankType(bankAccountType)
    }

}

/*
 * Keeps a mutable, in-memory STP cart for one holding profile. Callers add and remove items, and
 * may pick an NRI bank type that controls which bank list redemptionBank returns. cartRequest then
 * turns whatever items are present into an MFCartRequest. State persists between calls, so the
 * request reflects all earlier adds, removes and clears.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountType
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFSTPInvestmentForm
import com.elsavo.mutualfund.services.network.request.MFSTPInvestmentScheme

import java.util.UUID

class MFSTPCart(val holdingProfile: MFHoldingProfile) {

    var sipDateMandatesMap: Map<String, List<MFMandate>> = mutableMapOf()
    // STP cart items
    private var _cartItems = mutableListOf<MFSTPCartItem>()

    // redemption type
    private var _selectedNRIBankType: MFBankAccountType? = null

    val holdingProfileId: String
        get() = holdingProfile.holdingProfileId

    val holdingProfileName: String
        get() = holdingProfile.holdingProfileName

    private val holdingProfilePan: String
        get() = holdingProfile.holdingProfilePan

    /**
     * Uses riBanks whenever no NRI type has been chosen (null) or the type is neither NRE nor NRO.
     */
    val redemptionBank: List<MFBank>?
        get() = when (_selectedNRIBankType) {
            MFBankAccountType.NRE -> holdingProfile.nreBanks()
            MFBankAccountType.NRO -> holdingProfile.nroBanks()
            else -> holdingProfile.riBanks()
        }

    fun updateSelectedNRIBankType(bankType: MFBankAccountType) {
        _selectedNRIBankType = bankType
    }

    fun clearCartItems() {
        _cartItems.clear()
    }

    /**
     * Duplicates are detected with equals, so what counts as the same item depends on
     * MFSTPCartItem's equality.
     */
    fun addToCart(cartItem: MFSTPCartItem) {
        if (_cartItems.contains(cartItem).not()) {
            _cartItems.add(cartItem)
        }
    }

    /**
     * Removes every item that matches on from scheme, to scheme, from option and from dividend
     * option. The to options, amount and date are ignored, so one call can remove several items.
     */
    fun removeFromCart(cartItem: MFSTPCartItem) {
        _cartItems.removeAll { it ->

            it.fromScheme == cartItem.fromScheme &&
                    it.toScheme == cartItem.toScheme &&
                    it.fromSchemeOption == cartItem.fromSchemeOption &&
                    it.fromDividendOption == cartItem.fromDividendOption
        }
    }

    fun cartRequest(): MFCartRequest? {
        val appInfo = MFAppInfo()

        val cartRequest = MFCartRequest(
            holdingProfileId = holdingProfileId,
            holdingProfileName = holdingProfileName,
            holdingProfilePan = holdingProfilePan,
            appInfo = appInfo
        )

        val stpSchemes = mutableListOf<MFSTPInvestmentScheme>()

        // Each item becomes one scheme with a fresh random UUID. Calling this twice gives
        // different ids for the same items.
        _cartItems.forEach { cartItem ->

            val stpType = if (cartItem.powerSTP != null) {
                "powerstp"
            } else {
                "regular"
            }

            // stpType is "powerstp" when the item has a powerSTP value, otherwise "regular".
            // payment is always true.
            val stpScheme = MFSTPInvestmentScheme(
                id = UUID.randomUUID().toString(),
                folio = cartItem.folio,
                goalId = cartItem.goalId,
                goalName = cartItem.goalName,
                fromSchemeCode = cartItem.fromScheme.schemeCode,
                fromOption = cartItem.fromSchemeOption,
                fromDividendOption = cartItem.fromDividendOption,
                toSchemeCode = cartItem.toScheme.schemeCode,
                toOption = cartItem.toSchemeOption,
                toDividendOption = cartItem.toDividendOption,
                fromSchemeName = cartItem.fromScheme.schemeName,
                toSchemeName = cartItem.toScheme.schemeName,
                monthlyAmount = cartItem.monthlyAmount,
                monthlyAmountFormatted = cartItem.monthlyAmountFormatted,
                stpDate = cartItem.stpDate,
                stpType = stpType,
                bankId = cartItem.bankId,
                regular = cartItem.regular,
                powerstp = cartItem.powerSTP,
                payment = true
            )
            stpSchemes.add(stpScheme)
        }

        // An empty cart returns null instead of a request with no form. Otherwise the form is
        // attached through updateSTPForm and the same request object is returned.
        return if (stpSchemes.size > 0) {
            val stpInvestmentForm = MFSTPInvestmentForm(schemes = stpSchemes)
            cartRequest.updateSTPForm(stpInvestmentForm)
            cartRequest
        } else { null }

    }

}

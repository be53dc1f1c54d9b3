/*
 * Holds the items a user assembles for one holding profile before checkout and turns them into a
 * network cart request. Items are added, replaced and removed through the add, update and remove
 * methods. updateOTIScheme and updateSIPScheme then fill them in by attaching an investment scheme
 * with bank details. Approved mandates fetched per SIP date go into sipDateMandatesMap and are
 * copied into sipDateMandatesMapFilter, which is narrowed to the selected NRI account type.
 * isCartValid reads only the filtered map, so updateMandates must run before validation, and
 * cartRequest returns null until some item has an investment scheme.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountType
import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentContactInfoGroup
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentForm
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentForm
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import com.elsavo.mutualfund.utils.DateUtils
import com.elsavo.utils.CrashlyticsUtils

/**
 * holdingProfile supplies the id, name, PAN, NRI flag and bank lists, and every MFCartItem created
 * here is built with this same profile.
 */
class MFCart(val holdingProfile: MFHoldingProfile) {
    var cartId = ""
    /**
     * Keyed by SIP date string; each value holds approved mandates, newest first, as stored by
     * updateMandates, and updatePhysicalMandate appends to these lists.
     */
    var sipDateMandatesMap = mutableMapOf<String, List<MFMandate>>()
    var _selectedNRIBankType: MFBankAccountType? = null
        set(value) {
            // The first assignment from null keeps existing investment schemes, and setting the
            // same value again keeps them too; a change to a different type drops every item's
            // investment scheme, so items must be configured again against the new account type's
            // banks.
            field?.let {
                if (field != value) _cartItems.forEach { it.investmentScheme = null }
            }
            field = value
        }

    /**
     * Positions passed to removeFromCart and updateFolioBank index into this list, and cartItems
     * exposes this same list as a read-only view, so callers see later changes.
     */
    private val _cartItems = mutableListOf<MFCartItem>()
    val cartItems: List<MFCartItem>
        get() = _cartItems
    val holdingProfileId: String
        get() = holdingProfile.holdingProfileId
    val holdingProfileName: String
        get() = holdingProfile.holdingProfileName
    private val holdingProfilePan: String
        get() = holdingProfile.holdingProfilePan

    /**
     * Keeps folios whose bank id matches a bank in redemptionBank, so an NRI profile only keeps
     * folios on banks of the selected account type; output follows redemptionBank order first,
     * then input order.
     */
    private fun getNRIFolioList(folioBank: List<MFFolioBank>): List<MFFolioBank> {
        val tempFolioList = arrayListOf<MFFolioBank>()
        redemptionBank.forEach { redeemBank ->
            folioBank.forEach { folioBank ->
                if (redeemBank.bankId == folioBank.bank.bankId) {
                    tempFolioList.add(folioBank)
                }
            }
        }
        return tempFolioList
    }

    /**
     * Same bank-id matching as getNRIFolioList, applied to mandates, so an NRI profile only keeps
     * mandates on banks of the selected account type.
     */
    private fun getNRIMandateList(allowedMandates: MutableList<MFMandate>): MutableList<MFMandate> {
        val tempList = arrayListOf<MFMandate>()
        redemptionBank.forEach { redeemBank ->
            allowedMandates.forEach { bankName ->
                if (redeemBank.bankId == bankName.bank.bankId) {
                    tempList.add(bankName)
                }

            }
        }
        return tempList
    }

    /**
     * Falls back to riBanks when no NRI type is selected or the selected type is neither NRE nor
     * NRO.
     */
    val redemptionBank: List<MFBank>
        get() {
            return _selectedNRIBankType?.let {
                if (it == MFBankAccountType.NRE) {
                    holdingProfile.nreBanks()
                } else if (it == MFBankAccountType.NRO) {
                    holdingProfile.nroBanks()
                } else {
                    holdingProfile.riBanks()
                }
            } ?: holdingProfile.riBanks()
        }

    /**
     * Compatibility table used for duplicate detection and removal: one-time and additional
     * investments count as the same kind, while SIP and STP match only themselves. For example
     * (OneTimeInvestment, AdditionalInvestment) gives true and (SystematicInvestment,
     * OneTimeInvestment) gives false.
     */
    private fun isAllowOTIorAdditionalInvestment(
        currentInvestmentType: MFInvestmentType,
        newInvestmentType: MFInvestmentType
    ): Boolean {
        return when (currentInvestmentType) {
            MFInvestmentType.OneTimeInvestment ->
                newInvestmentType == MFInvestmentType.OneTimeInvestment ||
                        newInvestmentType == MFInvestmentType.AdditionalInvestment

            MFInvestmentType.SystematicInvestment,
            MFInvestmentType.SystematicTransferInvestment -> {
                newInvestmentType == currentInvestmentType
            }

            MFInvestmentType.AdditionalInvestment -> {
                newInvestmentType == MFInvestmentType.OneTimeInvestment ||
                        newInvestmentType == MFInvestmentType.AdditionalInvestment

            }
        }
    }

    /**
     * Rebuilds the filtered map from scratch, keeping for each SIP date only mandates whose bank
     * account type equals the selected type; a date whose mandates all belong to other types maps
     * to an empty list rather than being dropped.
     */
    private fun updateMandatesBasedOnNRI() {
        sipDateMandatesMapFilter.clear()
        sipDateMandatesMap.forEach {
            sipDateMandatesMapFilter[it.key] = it.value.filter { X ->
                X.bank.bankAccountType == _selectedNRIBankType
            }.toMutableList()
        }
    }

    /**
     * Mandates that validation actually uses; it mirrors sipDateMandatesMap unless an NRE or NRO
     * type is selected.
     */
    var sipDateMandatesMapFilter = mutableMapOf<String, List<MFMandate>>()
    /**
     * Returns the available amount of the first mandate for sipDate with this consumer code, or
     * 0.0 when the date or code is absent, so an unknown mandate makes any positive SIP total fail
     * validation.
     */
    private fun mandateAvailableAmount(consumerCode: String, sipDate: String): Double {
        return try {
            sipDateMandatesMapFilter[sipDate]?.let { mandates ->
                mandates.filter { X ->
                    X.consumerCode == consumerCode
                }.takeIf { it.isNotEmpty() }?.first()?.availableAmount ?: 0.0
            } ?: 0.0
        } catch (pNse: NoSuchElementException) {
            0.0
        }
    }

    /**
     * position must be a valid index into the cart, otherwise the list access throws.
     */
    private fun updateFolioBank(folioBank: List<MFFolioBank>, position: Int) {
        _cartItems[position].folioBanks = folioBank
    }

    /**
     * Forwards to each item's investment scheme; items that have none yet are skipped.
     */
    fun updateSIPPayment(allowStepup: Boolean = true) {
        _cartItems.forEach { it.investmentScheme?.updateSIPPayment(allowStepup) }
    }

    /**
     * A scheme that isSchemeExist already reports as present is ignored, so adding the same scheme
     * twice changes nothing.
     */
    fun addToCart(
        scheme: MFScheme, isDirectScheme: Boolean,
        schemeInvestmentType: MFInvestmentType?
    ) {
        if (!isSchemeExist(scheme, schemeInvestmentType))
            _cartItems.add(
                MFCartItem(
                    holdingProfile,
                    scheme,
                    isDirectScheme,
                    schemeInvestmentType
                )
            )
    }

    /**
     * Adds a holding being topped up, tagged with its folio. When isSchemeExist finds a compatible
     * entry, a duplicate error labelled as additional investment is returned whatever type was
     * requested.
     */
    fun addToCartFromInvestMore(
        schemeDetail: MFScheme,
        isDirectScheme: Boolean,
        schemeInvestmentType: MFInvestmentType,
        folio: MFInvestedScheme
    ): MFValidationStatus {
        if (!isSchemeExist(schemeDetail, schemeInvestmentType)) {

            // Schemes that allow both OTI and SIP are added without an investment type.
            if (schemeDetail.oti && schemeDetail.sip) {
                _cartItems.add(
                    MFCartItem(
                        holdingProfile,
                        schemeDetail,
                        isDirectScheme,
                        null,
                        null,
                        listOf(),
                        folio, true
                    )
                )
            } else {
                // Schemes offering only one mode keep the requested investment type fixed on the
                // item.
                _cartItems.add(
                    MFCartItem(
                        holdingProfile,
                        schemeDetail,
                        isDirectScheme,
                        schemeInvestmentType,
                        null,
                        listOf(),
                        folio
                    )
                )
            }
            return MFValidationStatus.Valid
        } else {
            return MFValidationStatus.DuplicateSIPValidationError(mfInvestmentType = MFInvestmentType.AdditionalInvestment)
        }
    }

    /** checks if all shemas in cart are additional investment*/
    fun allAreAdditionalInvestmentSchemes(): Boolean {
        // An empty cart returns true, because a count of zero equals a size of zero.
        return _cartItems.count { it.investmentType == MFInvestmentType.AdditionalInvestment } == _cartItems.size
    }

    /** checks if any schema in cart is a SIP investment*/
    fun allAreSIPInvestmentSchemes(): Boolean {
        // Matches on the string value of selectedInvestmentType rather than the enum constant.
        return if (_cartItems.isNotEmpty()) {
            _cartItems.any {
                it.selectedInvestmentType.value == "sip"
            }
        } else {
            false
        }
    }

    /** checks if any schema in cart is an OTI investment*/
    fun allAreOTIInvestmentSchemes(): Boolean {
        return if (_cartItems.isNotEmpty()) {
            _cartItems.any {
                it.selectedInvestmentType.value == "oti"
            }
        } else {
            false
        }
    }

    fun isCartContainsSIPScheme(): Boolean {
        // Uses selectedInvestmentType, which updateSIPScheme sets, so items added without a type
        // count once a SIP has been configured for them.
        return _cartItems.any { it.selectedInvestmentType == MFInvestmentType.SystematicInvestment }
    }

    /**
     * Filters on the type fixed when the item was added, not on the selected one.
     */
    fun checkForAdditionalInvestmentInCart(): List<MFCartItem> {
        return _cartItems.filter { it.investmentType == MFInvestmentType.AdditionalInvestment }
    }

    /**
     * Items added without a type count as new, while STP and additional investments are excluded.
     */
    fun checkForNewInvestmentInCart(): List<MFCartItem> {
        return _cartItems.filter {
            it.investmentType == MFInvestmentType.SystematicInvestment ||
                    it.investmentType == MFInvestmentType.OneTimeInvestment ||
                    it.investmentType == null
        }
    }

    /**
     * Runs in two passes. Each item is first validated alone and the first failure is returned at
     * once; then SIP amounts are summed per SIP date and consumer code and checked against that
     * mandate's available amount.
     */
    fun isCartValid(): MFValidationStatus {
        var status: MFValidationStatus = MFValidationStatus.Valid
        for (cartItem in _cartItems) {
            // OTI and additional items are validated with an empty mandate list.
            if (cartItem.selectedInvestmentType == MFInvestmentType.OneTimeInvestment ||
                cartItem.selectedInvestmentType == MFInvestmentType.AdditionalInvestment
            ) {
                status = cartItem.isCartItemValid(emptyList())
                if (status !is MFValidationStatus.Valid) return status
            } else {
                // Items with no SIP date, or whose date has no entry in the filtered map, skip
                // per-item validation here.
                cartItem.sipDate?.let { sipDate ->
                    try {
                        sipDateMandatesMapFilter[sipDate.toString()]?.let { mandates ->
                            status = cartItem.isCartItemValid(mandates)
                            if (status !is MFValidationStatus.Valid) return status
                        }
                    } catch (pNse: NoSuchElementException) {
                        // A missing element thrown during item validation is reported as
                        // MandateNotAvailable instead of propagating.
                        return MFValidationStatus.MandateNotAvailable
                    }
                }
            }
        }

        // Total SIP amount per sip date and mandate must not exceed the mandate's available amount
        val sipItems = _cartItems.filter {
            // Alert-type SIPs are left out of the mandate sums, and items without a consumer code
            // are skipped below.
            it.selectedInvestmentType == MFInvestmentType.SystematicInvestment &&
                    it.investmentScheme?.sipScheme?.sipType != MFSIPType.Alert
        }
        // Keys join SIP date and consumer code, so date 5 and code ABC give the key 5-ABC; two
        // items of 2000.0 and 1500.0 on that key sum to 3500.0.
        val mandateAmounts = linkedMapOf<String, Double>()
        sipItems.forEach { cartItem ->
            cartItem.investmentScheme?.consumerCode?.let { consumerCode ->
                val key = "${cartItem.sipDate}-$consumerCode"
                val amount = mandateAmounts[key]
                if (amount != null) {
                    mandateAmounts[key] = amount + cartItem.investmentAmount
                } else {
                    mandateAmounts[key] = cartItem.investmentAmount
                }
            }
        }
        // Splits each key back at the hyphen. A key over its limit sets the error but the loop
        // continues, so the result is the error if any key exceeds; for example 3500.0 against an
        // available 3000.0 fails.
        mandateAmounts.forEach { (key, amount) ->
            val sipDate = key.split("-")[0]
            val consumerCode = key.split("-")[1]
            if (amount > mandateAvailableAmount(consumerCode, sipDate)) {
                status = MFValidationStatus.MandateAvailableAmountValidationError
            }
        }
        return status
    }

    /**
     * Collects the OTI and SIP schemes of items that have an investment scheme into separate
     * forms, and an item holding both contributes to both.
     */
    fun cartRequest(): MFCartRequest? {
        val cartRequest = MFCartRequest(
            id = cartId, holdingProfileId = this.holdingProfileId,
            holdingProfileName = this.holdingProfileName, holdingProfilePan = this.holdingProfilePan,
            appInfo = MFAppInfo()
        )
        val otiSchemes = mutableListOf<MFOneTimeInvestmentScheme>()
        val sipSchemes = mutableListOf<MFSIPInvestmentScheme>()
        _cartItems.forEach { cartItem ->
            cartItem.investmentScheme?.let {
                it.otiScheme?.let { otischeme ->
                    otiSchemes.add(otischeme)
                }
                it.sipScheme?.let { sipscheme ->
                    sipSchemes.add(sipscheme)
                }
            }
        }
        // Stays false when no item has an investment scheme, in which case null is returned
        // instead of an empty request.
        var returnValue = false
        if (otiSchemes.size > 0) {
            returnValue = true
            cartRequest.updateOTIForm(MFOneTimeInvestmentForm(otiSchemes))
        }
        if (sipSchemes.size > 0) {
            returnValue = true
            cartRequest.updateSIPForm(MFSIPInvestmentForm(sipSchemes).copy())
        }
        return if (returnValue) cartRequest else null
    }

    /**
     * Replaces the first matching item with a fresh MFCartItem, which discards its investment
     * scheme, folios and invest-more data; with a null type the match ignores investment type, and
     * with no match the cart is unchanged.
     */
    fun updateCart(
        scheme: MFScheme, isDirectScheme: Boolean,
        schemeInvestmentType: MFInvestmentType?
    ) {
        try {
            val index = _cartItems.indexOfFirst {
                if (schemeInvestmentType != null) {
                    it.scheme.schemeCode == scheme.schemeCode && it.scheme.amcCode == scheme.amcCode &&
                            it.investmentType == schemeInvestmentType
                } else {
                    it.scheme.schemeCode == scheme.schemeCode && it.scheme.amcCode == scheme.amcCode
                }
            }
            if (index != -1) _cartItems[index] = MFCartItem(
                holdingProfile,
                scheme,
                isDirectScheme,
                schemeInvestmentType
            )
        } catch (pNse: NoSuchElementException) {
            CrashlyticsUtils.logHandledException(pNse)
        }
    }

    fun updateCartId(id: String) {
        cartId = id
    }

    /**
     * For NRI profiles the folios are first narrowed to the banks of the selected account type.
     * Each item then receives the folios of its own AMC, replacing its previous list, possibly
     * with an empty one.
     */
    fun updateFolios(folioBank: List<MFFolioBank>) {
        var folioBanks = folioBank
        if (holdingProfile.nri) {
            folioBanks = getNRIFolioList(folioBank)
        }
        _cartItems.forEachIndexed { index, cartItem ->
            val schemeFolios = arrayListOf<MFFolioBank>()
            folioBanks.forEach {
                if (it.amcCode == cartItem.scheme.amcCode) {
                    schemeFolios.add(it)
                }
            }
            updateFolioBank(schemeFolios, index)
        }
    }

    /**
     * Stored for callers; nothing in this class reads it.
     */
    var selectedSchemePosition = -1
        private set
    fun updateSelectedSchemePosition(selectedPosition: Int) {
        selectedSchemePosition = selectedPosition
    }

    var goalName = ""
    /**
     * Sets the goal on the schemes of configured items that are not invest-more items, so
     * invest-more items keep their existing goal. Only OTI and SIP selections are updated, and
     * items without an investment scheme are skipped.
     */
    fun updateGoal(goalId: Int, goalName: String, goalType: String) {
        this.goalName = goalName

        for (index in _cartItems.indices) {
            val cartItem = _cartItems[index]
            if (!cartItem.isInvestMore) {
                if (cartItem.selectedInvestmentType == MFInvestmentType.OneTimeInvestment) {
                    _cartItems[index].investmentScheme?.otiScheme?.goalId = goalId
                    _cartItems[index].investmentScheme?.otiScheme?.goalType = goalType
                }
                if (cartItem.selectedInvestmentType == MFInvestmentType.SystematicInvestment) {
                    _cartItems[index].investmentScheme?.sipScheme?.goalId = goalId
                    _cartItems[index].investmentScheme?.sipScheme?.goalType = goalType
                }
            }
        }
    }

    /**
     * Distinct AMC codes of the items, in first-seen order because toSet keeps insertion order.
     */
    val amcs: List<String>
        get() {
            val amcs = arrayListOf<String>()
            cartItems.forEach {
                amcs.add(it.scheme.amcCode)
            }
            return amcs.toSet().toList()
        }

    /**
     * Takes only the first allowed SIP date of each scheme, skipping schemes with none, then
     * removes duplicates in first-seen order.
     */
    val sipDates: List<Int>
        get() {
            val dates = arrayListOf<Int>()
            cartItems.forEach {
                if (it.scheme.sipDates.isNotEmpty())
                    dates.add(it.scheme.sipDates.first())
            }
            return dates.toSet().toList()
        }

    /**
     * Keeps mandates whose status is approved in either capitalisation, sorts them newest first,
     * and replaces the entry for sipDate.
     */
    fun updateMandates(sipDate: String, mandates: MutableList<MFMandate>) {
        val incomingMandateList = arrayListOf<MFMandate>()
        mandates.forEach { mandate ->
            if (mandate.status == "approved" || mandate.status == "Approved") {
                incomingMandateList.add(mandate)
            }
        }
        var sortedIncomingMandateList = incomingMandateList.sortedByCreatedAtDescending()

        // The old list for this date is cleared in place before being replaced, so any other
        // holder of that same list instance also sees it emptied.
        if (!(sipDateMandatesMap.isEmpty()) && sipDateMandatesMap[sipDate]?.isNullOrEmpty() == false) {
            (sipDateMandatesMap[sipDate] as MutableList<MFMandate>).clear()
        }
        // NRI profiles keep only mandates on banks of the selected account type.
        sipDateMandatesMap[sipDate] =
            if (holdingProfile.nri) getNRIMandateList(sortedIncomingMandateList) else sortedIncomingMandateList

        // Copies every date's list into the filtered map, overwriting earlier filtering; the
        // filtered map then holds the same list instances as the main map.
        sipDateMandatesMap.forEach {
            sipDateMandatesMapFilter[it.key] = it.value
        }
        // Only NRE and NRO selections apply the account-type filter; otherwise the filtered map
        // stays equal to the main map.
        if (_selectedNRIBankType == MFBankAccountType.NRE || _selectedNRIBankType == MFBankAccountType.NRO) {
            updateMandatesBasedOnNRI()
        }
    }

    /**
     * Goes through the property setter, so changing an already selected type clears every item's
     * investment scheme.
     */
    fun updateSelectedNRIBankType(bankType: MFBankAccountType) {
        _selectedNRIBankType = bankType
    }

    /**
     * Picks the first item with this scheme code whose selection is OTI or additional, or the
     * first untyped item with that code, and attaches the OTI scheme with its bank's details.
     */
    fun updateOTIScheme(oti: MFOneTimeInvestmentScheme) {
        try {
            var index = -1
            for (i in _cartItems.indices) {
                if (_cartItems[i].investmentType != null) {
                    if (_cartItems[i].scheme.schemeCode == oti.schemeCode && (_cartItems[i].selectedInvestmentType == MFInvestmentType.OneTimeInvestment || _cartItems[i].selectedInvestmentType == MFInvestmentType.AdditionalInvestment)) {
                        index = i
                        break
                    }
                } else {
                    if (_cartItems[i].scheme.schemeCode == oti.schemeCode) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                // first throws NoSuchElementException when the bank id is not among the profile's
                // banks; it is caught below, and the item keeps its previous scheme and selection.
                holdingProfile.banks.first { it.bankId == oti.bankId }.let {
                    val investmentScheme = MFInvestmentScheme(
                        otiScheme = oti,
                        bankId = it.bankId,
                        bankName = it.bankName,
                        accountNumber = it.accountNo
                    )
                    _cartItems[index].investmentScheme = investmentScheme
                }

                // Only untyped items have their selection switched to OTI; typed items keep
                // theirs.
                if (_cartItems[index].investmentType == null) {
                    _cartItems[index].selectedInvestmentType = MFInvestmentType.OneTimeInvestment
                }
            }
        } catch (pNse: NoSuchElementException) {
            CrashlyticsUtils.logHandledException(pNse)
        }
    }

    /**
     * Matching mirrors updateOTIScheme: additional-investment items need an additional selection,
     * other typed items need a SIP selection, and untyped items need only the scheme code.
     */
    fun updateSIPScheme(sip: MFSIPInvestmentScheme) {
        try {
            var index = -1
            for (i in _cartItems.indices) {
                if (_cartItems[i].investmentType != null) {
                    if (_cartItems[i].investmentType == MFInvestmentType.AdditionalInvestment) {
                        if (_cartItems[i].scheme.schemeCode == sip.schemeCode && _cartItems[i].selectedInvestmentType == MFInvestmentType.AdditionalInvestment) {
                            index = i
                            break
                        }
                    } else if (_cartItems[i].scheme.schemeCode == sip.schemeCode && _cartItems[i].selectedInvestmentType == MFInvestmentType.SystematicInvestment) {
                        index = i
                        break
                    }
                } else {
                    if (_cartItems[i].scheme.schemeCode == sip.schemeCode) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                // The consumer code comes from the first variant present, in the order regular,
                // step-up, flexi, otherwise an empty string.
                val consumerCode = when {
                    sip.regular != null -> {
                        sip.regular!!.consumerCode
                    }

                    sip.stepup != null -> {
                        sip.stepup!!.consumerCode
                    }

                    sip.flexi != null -> {
                        sip.flexi!!.consumerCode
                    }

                    else -> {
                        ""
                    }
                }

                holdingProfile.banks.first { it.bankId == sip.bankId }.let {
                    val investmentScheme = MFInvestmentScheme(
                        sipScheme = sip,
                        bankId = it.bankId,
                        bankName = it.bankName,
                        accountNumber = it.accountNo,
                        consumerCode = consumerCode
                    )
                    _cartItems[index].investmentScheme = investmentScheme
                }
                // Unlike the OTI path, the selection becomes SIP for every matched item, typed or
                // not, including additional investments.
                _cartItems[index].selectedInvestmentType = MFInvestmentType.SystematicInvestment
            }
        } catch (pNse: NoSuchElementException) {
            CrashlyticsUtils.logHandledException(pNse)
        }
    }

    /**
     * For each folio in the group, removes the first item whose OTI or SIP scheme has that folio
     * and scheme code; the loop stops at the first folio with no matching item, leaving the later
     * folios in the cart.
     */
    fun removeSelectedFolioGrpFromCart(selectedContactAndFolio: MFInvestmentContactInfoGroup) {
        selectedContactAndFolio.folios.forEach { folio ->
            val index = _cartItems.indexOfFirst {
                it.investmentScheme?.otiScheme?.folio == folio.folio && folio.schemeCode == it.investmentScheme?.otiScheme?.schemeCode ||
                        (it.investmentScheme?.sipScheme?.folio == folio.folio && folio.schemeCode == it.investmentScheme?.sipScheme?.schemeCode)
            }
            if (index != -1 && index <= cartItems.size) {
                val item = cartItems[index]
                removeFromCart(item.scheme, item.investmentType, index)
            } else {
                return
            }
        }
    }

    /**
     * With a position, exactly that index is removed and the scheme and type are ignored.
     */
    fun removeFromCart(
        scheme: MFScheme,
        schemeInvestmentType: MFInvestmentType?,
        selectedCartItemPosition: Int?
    ) {
        if (selectedCartItemPosition != null) {
            _cartItems.removeAt(selectedCartItemPosition)
        } else {
            // Without a position, every item with the same scheme code and AMC code and a
            // compatible investment type is removed.
            _cartItems.removeAll { X ->
                (schemeInvestmentType?.let {
                    // A null requested type or an untyped item counts as compatible, so in both
                    // cases items are removed on codes alone.
                    X.investmentType?.let { itemInvestmentType ->
                        isAllowOTIorAdditionalInvestment(schemeInvestmentType, itemInvestmentType)
                    }
                } ?: true) &&
                X.scheme.schemeCode == scheme.schemeCode && X.scheme.amcCode == scheme.amcCode
            }
        }
    }

    /**
     * Only the items are cleared; cartId, the mandate maps and the goal name are kept.
     */
    fun clearCartItems() {
        _cartItems.clear()
    }

    /**
     * An entry counts as existing when scheme code and AMC code match and, if both types are
     * known, the investment types are compatible.
     */
    fun isSchemeExist(scheme: MFScheme, schemeInvestmentType: MFInvestmentType?): Boolean {
        // When either type is null, matching falls back to codes only, so an untyped item blocks
        // adding any type of the same scheme.
        val existingEntries =
            _cartItems.filter { X ->
                schemeInvestmentType?.let {
                    X.investmentType?.let { itemInvestmentType ->
                        isAllowOTIorAdditionalInvestment(
                            schemeInvestmentType,
                            itemInvestmentType
                        ) &&
                        X.scheme.schemeCode == scheme.schemeCode && X.scheme.amcCode == scheme.amcCode
                    } ?: (X.scheme.schemeCode == scheme.schemeCode && X.scheme.amcCode == scheme.amcCode)
                } ?: (X.scheme.schemeCode == scheme.schemeCode && X.scheme.amcCode == scheme.amcCode)
            }
        return existingEntries.isNotEmpty()
    }

    /**
     * Typed items must also have the same folio and goal id as the invested holding, while untyped
     * items match on codes alone.
     */
    fun isSchemeExistFromInvestMore(scheme: MFScheme, folio: MFInvestedScheme): Boolean {
        val existingEntries =
            _cartItems.filter { cartItem ->
                cartItem.investmentType?.let {
                    cartItem.scheme.schemeCode == scheme.schemeCode
                            && cartItem.scheme.amcCode == scheme.amcCode && cartItem.investedScheme?.folio == folio.folio && cartItem.investedScheme?.goalId == folio.goalId
                } ?: (cartItem.scheme.schemeCode == scheme.schemeCode && cartItem.scheme.amcCode == scheme.amcCode)
            }
        return existingEntries.isNotEmpty()
    }

    /**
     * Recomputes payment only for alert-type SIPs, always allowing step-up.
     */
    fun updateAlertSipPayment() {
        _cartItems.forEach { mfCartItem ->
            if (mfCartItem.investmentScheme?.sipScheme?.sipType == MFSIPType.Alert) mfCartItem.investmentScheme?.updateSIPPayment(true)
        }
    }

    /**
     * Sorts by generatedOn, newest first, and returns a new mutable list, which the casts to
     * MutableList in updateMandates and updatePhysicalMandate rely on.
     */
    fun List<MFMandate>.sortedByCreatedAtDescending(): MutableList<MFMandate> {
        return sortedWith(compareByDescending { filter ->
            DateUtils.parseIsoDate(filter.generatedOn ?: "")
        }).toMutableList()
    }

    fun updateOTPReferenceIDBasedOnFolio(mfCartObjGrouping: MFCartOTPGrouping) {
    }

    /**
     * The SIP and OTI schemes are matched on folio group id separately, so an item whose two
     * schemes share the group receives both updates.
     */
    fun updateOTPReferenceID(otpReferenceId: String, groupID: String) {
        _cartItems.forEach { it.investmentScheme }
        // The reference id is applied to the SIP and the OTI scheme of the items in this folio group.
        _cartItems.forEach { mfCartItem ->
            if (mfCartItem.investmentScheme?.sipScheme?.folioGroupId == groupID) mfCartItem.investmentScheme?.updateOTPReferenceID(otpReferenceId)
            if (mfCartItem.investmentScheme?.otiScheme?.folioGroupId == groupID) mfCartItem.investmentScheme?.updateOTPReferenceIDForOTI(otpReferenceId)
        }
    }

    /**
     * Appends the mandate to every date's list in the main map; where the filtered map shares
     * those list instances, it sees the addition too. Any exception is logged and stops the loop.
     */
    fun updatePhysicalMandate(stepUpMandate: MFMandate) {
        try {
            val mandateIds = sipDateMandatesMap.keys
            mandateIds.forEach {
                val mandates = sipDateMandatesMap[it] as MutableList<MFMandate>
                mandates.add(stepUpMandate)
                sipDateMandatesMap[it] = mandates
            }
        } catch (pNse: Exception) {
            CrashlyticsUtils.logHandledException(pNse)
        }
    }

    /**
     * None of these constants is read inside this class.
     */
    companion object {
        const val NEW_FOLIO = "-"
        const val DEFAULT_SIP_DATE = 1
        const val SIP_INCREMENT = 500
        const val FLEXI_MAX_DIFFERENCE = 1000
        const val MAX_SIP_DURATION = 256
        const val STEPUP_MIN_AMOUNT = 500
        const val SIP_DURATION_UNTIL_CANCELLED = 999
        const val ALERT_MIN_END_DATE_DURATION = 5
        const val MANDATE_VALIDITY = "2040-08-25"
    }
}

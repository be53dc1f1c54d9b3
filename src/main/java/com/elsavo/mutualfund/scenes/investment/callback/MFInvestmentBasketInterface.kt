/*
 * Callback contract through which basket item views report user actions to their host. Most
 * methods take the item position, and some carry extra data: an amount or percentage payload, a
 * SIP date or a type string. Two methods query the host instead of only notifying it.
 */
package com.elsavo.mutualfund.scenes.investment.callback

import com.elsavo.mutualfund.scenes.investment.model.MFAmount
import com.elsavo.mutualfund.scenes.investment.model.MFPercentage
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus

interface MFInvestmentBasketInterface {
    fun onRemoveCartItem(cartItem: MFCartItem)
    fun onNotifyItem(index: Int)
    fun onSipDateSelection(position: Int)
    fun onSipDurationSelection(position: Int)
    fun onIncreaseSipByInfoSelection()
    fun onStepUpSipType(position: Int)
    fun onStepUpFrequencySelection(position: Int)
    fun onSipTypeSelection(position: Int)
    fun onAlertSipDateSelection(position: Int, type: String)
    fun onAmountUpdate(amount: MFAmount)
    fun onPercentageUpdate(amount: MFPercentage)
    fun onInvestmentTypeSwitch(index: Int, investmentTYpe: String)
    fun onCreateMandate(position: Int)
    fun onMandateSelection(position: Int, sipDate: Int)
    /**
     * Returns nullable, so a caller must handle a missing status for an index and SIP date pair.
     */
    fun getValidationStatus(index: Int, sipDate: Int): MFValidationStatus?
    fun onRedemptionBankSelection(position: Int)
    fun onInvestorGoalSelection(position: Int)
    fun onFolioSelection(position: Int)
    fun onDividendTypeSelection(position: Int)
    /**
     * Passes the amount and SIP date together with the position, so mandates can be set for that
     * item.
     */
    fun setMandates(position: Int, amount: Double, sipDate: Int)
    fun showHowItWorks()
    fun onCutOffTimeInfoSelection()
    fun onRegularSipType(position: Int)
}

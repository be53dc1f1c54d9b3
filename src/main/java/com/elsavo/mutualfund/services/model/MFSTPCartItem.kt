/*
 * Carries one cart entry for a transfer plan: source and target schemes with their option choices,
 * the holding profile, investment type, monthly amount and day, and optional folio, goal and bank
 * references. Only one of the regular and power detail objects is meant to be set, and the two
 * secondary constructors each take one of them and pass null for the other to the primary
 * constructor.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption

/**
 * powerSTP has no default here, so a call that names regular but leaves out powerSTP cannot match
 * this constructor and resolves to the first secondary one; calling this constructor directly can
 * still set both detail fields or neither.
 */
data class MFSTPCartItem(
    val holdingProfile: MFHoldingProfile,
    val fromScheme: MFPowerSTPFromScheme,
    val fromSchemeOption: MFSchemeOption? = null,
    val fromDividendOption: MFDividendOption? = null,
    val toScheme: MFPowerSTPToScheme,
    val toSchemeOption: MFSchemeOption? = null,
    val toDividendOption: MFDividendOption? = null,
    val investmentType: MFInvestmentType,
    val folio: String? = null,
    val monthlyAmount: Double,
    val monthlyAmountFormatted: String? = null,
    val stpDate: Int,
    val goalId: String? = null,
    val goalName: String? = null,
    val bankId: String? = null,
    // Either Regular STP details or Power STP details will be present
    val regular: MFRegularSTP? = null,
    val powerSTP: MFPowerSTP?
) {
    /**
     * Forwards regular unchanged and fixes powerSTP to null, giving an item that carries only
     * regular details.
     */
    constructor(
        holdingProfile: MFHoldingProfile,
        fromScheme: MFPowerSTPFromScheme,
        fromSchemeOption: MFSchemeOption? = null,
        fromDividendOption: MFDividendOption? = null,
        toScheme: MFPowerSTPToScheme,
        toSchemeOption: MFSchemeOption? = null,
        toDividendOption: MFDividendOption? = null,
        investmentType: MFInvestmentType,
        folio: String? = null,
        monthlyAmount: Double,
        monthlyAmountFormatted: String? = null,
        stpDate: Int,
        goalId: String? = null,
        goalName: String? = null,
        bankId: String? = null,
        regular: MFRegularSTP
    ) : this(
        holdingProfile, fromScheme, fromSchemeOption, fromDividendOption, toScheme, toSchemeOption,
        toDividendOption, investmentType, folio, monthlyAmount, monthlyAmountFormatted, stpDate, goalId,
        goalName, bankId, regular, null
    )

    /**
     * powerSTP is nullable in this constructor, so passing null produces an item where both detail
     * fields are null.
     */
    constructor(
        holdingProfile: MFHoldingProfile,
        fromScheme: MFPowerSTPFromScheme,
        fromSchemeOption: MFSchemeOption? = null,
        fromDividendOption: MFDividendOption? = null,
        toScheme: MFPowerSTPToScheme,
        toSchemeOption: MFSchemeOption? = null,
        toDividendOption: MFDividendOption? = null,
        investmentType: MFInvestmentType,
        folio: String? = null,
        monthlyAmount: Double,
        monthlyAmountFormatted: String? = null,
        stpDate: Int,
        goalId: String? = null,
        goalName: String? = null,
        bankId: String? = null,
        powerSTP: MFPowerSTP?
    ) : this(
        holdingProfile, fromScheme, fromSchemeOption, fromDividendOption, toScheme, toSchemeOption,
        toDividendOption, investmentType, folio, monthlyAmount, monthlyAmountFormatted, stpDate, goalId,
        goalName, bankId, null, powerSTP
    )
}

/*
 * Mutable holder for the capital-gains year selection, which starts at Current unless given
 * another value.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.model

import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection

data class MFCapitalGainFYModel(var mfCapitalGainsYearSelection: MFCapitalGainsYearSelection = MFCapitalGainsYearSelection.Current)

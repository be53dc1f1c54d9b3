/*
 * Holds the editable state of one STP: the source and target schemes, frequency, day or date,
 * amounts, start and end dates, and the dividend choice. It also carries the request objects built
 * for creating or editing it. Every property is mutable and has a default, so STP() gives an empty
 * instance that can be filled step by step.
 */
package com.elsavo.mutualfund.scenes.current_sip.data

import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFDay
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.network.request.CurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.MFEditCurrentSTPRequest

data class STP(
    var selectedDividendOption: MFDividendOption? = null,
    var selectedFreq: MFSTPFrequency? = null,
    var selectedDividendPosition: Int = 0,
    var selectedToOption: MFSchemeOption? = null,
    var changedDay: MFDay? = null,
    var changedDate: Int? = null,
    var changeScheme: String? = null,
    var changedInitialInvestmentAmount: Double? = null,
    var changedAmount: Double? = null,
    var fromScheme: MFScheme? = null,
    var toScheme: MFScheme? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var listOfDividendOption: List<MFDividendOption>? = null,
    var editRequest: MFEditCurrentSTPRequest? = null,
    var stpRequest: CurrentSTPRequest? = null,
    var availableAmtUnt: String? = null,
    var availableAmt: String? = null,
    var multiples: Int = 1
)

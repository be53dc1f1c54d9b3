/*
 * Pairs a nullable nominee with its form state; both are mutable var fields.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.network.model.request.OBInvestorNomineeInfo

data class NomineeInfoWithState(
    var nominee: OBInvestorNomineeInfo? = null,
    var formState: FormState<BaseState<*>>
)

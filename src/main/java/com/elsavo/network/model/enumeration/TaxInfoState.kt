/*
 * Wraps a list of form states, each holding a BaseState of any type.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState

data class TaxInfoState(val formStates:List<FormState<BaseState<*>>>)

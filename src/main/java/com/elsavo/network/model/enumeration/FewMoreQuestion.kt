/*
 * Holds a question's text together with a FormTextValidators value in ans.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.formvalidation.FormTextValidators

data class FewMoreQuestion(
    val questions: String,
    val ans: FormTextValidators
)

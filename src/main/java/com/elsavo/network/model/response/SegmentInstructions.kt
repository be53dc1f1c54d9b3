/*
 * Non-serializable holder pairing question text and its options with a validator and a runtime
 * Class token for T.
 */
package com.elsavo.network.model.response

import com.elsavo.formvalidation.FormTextValidators

data class SegmentInstructions <T>(
    val questions:String,
    val options:List<String>,
    val ans: FormTextValidators,
    val classType:Class<T>
)

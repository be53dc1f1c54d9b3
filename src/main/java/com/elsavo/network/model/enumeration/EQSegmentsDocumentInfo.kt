/*
 * Converts between three fixed lowercase wire strings and singleton subtypes of a sealed class.
 * Each subtype keeps its string in value, and invoke maps a string back to its singleton.
 * EQSegmentsDocumentInfoKotlinXSerializer uses both directions.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = EQSegmentsDocumentInfoKotlinXSerializer::class)
sealed class EQSegmentsDocumentInfo(val value: String) {
    data object SalaryStatement : EQSegmentsDocumentInfo(SALARY_STATEMENT)
    data object BankStatement : EQSegmentsDocumentInfo(BANK_STATEMENT)
    data object Form16 : EQSegmentsDocumentInfo(FORM_16)


    companion object {
        /**
         * Matching is exact and case-sensitive, so "Form_16" throws a plain Exception and does not
         * return null.
         */
        operator fun invoke(value: String): EQSegmentsDocumentInfo {
            return when (value) {
                SALARY_STATEMENT -> SalaryStatement
                BANK_STATEMENT -> BankStatement
                FORM_16 -> Form16
                else -> throw Exception("$value is not a valid  type")
            }
        }

        const val SALARY_STATEMENT = "salary_statement"
        const val BANK_STATEMENT = "bank_statement"
        const val FORM_16 = "form_16"
    }
}

/*
 * Turns the document-type strings into singleton subclasses and back: invoke maps a raw string to
 * its object, and each object's value holds that same string, the pair the serializer relies on.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIOBSegmentDocTypeKotlinXSerializer::class)
sealed class FIOBSegmentDocType(val value: String) {
    data object BankStatement : FIOBSegmentDocType("bank_statement")
    data object Form16 : FIOBSegmentDocType("form16")
    data object SalaryStatement : FIOBSegmentDocType("salary_statement")

    companion object {

        private const val BANK_STATEMENT = "bank_statement"
        private const val FORM16 = "form16"
        private const val SALARY_STATEMENT = "salary_statement"

        /**
         * The match is exact and case-sensitive: "form16" gives Form16, while "Form16" or an empty
         * string throws IllegalArgumentException.
         */
        operator fun invoke(value: String): FIOBSegmentDocType {
            return when (value) {
                BANK_STATEMENT -> BankStatement
                FORM16 -> Form16
                SALARY_STATEMENT -> SalaryStatement
                else -> throw IllegalArgumentException("FISegment type is not valid")
            }
        }
    }
}

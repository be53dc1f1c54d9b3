/*
 * Models an investor affirmation as three singletons that hold their wire strings; the companion
 * maps strings back to singletons and to display labels.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

/**
 * Investor affirmation value: yes, no or empty.
 */

@Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
sealed class OBInvestorAffrimation(val value: String) {
    object Yes : OBInvestorAffrimation("yes")
    object No : OBInvestorAffrimation("no")
    object Empty: OBInvestorAffrimation("")


    companion object {
        private const val YES = "yes"
        private const val NO = "no"
        private const val EMPTY = ""

        /**
         * Each constant must equal its subclass string, and matching is case-sensitive, so ""
         * gives Empty but "Yes" throws.
         */
        operator fun invoke(value: String): OBInvestorAffrimation {
            return when(value) {
                YES -> Yes
                NO -> No
                EMPTY -> Empty
                else -> throw IllegalArgumentException("Not valid")
            }
        }

        fun getDescription(report: OBInvestorAffrimation): String {
            // This when has no else and covers the whole sealed class, so a new subclass will not
            // compile until it gets a label here.
            return when (report) {
                is Yes -> "Yes"
                is No -> "No"
                is Empty -> ""
            }
        }
    }
}

/*
 * Models the three annual report delivery choices as a sealed set of singletons, each carrying its
 * wire string, with a factory from that string and a display label for each.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = AnnualReportSerializer::class)
sealed class AnnualReport(val value:String){
    companion object{
        val PHYSICAL = "physical"
        val ELECTRONIC = "electronic"
        val BOTH = "both"
        /**
         * The match is exact and case-sensitive, so "Physical" or " physical" throws. The
         * constants must equal the literals given to the objects below, or encoding and decoding
         * will not round-trip.
         */
        operator fun invoke(value:String): AnnualReport{
            return when(value){
                PHYSICAL -> Physical
                ELECTRONIC -> Electronic
                BOTH -> Both
                else -> throw IllegalArgumentException("Not valid annual report type")
            }
        }
        /**
         * This has no else branch, so adding a subclass stops compilation until it gets a label.
         */
        fun getDescription(report:AnnualReport):String =
            when(report){
                is Physical -> "Physical"
                is Electronic -> "Electronic"
                is Both -> "Both Physical and Electronic"
            }
    }
    data object Physical:AnnualReport("physical")
    data object Electronic:AnnualReport("electronic")
    data object Both:AnnualReport("both")

}

/*
 * Carries a flowFrom string and an investor ID as an immutable value with data-class equality.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

data class AccAggCallback(
    val flowFrom: String,
    val investorID: String
) {
}

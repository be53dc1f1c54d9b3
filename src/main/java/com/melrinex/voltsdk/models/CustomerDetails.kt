/*
 * Customer fields nested in the application body, where mobileNumber serializes as a number.
 */
package com.melrinex.voltsdk.models

data class CustomerDetails (
    val dob: String,
    val email: String,
    val mobileNumber: Long,
    val pan: String
)

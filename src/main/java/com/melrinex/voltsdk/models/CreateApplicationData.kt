/*
 * Application body, where Gson nests the customer fields under customerDetails.
 */
package com.melrinex.voltsdk.models

data class CreateApplicationData (
    val customerDetails: CustomerDetails
)

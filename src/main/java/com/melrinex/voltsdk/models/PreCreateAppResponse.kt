package com.melrinex.voltsdk.models

/**
 * Shared response shape for both API calls, where any field missing from the JSON stays null.
 */
data class PreCreateAppResponse (
    val auth_token: String?,
    val customerAccountId: String?,
    val customerCreditApplicationId: String?,
    val message: String?,
    val statusCode: String?,
    val violations: String?
)

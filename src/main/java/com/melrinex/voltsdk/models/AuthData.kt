/*
 * Login request body, which Gson serializes using the field names as keys.
 */
package com.melrinex.voltsdk.models

data class AuthData (
    val app_key: String,
    val app_secret: String
)

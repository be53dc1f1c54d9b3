/*
 * Carries a new password and its confirmation as two plain strings.
 */
package com.elsavo.network.model.enumeration

data class PasswordFormData(
    val newPassword: String,
    val confirmPassword: String
)

/*
 * Sealed set of sign-in providers, currently only Google, built from its wire string.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = AuthProviderSerializer::class)
sealed class AuthProvider(val value:String){
    companion object{
        private const val GOOGLE = "google"
        /**
         * Any string other than exactly "google" throws IllegalArgumentException.
         */
        operator fun invoke(value: String): AuthProvider{
            return when(value){
                GOOGLE -> Google
                else -> throw IllegalArgumentException("AuthProvider type is not valid")
            }
        }
    }
    data object Google: AuthProvider(GOOGLE)
}

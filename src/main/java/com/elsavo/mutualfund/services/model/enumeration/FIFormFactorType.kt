/*
 * Three platform kinds as singletons holding their wire strings, with no serializer attached.
 */
package com.elsavo.mutualfund.services.model.enumeration

sealed class FIFormFactorType(val value: String) {

    companion object {
        const val ANDROID = "android"
        const val IOS = "ios"
        const val WEB = "web"

        /**
         * Any string other than "ios" or "web" falls back to Android.
         */
        operator fun invoke(value: String): FIFormFactorType = when (value) {
            IOS -> Ios
            WEB -> Web
            else -> Android
        }
    }

    object Android: FIFormFactorType(ANDROID)
    object Ios: FIFormFactorType(IOS)
    object Web: FIFormFactorType(WEB)
}

package com.elsavo.util

object GoogleSecretKeys {
    /**
     * Each call goes to SecretKeys; nothing is cached here.
     */
    fun getGoogleClientId(): String = SecretKeys.getGoogleClientId()
}

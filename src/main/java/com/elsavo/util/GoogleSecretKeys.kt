package com.elsavo.util

object GoogleSecretKeys {
    /**
     * A getter, so each read goes to SecretKeys; nothing is cached here.
     */
    val googleClientId get() = SecretKeys.googleClientId
}

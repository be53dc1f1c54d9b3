/*
 * An external function is implemented in native code and returns a Google client ID.
 */
package com.elsavo.util

object SecretKeys {
    external fun getGoogleClientId(): String
}

/*
 * Loads the native-lib library on construction and exposes two native string getters.
 */
package com.elsavo.dashboard.compose.commonComponent

class NativeLibLoader {
    external fun getEncryptionKey(): String
    external fun getMiraeAssetReferenceID(): String

    init {
        System.loadLibrary("native-lib")
    }
}

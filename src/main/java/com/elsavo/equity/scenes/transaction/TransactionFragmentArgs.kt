/*
 * Converts the transaction screen's "type" argument to and from a Bundle under the key "type". If
 * the key is absent, type becomes the literal text "null" rather than a Kotlin null.
 */
package com.elsavo.equity.scenes.transaction

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransactionFragmentArgs(val type: String? = "null") : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("type", type)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionFragmentArgs {
            bundle.classLoader = TransactionFragmentArgs::class.java.classLoader
            val type = if (bundle.containsKey("type")) {
                bundle.getString("type")
            } else {
                "null"
            }
            return TransactionFragmentArgs(type)
        }
    }
}

// Stand-in for Microsoft Clarity (com.microsoft.clarity:clarity, served by no registry here):
// only the members the app calls. Session recording is not done; initialize only records that the
// app asked for it, with which project id.
package com.microsoft.clarity

import android.content.Context
import android.util.Log

data class ClarityConfig(val projectId: String)

object Clarity {
    @Volatile
    var config: ClarityConfig? = null
        private set

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        Log.i("Clarity", "stand-in: initialize(${config.projectId})")
        return true
    }
}

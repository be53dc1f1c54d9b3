/*
 * Singleton callback that passes each exception to d_2.a.a with ErrorType.Initialization; the
 * shared instance is the companion field a_3.
 */
package com.microsoft.clarity

import com.microsoft.clarity.f.k
import com.microsoft.clarity.models.telemetry.ErrorType

class c_2 : Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        @Suppress("UNUSED_VARIABLE")
        val reporter: k = d_2.a_3
        d_2.a.a(exception, ErrorType.Initialization)
    }

    companion object {
        @JvmField
        val a_3 = c_2()
    }
}

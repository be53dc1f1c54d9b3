/*
 * Runs a click action, then ignores clicks until intervalMillis later; the flag lives in the
 * companion object, so all instances share one lock.
 */
package com.elsavo.equity.scenes.common

import android.view.View

class DebouncingOnClickListener(
    private val intervalMillis: Long, private val doClick: (View) -> Unit
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            v.postDelayed(ENABLE_AGAIN, intervalMillis)
            doClick(v)
        }
    }

    companion object {
        private var enabled = true
        private val ENABLE_AGAIN =
            Runnable { enabled = true }
    }
}

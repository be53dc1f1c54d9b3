/*
 * Counts outstanding tasks with enter/leave and runs a stored callback once the count reaches zero
 * or below.
 */
package com.elsavo.equity.utils

class DispatchGroup {
    private var runnable: (() -> Unit)? = null
    private var count = 0

    /**
     * Runs on every leave or notify while the count is ≤ 0, so the callback may fire more than
     * once. It runs while holding the lock.
     */
    private fun notifyGroup() {
        if (count <= 0) {
            runnable?.let { it() }
        }
    }

    @Synchronized
    fun enter() {
        count += 1
    }

    @Synchronized
    fun leave() {
        count -= 1
        notifyGroup()
    }

    @Synchronized
    fun notify(r: () -> Unit) {
        runnable = r
        notifyGroup()
    }
}

package com.elsavo.dashboard.nominee.view

/** Boolean callback that does nothing. */
internal object AddNomineeNoOpBooleanCallback : (Boolean) -> Unit {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    override fun invoke(isChecked: Boolean) {
    }
}

/*
 * Callback with one no-argument method, onHoldingProfileSelected, for implementers.
 */
package com.elsavo.mutualfund.scenes.current_sip.model

interface MFSystematicPlanListener {
    fun onHoldingProfileSelected()
}

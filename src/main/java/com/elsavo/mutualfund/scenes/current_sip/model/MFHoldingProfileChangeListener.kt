/*
 * Single-method callback interface, so a lambda can receive the chosen holding profile.
 */
package com.elsavo.mutualfund.scenes.current_sip.model

import com.elsavo.mutualfund.services.model.MFHoldingProfile

fun interface MFHoldingProfileChangeListener {
    fun selectedHoldingProfile(selectedValue: MFHoldingProfile)
}

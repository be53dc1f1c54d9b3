/*
 * Declares a top-level, mutable, nullable MFHoldingProfileChangeListener reference that any code
 * in the module can read or replace.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.mutualfund.scenes.current_sip.model.MFHoldingProfileChangeListener

var mfHoldingProfile: MFHoldingProfileChangeListener? = null

/*
 * Investor reply for kotlinx serialization whose fields all fall back to null when keys are
 * absent.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

@Serializable
data class Investor(val investorId : String? = null, val investorName : String? = null, val message : String? = null, val otpReferenceId : String? = null)

/*
 * Serializable holder for a camera workflow's last state, screen name and step.
 */
package com.torvenor.kyc_ml.workflow.model

import java.io.Serializable

class MlCameraTorvenorCurrentStateObject: Serializable {
    var last_state: String? = null
    var screen_name: String? = null
    var step: String? = null
}

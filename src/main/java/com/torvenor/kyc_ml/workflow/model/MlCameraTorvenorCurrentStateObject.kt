package com.torvenor.kyc_ml.workflow.model

import java.io.Serializable

/**
 * It declares no state, so serializing it records only the class.
 */
class MlCameraTorvenorCurrentStateObject: Serializable

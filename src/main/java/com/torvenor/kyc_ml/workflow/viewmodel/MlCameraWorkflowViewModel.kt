/*
 * ViewModel that holds the camera workflow's state across configuration changes: the captured
 * media URI, whether capture is enabled (true by default), the camera state, the theme and the
 * accepted types.
 */
package com.torvenor.kyc_ml.workflow.viewmodel

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.torvenor.kyc_ml.workflow.model.TorvenorCameraStateObject
import com.torvenor.kyc_ml.workflow.model.MlCameraTorvenorCurrentStateObject

import `in`.torvenor.sdk.gateway.model.TorvenorTheme

class MlCameraWorkflowViewModel : ViewModel() {
    var mediaUri: Uri? = null
    var captureEnabled : Boolean = true
    var cameraStateObject: TorvenorCameraStateObject? = null
    var theme: TorvenorTheme? = null

    var acceptType: Array<String>? = null

    fun getCurrentStateObject(): MlCameraTorvenorCurrentStateObject? {
        // Returns null whatever the held fields contain.
        return null
    }
}

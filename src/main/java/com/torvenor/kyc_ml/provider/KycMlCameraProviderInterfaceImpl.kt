/*
 * Registers the KYC_ML feature with the gateway, reporting a fixed version string and returning an
 * explicit intent that opens MlCameraActivity from the calling activity.
 */
package com.torvenor.kyc_ml.provider

import android.content.Intent
import androidx.activity.ComponentActivity
import com.torvenor.kyc_ml.MlCameraActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface

class KycMlCameraProviderInterfaceImpl : FeatureRegistrationInterface {
    override val moduleType: ModuleType
        get() = ModuleType.KYC_ML

    override val moduleVersions: String
        get() = "5.0.1"

    override fun getModuleIntent(activity: ComponentActivity): Intent {
        return Intent(activity, MlCameraActivity::class.java)
    }
}

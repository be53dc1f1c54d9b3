/*
 * A contract for a pluggable module: it exposes its type, a version string and an intent to launch
 * it, which may be null.
 */
package `in`.torvenor.sdk.gateway.interfaces

import android.content.Intent
import androidx.activity.ComponentActivity
import `in`.torvenor.sdk.gateway.enums.ModuleType

interface FeatureRegistrationInterface {
    val moduleType : ModuleType
    val moduleVersions: String
    fun getModuleIntent(activity: ComponentActivity) : Intent?
}

/*
 * Keeps an in-memory registry, shared across the process, of FeatureRegistrationInterface objects
 * that callers add and remove, and finds the first one registered for a given moduleType.
 */
package `in`.torvenor.sdk.gateway.providersList

import androidx.annotation.Keep

import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface

@Keep
object AvailableFeatureRegistrationInterfaces {
    private val availableFeatureRegistrationInterface = arrayListOf<FeatureRegistrationInterface>()

    fun addFeatureInterface(featureRegistrationInterface: FeatureRegistrationInterface) {
        availableFeatureRegistrationInterface.add(featureRegistrationInterface)
    }

    fun deleteFeatureInterface(featureRegistrationInterface: FeatureRegistrationInterface) {
        // Removes only the first equal entry and does nothing if it is absent.
        availableFeatureRegistrationInterface.remove(featureRegistrationInterface)
    }

    fun getAllFeaturesInterfacesList(): ArrayList<FeatureRegistrationInterface> {
        // Returns the backing list itself, not a copy, so changes made by the caller change the
        // registry.
        return availableFeatureRegistrationInterface;
    }

    /**
     * Scans in insertion order, so when two entries share a moduleType the earlier one wins.
     */
    fun getFeatureInterfaceForModuleType(moduleType: ModuleType): FeatureRegistrationInterface? {
        getAllFeaturesInterfacesList().forEach {
            if (it.moduleType == moduleType) {
                return it
            }
        }
        return null
    }
}

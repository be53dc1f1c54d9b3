/*
 * When invoked, stores the given workflow names under the held feature's id in the repository's
 * data store if the feature qualifies.
 */
package com.elsavo.network.repository

import com.elsavo.mutualfund.services.model.enumeration.FIOTPTypeProduct
import com.elsavo.mutualfund.services.network.response.FeaturesList

/**
 * Lambda that stores the feature's workflows
 */
internal class FIOnBoardingRepositoryFeatureUpdate(
    private val features: FeaturesList,
    private val repository: FIOnBoardingRepository
) : (FIOTPTypeProduct, Array<Int>, Array<String>) -> Unit {
    override fun invoke(
        otpProduct: FIOTPTypeProduct,
        platform: Array<Int>,
        workflows: Array<String>
    ) {
        // All must hold: product value 10, platform containing 11, feature enabled and workflows
        // non-empty; a null or blank feature id then still skips saving.
        if (otpProduct.value == 10 && (platform.contains(11) && features.enabled && workflows.isNotEmpty())) {
            if (!features.featureId.isNullOrBlank()) {
                repository.mfDataStore.updateWorkflow(features.featureId,workflows)
            }
        }
    }
}

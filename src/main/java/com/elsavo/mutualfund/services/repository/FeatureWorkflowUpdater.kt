/*
 * A callable that either stores the given workflows under the feature's id in the repository data
 * store or clears that feature's selected workflow.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.services.model.enumeration.FIOTPTypeProduct
import com.elsavo.mutualfund.services.network.response.FeaturesList

internal class FeatureWorkflowUpdater(
    private val features: FeaturesList,
    private val repository: MFRepository
) : (FIOTPTypeProduct, Array<Int>, Array<String>) -> Unit {
    override fun invoke(
        productId: FIOTPTypeProduct,
        channelId: Array<Int>,
        workflows: Array<String>
    ) {
        // Any other product value or channel set is ignored, and nothing is stored or cleared.
        if (productId.value == 10 && channelId.contains(11)) {
            // Clearing happens when enabled is false or null, no workflows are given, or the id is
            // null or blank.
            if (features.enabled != true || workflows.isEmpty() || features.featureId.isNullOrBlank()) {
                repository.dataStore.clearSelectedFeaturesWorkflow(features.featureId)
            } else {
                repository.dataStore.updateWorkflow(features.featureId, workflows)
            }
        }
    }
}

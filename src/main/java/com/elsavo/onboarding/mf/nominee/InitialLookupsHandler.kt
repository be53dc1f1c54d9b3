/*
 * Lookup-list callback: it turns loading off, then finds the first lookup whose key equals the
 * NomineeDOBAllowedRelationship value. If one is found, its values go to onDOBRulesReceived;
 * otherwise no further call is made.
 */
package com.elsavo.onboarding.mf.nominee

class InitialLookupsHandler(
    private val viewModel: NomineeViewModelNew
) : (List<com.elsavo.network.model.request.FILookup>) -> Unit {

    override fun invoke(lookups: List<com.elsavo.network.model.request.FILookup>) {
                viewModel.updateLoading(false)
                val dobRules = lookups.find { 
                    it.key == com.elsavo.network.model.enumeration.FILookupType.NomineeDOBAllowedRelationship.value 
                }
                if (dobRules != null) {
                    viewModel.onDOBRulesReceived(dobRules.values)
                }
    }
}

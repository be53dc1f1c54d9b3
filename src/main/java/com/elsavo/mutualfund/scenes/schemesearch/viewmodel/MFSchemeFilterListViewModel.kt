/*
 * Supplies the selectable options for one filter tab: setTabBarName picks the tab, then getTabData
 * reads the selected holding profile's search form from the repository and returns that tab's
 * list. The form is fetched again on every getTabData call rather than kept.
 */
package com.elsavo.mutualfund.scenes.schemesearch.viewmodel

import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFFilterTabOption
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry

class MFSchemeFilterListViewModel: ViewModel() {

    private val repository = MFInjection.getMFRepository()

    private var tabBarName: MFFilterTabOption? = null

    /**
     * Returns null when no holding profile is selected. The Recommended entry point reads a
     * separate form from the repository, and any other entry point, including none, reads the
     * standard one.
     */
    private fun getFormData(): MFSchemeSearchForm? {
        val id = getSelectedHoldingProfileId()
        return if (id != null) {
            if (getSelectedEntryPoint() == MFHomeEntry.Recommended) {
                repository.getRecommendedFormDataFromRepo(id)
            } else {
                repository.getFormDataFromRepo(id)
            }
        } else {
            null
        }
    }

    private fun getSelectedEntryPoint(): MFHomeEntry? {
        return repository.getMFEntryPoint()?.selEntryValue
    }

    private fun getSelectedHoldingProfileId(): String? {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileId
    }

    /**
     * Category maps to the form's subCategories and AssetClass to its categories. With no tab set
     * the result is an empty list, while a missing form gives null.
     */
    fun getTabData(): ArrayList<NameValuePair>? {
        val formDataInstance = getFormData()
        return when (tabBarName) {
            MFFilterTabOption.Rating -> {
                formDataInstance?.ratings
            }
            MFFilterTabOption.Amc -> {
                formDataInstance?.amcs
            }
            MFFilterTabOption.Category -> {
                formDataInstance?.subCategories
            }
            MFFilterTabOption.AssetClass -> {
                formDataInstance?.categories
            }
            else -> {
                arrayListOf()
            }
        }
    }

    fun setTabBarName(tabBarName:MFFilterTabOption?){
        this.tabBarName = tabBarName
    }

}

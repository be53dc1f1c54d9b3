/*
 * Keeps the user's working set of scheme filters across all tabs for the current entry point and
 * publishes it as a grouped header/value list. getInitialData loads the saved filters from the
 * repository into selectedFilters. addOrRemoveFilters toggles single options for the tab chosen
 * through setTabBarName, and resetFilter empties the set. addSelectedFiltersToModel writes the set
 * back to the repository and sends an analytics event. Edits stay in selectedFilters until
 * addSelectedFiltersToModel runs.
 */
package com.elsavo.mutualfund.scenes.schemesearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.scenes.schemesearch.model.MFFilterGroup
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFFilterTabOption
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.MFAnalytics

class MFSchemeFilterViewModel: ViewModel() {

    private val repository = MFInjection.getMFRepository()

    private val allTabFiltersMutableLiveData: MutableLiveData<List<MFFilterGroup>> =
        MutableLiveData()
    private val _resetSelFilter : MutableLiveData<Boolean> = MutableLiveData()
    private var selectedFilters: MutableList<MFFilterGroup.MFFilter> = arrayListOf()
    private var tabBarName: MFFilterTabOption? = null
    /**
     * The list last returned by the repository for the entry point. selectedFilters holds its own
     * copy of the elements, so clearing this list leaves the selections intact.
     */
    private var mfFilter: List<MFFilterGroup.MFFilter>? = null

    private fun getEntryPoint(): MFHomeEntry? {
        return repository.getMFEntryPoint()?.selEntryValue
    }

    /**
     * Returns null without querying the repository when there is no entry point or its value is
     * null.
     */
    private fun getFilterInstance(): List<MFFilterGroup.MFFilter>? {
        val entryPoint = getEntryPoint()
        return entryPoint?.value?.let { repository.getFilterInstance(it) }
    }

    /**
     * A filter with a null tabName matches none of the four keys, so it sorts before Amc. groupBy
     * keeps the first-seen key order, and the stable sort keeps insertion order within a tab. For
     * example, [Rating A, Amc B] yields TagHeader(Amc), TagValue(B), TagHeader(Rating),
     * TagValue(A).
     */
    private fun getGroupedValue(flattenedList: List<MFFilterGroup.MFFilter>): ArrayList<MFFilterGroup> {
        // Groups come out in the order Amc, AssetClass, Category, Rating
        val groupedByCategory = flattenedList.sortedWith(
                compareBy<MFFilterGroup.MFFilter> { it.tabName == MFFilterTabOption.Rating }
                    .thenBy { it.tabName == MFFilterTabOption.Category }
                    .thenBy { it.tabName == MFFilterTabOption.AssetClass }
                    .thenBy { it.tabName == MFFilterTabOption.Amc }
            ).groupBy { filterValue -> filterValue.tabName }
        val result = ArrayList<MFFilterGroup>()
        for (category in groupedByCategory.keys) {
            result.add(MFFilterGroup.TagHeader(category))
            groupedByCategory[category]?.forEach { filterValue ->
                result.add(MFFilterGroup.TagValue(filterValue))
            }
        }
        return result
    }

    private fun getNameValuePair(mfFilterTabOption: MFFilterTabOption): List<NameValuePair> {
        return selectedFilters.filter { it.tabName == mfFilterTabOption }.map { it.items }
    }

    private fun getTabsForOthers(): List<MFFilterTabOption> {
        return listOf(
                MFFilterTabOption.Amc,
                MFFilterTabOption.AssetClass,
                MFFilterTabOption.Category,
                MFFilterTabOption.Rating,
            )
    }

    private fun getTabsForRecommended(): List<MFFilterTabOption> {
        return listOf(
            MFFilterTabOption.Amc,
            MFFilterTabOption.AssetClass,
            MFFilterTabOption.Category,
        )
    }

    private fun getTabsForSTPEdit(): List<MFFilterTabOption> {
        return listOf(
            MFFilterTabOption.AssetClass,
            MFFilterTabOption.Category,
            MFFilterTabOption.Rating,
        )
    }

    private fun getTabsForTopCategories(): List<MFFilterTabOption> {
        return listOf(
            MFFilterTabOption.Amc,
            MFFilterTabOption.Rating,
        )
    }

    /**
     * Toggles one option under the current tab, so tabBarName should be set first or the entry is
     * stored with a null tab. Calling it again with an equal option removes it, and the grouped
     * list is republished after each toggle.
     */
    fun addOrRemoveFilters(filterOption: NameValuePair) {
        val selectedObj = MFFilterGroup.MFFilter(tabBarName,filterOption)
        if (selectedFilters.contains(selectedObj)) {
            selectedFilters.remove(selectedObj)
        } else {
            selectedFilters.add(selectedObj)
        }
        allTabFiltersMutableLiveData.value = getGroupedValue(selectedFilters)
    }

    /**
     * Persists the working set under the entry point's value and replaces mfFilter with the
     * repository's result. With no entry point nothing is written and mfFilter becomes null, but
     * the analytics event is still sent with the current selections for each tab.
     */
    fun addSelectedFiltersToModel(){
        (mfFilter as? MutableList<*>)?.clear()
        val entryPoint = getEntryPoint()
        mfFilter = entryPoint?.value?.let { key -> repository.updateFilterInstance(key,selectedFilters) }

        MFAnalytics.sendFilterEvent(
            fundHouse = getNameValuePair(MFFilterTabOption.Amc).map { it.value }.toTypedArray(),
            assetClass = getNameValuePair(MFFilterTabOption.AssetClass).map { it.value }.toTypedArray(),
            category = getNameValuePair(MFFilterTabOption.Category).map { it.value }.toTypedArray(),
            rating = getNameValuePair(MFFilterTabOption.Rating).map { it.value }.toTypedArray()
        )
    }

    fun getAllTabFiltersLiveData(): LiveData<List<MFFilterGroup>> {
        return allTabFiltersMutableLiveData
    }

    /**
     * Replaces any earlier selections with the saved ones, so it belongs before toggling; a null
     * repository result leaves an empty set.
     */
    fun getInitialData(){
        mfFilter = getFilterInstance()
        selectedFilters.clear()
        selectedFilters.addAll(mfFilter.orEmpty())
        allTabFiltersMutableLiveData.value = getGroupedValue(selectedFilters)
    }

    fun getResetSelFilter() : LiveData<Boolean> = _resetSelFilter

    /**
     * Returns only the current tab's selections, or an empty list when no tab is set.
     */
    fun getSelectedFilters(): List<NameValuePair>? {
        return when (tabBarName) {
            MFFilterTabOption.Amc -> {
                getNameValuePair(MFFilterTabOption.Amc)
            }
            MFFilterTabOption.AssetClass -> {
                getNameValuePair(MFFilterTabOption.AssetClass)
            }
            MFFilterTabOption.Category -> {
                getNameValuePair(MFFilterTabOption.Category)
            }
            MFFilterTabOption.Rating -> {
                getNameValuePair(MFFilterTabOption.Rating)
            }
            else -> {
                arrayListOf()
            }
        }
    }

    /**
     * STP create, STP edit and Switch omit Amc, and Recommended omits Rating. The six category
     * entry points show only Amc and Rating, and any other entry point, including none, shows all
     * four.
     */
    fun getTabs(): List<MFFilterTabOption> {
        return when (getEntryPoint()) {
            MFHomeEntry.MFStpCreate, MFHomeEntry.MFStpEdit, MFHomeEntry.Switch -> {
                getTabsForSTPEdit()
            }
            MFHomeEntry.Recommended -> {
                getTabsForRecommended()
            }
            MFHomeEntry.Elss,
            MFHomeEntry.Debt,
            MFHomeEntry.Global,
            MFHomeEntry.Liquid,
            MFHomeEntry.Equity,
            MFHomeEntry.Daaf -> {
                getTabsForTopCategories()
            }
            else -> {
                getTabsForOthers()
            }
        }
    }

    /**
     * Clears only the local state and signals the view through _resetSelFilter. The repository
     * keeps its filters until addSelectedFiltersToModel is called.
     */
    fun resetFilter(){
        allTabFiltersMutableLiveData.value = emptyList()
        selectedFilters.clear()
        _resetSelFilter.value = true
    }

    fun setTabBarName(tabBarName:MFFilterTabOption?){
        this.tabBarName = tabBarName
    }

}

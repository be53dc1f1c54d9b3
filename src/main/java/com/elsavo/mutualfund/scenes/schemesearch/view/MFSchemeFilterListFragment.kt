/*
 * Shows one filter tab's options in a RecyclerView and keeps the selections in a filter view model
 * shared with the parent fragment. The tab option comes from the arguments and goes into this
 * fragment's own view model, which supplies the adapter's data. Item clicks go back to the shared
 * model through addOrRemoveFilters. The adapter reads the current selections through
 * selectedArray, and a reset signal from the shared model makes it refresh. All setup runs once
 * per created view, on its first resume.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.elsavo.databinding.MfSchemeFilterListBinding
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeFilterListAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedListOfItem
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeFilterListViewModel
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeFilterViewModel
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFFilterTabOption
import com.elsavo.mutualfund.utils.MFUtils

class MFSchemeFilterListFragment : Fragment(), MFSelectedListOfItem {

    /**
     * This is scoped to the parent fragment, so every filter list fragment under the same parent
     * shares one instance, along with its selected filters and reset signal.
     */
    private val filterViewModel by viewModels<MFSchemeFilterViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private val filterListViewModel by viewModels<MFSchemeFilterListViewModel>()

    private var _filterListBinding: MfSchemeFilterListBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val filterListBinding get() = _filterListBinding!!

    private lateinit var filterListAdapter: MFSchemeFilterListAdapter

    private var isFirstLoad = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _filterListBinding = MfSchemeFilterListBinding.inflate(inflater, container, false)
        return filterListBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _filterListBinding = null
        // Clearing the flag makes the next resume after a recreated view rebuild the adapter and
        // observe again with the new viewLifecycleOwner.
        isFirstLoad = true
    }

    override fun onResume() {
        super.onResume()
        // Setup runs only on the first resume after each view creation. init must come first
        // because the adapter is lateinit, and the tab name must be set before
        // createRecyclerViewAdapter reads tabData.
        if(isFirstLoad) {
            init()
            getBundleArguments()
            createRecyclerViewAdapter()
            setRecyclerViewHeight()
            observeLiveData()
            isFirstLoad = false
        }
    }

    private fun init() {
        filterListBinding.rvFilterList.isNestedScrollingEnabled = false
        filterListAdapter = MFSchemeFilterListAdapter {
            filterViewModel.addOrRemoveFilters(it)
        }
    }

    private fun getBundleArguments() {
        // If the arguments or the "tabName" key are missing, null is passed to setTabBarName.
        filterListViewModel.setTabBarName(arguments?.getParcelable<MFFilterTabOption>("tabName"))
    }

    private fun createRecyclerViewAdapter() {
        filterListAdapter.setOnClickListener(this)
        filterListAdapter.updateData(filterListViewModel.getTabData())
        filterListBinding.rvFilterList.adapter = filterListAdapter
    }

    private fun observeLiveData() {
        // The observer is removed when the view is destroyed; a false value is ignored.
        filterViewModel.getResetSelFilter().observe(viewLifecycleOwner) {
            if(it) {
                filterListAdapter.refreshData()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override val selectedArray: MutableList<Any>
        get() = filterViewModel.getSelectedFilters() as MutableList<Any>

    private fun  setRecyclerViewHeight() {
        // set recycler view height to half of the device height
        filterListBinding.rvFilterList.layoutParams.height =
            MFUtils.getDisplayHeight(requireContext())/2
    }
}

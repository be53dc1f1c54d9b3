/*
 * Shows a bottom sheet with a tab bar, a pager of filter list pages and a strip of tags for the
 * chosen filters. The fragment-scoped filter view model supplies the tab list and holds the
 * selections, while the scheme view model is shared with the host activity. Tab labels, pager
 * pages and the view model's current tab are all looked up by the same position in getTabs().
 * Apply copies the selections into the model, asks the scheme view model to reload, then closes
 * the sheet.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeFilterBinding
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeFilterTagAdapter
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeFilterViewModel
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeSearchViewModel
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MFSchemeFilterFragment : BottomSheetDialogFragment(), TabLayout.OnTabSelectedListener {


    /**
     * Set in onCreateDialog, which runs before the view exists, so the Apply handler can always
     * dismiss through it.
     */
    private lateinit var bottomSheetDialog : BottomSheetDialog
    private val schemeViewModel: MFSchemeSearchViewModel by activityViewModels()
    private val filterViewModel: MFSchemeFilterViewModel by viewModels()
    private lateinit var viewPageAdapter : MFSchemeFilterAdapter
    private lateinit var binding : MfSchemeFilterBinding
    private lateinit var tagsAdapter : MFSchemeFilterTagAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The behaviour is applied from the show listener, so it runs each time the dialog is
        // shown, not when it is built.
        bottomSheetDialog.setOnShowListener {
            MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfSchemeFilterBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        setTabText(tab, 17f)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabText(tab, 17f)
        // Throws if the tab is null, and the position indexes getTabs(), so tab n maps to filter
        // tab n.
        filterViewModel.setTabBarName(filterViewModel.getTabs()[tab!!.position])
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // The unselected label goes back to 13sp against 17sp for the selected one, and the two
        // sizes must stay in step.
        setTabText(tab, 13f)
    }

    /**
     * Tabs without the custom view or its text view are skipped quietly by the safe calls.
     */
    private fun setTabText(tab: TabLayout.Tab?, size: Float) {
        tab?.customView?.findViewById<TextView>(R.id.mf_custom_tab_text)
            ?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial data is loaded first because initTabLayout reads getTabs() for the page count
        // and the labels.
        filterViewModel.getInitialData()
        initTabLayout()
        initRecyclerView()
        observeLiveData()
        clickListener()
    }

    private fun clickListener() {
        binding.btnFilterFooter.apply {
            btnApplySort.setOnClickListener {
                onApplyButtonClick()
            }
            btnResetSort.setOnClickListener {
                onResetButtonClick()
            }
        }

    }

    private fun onApplyButtonClick() {
        filterViewModel
            .addSelectedFiltersToModel()
        schemeViewModel
            .loadSchemeAPI()
        // Dismissing here drops this fragment's filter view model, so the selections have to be
        // copied into the model before this call.
        bottomSheetDialog.dismiss()
    }

    private fun onResetButtonClick() {
        filterViewModel.resetFilter()
    }

    private fun initRecyclerView() {
        // Keeps the tag list from taking part in the bottom sheet's nested scroll.
        binding.rvTagLayout.isNestedScrollingEnabled = false
        tagsAdapter = MFSchemeFilterTagAdapter()
        binding.rvTagLayout.adapter = tagsAdapter
    }

    private fun initTabLayout() {
        viewPageAdapter = MFSchemeFilterAdapter(this)
        binding.apply {
            mfFilterViewPager.adapter = viewPageAdapter
            /** Keep one page on either side of the current one in cache */
            mfFilterViewPager.offscreenPageLimit = 1
            // Replaces the -1 default that getItemCount returns, so four tabs give four pages.
            viewPageAdapter.tabCount = filterViewModel.getTabs().size
            mfSchemeTab.addOnTabSelectedListener(this@MFSchemeFilterFragment)
        }
        TabLayoutMediator(binding.mfSchemeTab, binding.mfFilterViewPager) { tab, position ->
            val inflater = LayoutInflater.from(requireActivity())
            // The parent is passed only for layout parameters, and attach is false because the
            // mediator attaches the view as the tab's custom view.
            val tabView = inflater.inflate(R.layout.tab_custom_view, binding.clFilter, false)
            tabView.findViewById<TextView>(R.id.mf_custom_tab_text).text =
                filterViewModel.getTabs()[position].value
            tab.customView = tabView
        }.attach()
    }

    inner class MFSchemeFilterAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Holds only the most recently created page, replaced on each createFragment call.
         */
        private var fragment: MFSchemeFilterListFragment? = null
        var tabCount = -1

        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            // The list page reads its tab from the "tabName" argument, so the key must match
            // there.
            bundle.putParcelable("tabName", filterViewModel.getTabs()[position])
            fragment = MFSchemeFilterListFragment().apply {
                arguments = bundle
            }
            return fragment!!
        }

        override fun getItemCount(): Int = tabCount
    }

    private fun observeLiveData() {
        filterViewModel.getAllTabFiltersLiveData().observe(viewLifecycleOwner) {
            // An empty list hides the tag strip and its indicator, and a non-empty one refreshes
            // the tags and shows both.
            if (it!!.isNotEmpty()) {
                tagsAdapter.apply { updateData(it) }
                MFUtils.viewVisible(
                    listOf(binding.rvTagLayout, binding.mfFilterSelIndicator)
                )
            } else {
                MFUtils.viewGone(
                    listOf(binding.rvTagLayout, binding.mfFilterSelIndicator)
                )
            }
        }
    }
}

/*
 * Hosts one watchlist page per name in a ViewPager2, with a tab strip titled from the same name
 * list. Names come from preferences when cached and non-empty; otherwise they are fetched through
 * the activity-scoped view model and delivered by LiveData to handleWatchListNames. Building the
 * pager also seeds the view model's per-index sort and filter lists. Selecting a page stores the
 * index both in preferences and in the view model. An empty result or an error hides the pager and
 * tabs and shows an empty-watchlist message.
 */
package com.elsavo.equity.scenes.watchlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.databinding.FragmentWatchListTabBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.model.WatchListName
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WatchListTabFragment :
    FragmentX<FragmentWatchListTabBinding>(FragmentWatchListTabBinding::inflate), ShowHideProgress {
    /**
     * Scoped to the activity, so the child pages and this host read the same filter, sort and
     * selection state.
     */
    private val viewModel: WatchlistViewModel by activityViewModels()
    /**
     * Set in initUi and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    private var viewPager: ViewPager2? = null
    private var adapter: CustomViewPager2Adapter? = null

    private fun initTabLayout(watchListName: List<String>) {
        viewPager?.let { viewPager ->
            val tabLayoutMediator = TabLayoutMediator(
                binding.viewTabLayout, viewPager
            ) { tab, position ->
                setTabTitle(watchListName, tab, position)
            }
            tabLayoutMediator.attach()
        }
    }

    private fun setTabTitle(watchListName: List<String>, tab: TabLayout.Tab, position: Int) {
        // getOrNull leaves a tab untitled, instead of throwing, when its position has no matching
        // name.
        watchListName.getOrNull(position)?.let { name -> tab.text = name }
    }


    private fun initUi(watchListName: List<String>) {
        viewModel.clearFilter()
        viewPager = this.binding.viewViewPager
        viewPager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        adapter = CustomViewPager2Adapter(childFragmentManager, lifecycle)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Portfolio")
        val dataList =
            viewModel.getFilteredWatchList()?.watchListName ?: emptyList()
        // Example: with 3 names and 2 saved entries, indices 0 and 1 take the saved sort and
        // filter, and index 2 gets A_Z and ALL. Entries are appended, not replaced, on every call.
        for (i in watchListName.indices) {
            val dataName = dataList.getOrNull(i)
            dataName?.let {
                viewModel.getWatchlistSortType().add(dataName.watchListFilter.sort)
                viewModel.getWatchListFilterOption().add(dataName.watchListFilter.filter)
            } ?: kotlin.run {
                viewModel.getWatchlistSortType().add(WatchlistSortType.A_Z)
                viewModel.getWatchListFilterOption().add(WatchlistFilterOption.ALL)
            }
        }
        // One page per name, so the page count equals the name count and tab positions line up
        // with names.
        watchListName.forEach { option ->
            adapter?.addFragment(CustomViewPager2(WatchListFragment()))
        }
        viewPager?.adapter = adapter
        // Runs after the adapter is set, because TabLayoutMediator.attach throws if the ViewPager2
        // has no adapter.
        initTabLayout(watchListName)
    }

    private fun loadWatchlistNames() {
        // A client id of "0" means no fetch, so the tab stays empty until names arrive some other
        // way.
        if (viewModel.repo.getClientId() != "0") {
            viewModel.fetchWatchListName(viewModel.repo.getClientId())
        }
    }

    override fun onDestroyView() {
        // Drops the references so the destroyed view's pager and adapter are not kept alive by the
        // fragment.
        adapter = null
        viewPager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Watchlist_TAB")
        // Cached names take priority; a null or empty list falls back to the network fetch.
        val watchListName = EquityPrefWrapper.getWatchListName()
        if (watchListName != null) {
            if (watchListName.isNotEmpty()) {
                loadWatchList(watchListName)
            } else {
                loadWatchlistNames()
            }
        } else {
            loadWatchlistNames()
        }
        // Registered on both paths; fetched names and errors reach the UI only through these
        // observers.
        observeLiveData()
    }

    private fun observeLiveData() {
        viewModel.watchListName.observe(viewLifecycleOwner) {
            handleWatchListNames(
                this, it
            )
        }
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            handleSnackBarError(this, it)
        }
    }
    /**
     * An empty list shows the error panel; otherwise the names are mapped to strings and the pager
     * is built.
     */
    fun handleWatchListNames(watchListTabFragment: WatchListTabFragment, it: List<WatchListName>){
        if (it.isNotEmpty()) {
                val names = it.map { name -> name.name }
            watchListTabFragment.loadWatchList(names)
            } else {
                watchListTabFragment.showErrorView()
            }
    }
    fun handleSnackBarError(watchListTabFragment: WatchListTabFragment, desc: String){
        Utils.showSnackBar(
            watchListTabFragment.requireActivity(),
            watchListTabFragment.binding.root,
            desc
        )
        watchListTabFragment.showErrorView()
    }

    private fun setPageChangeCallBack() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The index is saved in preferences and also pushed to the shared view model.
                EquityPrefWrapper.saveSelectedWatchList(position)
                viewModel.setSelectedWatchList(position)
            }
        })
    }

    private fun showErrorView() {
        binding.viewViewPager.gone()
        binding.viewSeparator.gone()
        binding.viewTabLayout.gone()
        // Reuses the error container as an empty-watchlist notice, with no description and no
        // retry action.
        ComponentDispatcher.showErrorDetail(binding.includeErrorContainer, "getRoot(...)")
        binding.includeErrorContainer.apply {
            tvErrorTitle.text = getString(R.string.eq_empty_watchlist)
            tvErrorDesc.gone()
            tvErrorRetry.gone()
        }
    }


    fun loadWatchList(names: List<String>) {
        initUi(names)
        // Must follow initUi, since viewPager is null until initUi assigns it.
        setPageChangeCallBack()
    }

    fun updateWatchListName(title: String, position: Int) {
        // Does nothing when no tab exists at the position.
        binding.viewTabLayout.getTabAt(position)?.text = title
    }
}

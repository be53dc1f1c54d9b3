/*
 * Shows a searchable, sortable list of eligible scrips held by an activity-scoped view model, and
 * swaps in an error panel for offline, empty, failed or no-match states. On view creation it wires
 * the search box and sort button, starts observing the view model, builds the adapter and then
 * requests data only when a connection is present. Loaded scrips go to the adapter, and typed text
 * is stored in the view model and handed to the adapter's filter. The adapter reports the match
 * count through onFilter. A positive count publishes the adapter's current list into the view
 * model's filtered data, whose observer passes a copy back to the adapter.
 */
package com.elsavo.equity.scenes.mtf.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentMtfStocksBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.mtf.adapter.MTFStockAdapter
import com.elsavo.equity.service.model.EQEligibleScripData
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MTFStockFragment :
    FragmentX<FragmentMtfStocksBinding>(FragmentMtfStocksBinding::inflate),
    ShowHideProgress, EQEligibleFilterInterface {
    /**
     * Scoped to the host activity, so its data would outlive this view unless cleared in
     * onDestroyView.
     */
    private val viewModel: MTFStockViewModel by activityViewModels()
    private lateinit var mtfStockAdapter: MTFStockAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EquityAnalytics.trackScreen(requireActivity(), "Equity_Mtf")
        binding.mtfSort.setOnClickWithDebounce(1200L) {
            // Uses the activity's fragment manager, not this fragment's child manager.
            MTFSortFragment().show(requireActivity().supportFragmentManager, MTFSortFragment.TAG)
        }
        // Replaces the SearchView close button's own listener. The sort flag is turned off first,
        // and the text is cleared only if there is any; clearing it then runs onQueryTextChange
        // with an empty string.
        binding.mtfSearch.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
         .setOnClickListener {
                viewModel.setSort(false)
                binding.mtfSearch.apply {
                if (query.isNotEmpty()) {
                    setQuery("", false)
                    clearFocus()
                }
            }
        }
        binding.mtfSort.setCompoundDrawableStart(R.drawable.ic_sort)
        binding.mtfSearch.apply {
            // The search plate is the SearchView's built-in background behind the text field; it
            // is made transparent here.
            binding.mtfSearch.findViewById<View>(androidx.appcompat.R.id.search_plate)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting only stores the query. Filtering happens as the text changes.
                    viewModel.setQuery.value = query
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // While no query is stored, the first change is recorded and, when it has
                    // text, turns the sort flag on and is passed to the filter, as later changes
                    // are.
                    if (viewModel._setQuery.value.isNullOrEmpty()) {
                        viewModel.setQuery.value = newText
                        if (!newText.isNullOrEmpty()) {
                            viewModel.setSort(true)
                            mtfStockAdapter.filter.filter(newText.trim())
                        }
                        return false
                    } else {
                        // Empty text turns the sort flag off and any text turns it on. For
                        // example, deleting "tcs" down to "" filters with "" and switches sorting
                        // off.
                        if (newText!!.isEmpty()) viewModel.setSort(false) else if (newText.isNotEmpty()) viewModel.setSort(true)
                        mtfStockAdapter.filter.filter(newText.trim())
                        viewModel.setQuery.value = newText
                        return true
                    }
                }
            })
        }
        // Observers are registered before the adapter exists, which is why they check
        // isInitialized. The adapter is built before the fetch starts.
        observeLiveData()
        setUpAdapter()
        fetchEligibleScrips()
    }

    private fun setUpAdapter() {
        mtfStockAdapter = MTFStockAdapter(this@MTFStockFragment)
        binding.mtfRecyclerview.adapter = mtfStockAdapter
    }

    private fun fetchEligibleScrips() {
        // When offline, no request is made and the offline panel hides sort and search, with no
        // retry shown.
        if (Utils.isInternetConnected(requireActivity())) {
            binding.includeErrorContainer.root.gone()
            binding.mtfSort.visible()
            binding.mtfSearch.visible()
            showProgress()
            viewModel.eligibleScrips()
        } else {
            showErrorView(getString(R.string.eq_offline), getString(R.string.eq_no_internet))
        }
    }

    private fun observeLiveData() {
        viewModel.eligibleScrips.observe(viewLifecycleOwner) {
            // A null value is ignored and leaves the progress indicator showing.
            if (it == null) return@observe
            hideProgress()
            if (it.isEmpty()) {
                showErrorView(getString(R.string.eq_empty_stocks), getString(R.string.eq_mtfempty_stocks))
                return@observe
            }
            setEligibleScrips(it)
        }
        viewModel.eligibleScripsFilter.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            hideProgress()
            // A new ArrayList is passed, so the adapter does not hold the view model's list
            // object.
            if (::mtfStockAdapter.isInitialized) mtfStockAdapter.setEQScrip(ArrayList(it))
        }
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            hideProgress()
            showSnackBar(it)
            // The snackbar message doubles as the panel description. Sort and search are hidden
            // afterwards because the no-result branch of showErrorView leaves them visible.
            showErrorView(getString(R.string.eq_no_result_found), it)
            binding.mtfSort.gone()
            binding.mtfSearch.gone()
        }
    }

    private fun showErrorView(title: String, desc: String?) {
        // The branch is picked by comparing the title with resource strings, so only those exact
        // texts change the image and controls. Any other title only sets the text and shows the
        // panel. A null desc keeps the previous description.
        when (title) {
            getString(R.string.eq_offline) -> {
                binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_offline)
                binding.includeErrorContainer.tvErrorRetry.gone()
                binding.mtfSort.gone()
                binding.mtfSearch.gone()
            }

            getString(R.string.eq_empty_stocks) -> {
                binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_empty_list)
                binding.includeErrorContainer.tvErrorRetry.gone()
                binding.mtfSort.gone()
                binding.mtfSearch.gone()
            }

            getString(R.string.eq_no_result_found) -> {
                binding.includeErrorContainer.ivErrorImage.setImageResource(R.drawable.ic_no_result)
                binding.includeErrorContainer.tvErrorRetry.gone()
            }
        }
        binding.includeErrorContainer.tvErrorTitle.text = title
        desc?.let{binding.includeErrorContainer.tvErrorDesc.text = it }
        binding.includeErrorContainer.root.visible()
    }

    private fun setEQFilteredValue(eqScripFiltered: ArrayList<EQEligibleScripData>?) {
        viewModel._eligibleScripsFilter.value = eqScripFiltered
    }

    private fun setEligibleScrips(eqScrip: List<EQEligibleScripData>) {
        // An adapter that is not yet built makes this a no-op. Empty lists are already routed to
        // the error panel by the observer.
        if (eqScrip.isNotEmpty()) {
            if (::mtfStockAdapter.isInitialized) {
                mtfStockAdapter.clear()
                mtfStockAdapter.setEQScripList(ArrayList(eqScrip))
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super so that the shared view model drops its data before the view goes.
        viewModel.clearData()
        super.onDestroyView()
    }

    /**
     * Called by the adapter with the number of matches. For example, a size of 3 publishes the
     * filtered list and shows the list again. A size of 0 hides the sort button and the list and
     * asks for a different keyword.
     */
    override fun onFilter(size: Int) {
        if (size > 0) {
            setEQFilteredValue(mtfStockAdapter.geteqScripList())
            binding.mtfSort.visible()
            binding.mtfRecyclerview.visible()
            binding.includeErrorContainer.root.gone()
        } else {
            binding.mtfSort.gone()
            binding.mtfRecyclerview.gone()
            showErrorView(getString(R.string.eq_no_result_found), getString(R.string.eq_try_with_diff_keyword))
        }
    }
}

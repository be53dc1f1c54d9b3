/*
 * Lists the user's invested schemes for redemption, backed by a RedeemViewModel that is shared at
 * activity scope. onViewCreated attaches the list observer, builds the adapter and then requests
 * schemes if there is a connection. Each list that arrives is sorted and given to RedeemAdapter.
 * The search box feeds the adapter's filter, and picking a row stores it and shows the proceed
 * button. The model's data is cleared when the view is destroyed.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import com.elsavo.databinding.FragmentRedeemBinding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.redeem.adapter.RedeemAdapter
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedeemInfoBottomSheet
import com.elsavo.mutualfund.scenes.redeem.viewModel.RedeemViewModel
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

class RedeemFragment : MFBaseFragment() {

    private lateinit var binding: FragmentRedeemBinding
    /**
     * Scoped to the activity, so the model and its LiveData outlive this fragment's view (see
     * onDestroyView).
     */
    private val viewModel: RedeemViewModel by activityViewModels()
    private lateinit var mfRedeemAdapter: RedeemAdapter
    /**
     * Holds the last row chosen through onSelect and stays null until a row is picked.
     */
    private var investedschemes: MFInvestedScheme? = null
    private var holdingProfileId: String = ""

    private fun initRecyclerView() {
        binding.rvRedeeemList.apply {
            // onShowInfo opens the info sheet with the row's string. onSelect records the row and
            // reveals the proceed button, and dropping the item animator turns off change
            // animations from then on.
            mfRedeemAdapter = RedeemAdapter(viewModel.repo,
                onShowInfo = { data ->
                    showInfo(data)
                },
                onSelect = { data ->
                    investedschemes = data
                    binding.tvProceedToInvest.visible()
                    itemAnimator = null
                }
            )
            adapter = mfRedeemAdapter
        }
    }

    private fun observeLiveData() {
        viewModel.investedSchemes.observe(viewLifecycleOwner) {
            // A null value leaves the current views untouched; only a non-null list switches
            // between the list and the empty view.
            if (it == null) {
                return@observe
            }
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                hideEmptyView()
                // Each sort is stable, so the last one is the primary key. Rows are ordered by
                // units descending, with ties placing redemption-disabled (false) before enabled,
                // then currentAmount descending. For example, of two rows with 5 units each, the
                // disabled one comes first.
                it.sortedByDescending { item ->
                    item.currentAmount
                }.sortedBy { item ->
                    item.redemption.enabled
                }.sortedByDescending { item ->
                    item.units
                }.also { response ->
                    mfRedeemAdapter.setData(response)
                }
            }
        }
    }

    private fun showEmptyView() {
        binding.rvRedeeemList.gone()
        binding.mfNoDataLayout.root.visible()
    }

    private fun hideEmptyView() {
        binding.rvRedeeemList.visible()
        binding.mfNoDataLayout.root.gone()
    }

    private fun showInfo(data: String) {
        // The sheet is skipped when Utils.isFinished reports the context as finished.
        if (!Utils.isFinished(requireContext())) {
            val bottomSheet = RedeemInfoBottomSheet.newInstance(true, data)
            bottomSheet.show(parentFragmentManager, RedeemInfoBottomSheet.TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getPersistentView(
            FragmentRedeemBinding.inflate(inflater, container, false)
        ) as FragmentRedeemBinding
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the shared model before teardown, because the model lives on after this view is
        // gone.
        viewModel.clearData()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached before mfRedeemAdapter exists. LiveData delivers only once
        // viewLifecycleOwner is started, and by then initRecyclerView has run.
        observeLiveData()
        initRecyclerView()
        // Without a connection no fetch is made here.
        if (Utils.internetConnected(requireContext()))
            viewModel.fetchInvestorSchemes(holdingProfileId)

        binding.searchViewCardLayout.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every text change reruns the adapter's filter, and returning false leaves the
                // SearchView's default handling in place.
                mfRedeemAdapter.filter.filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        binding.tvProceedToInvest.setOnClickListener {
            showQuestionarie()
        }
    }


    fun showQuestionarie() {
    }
}

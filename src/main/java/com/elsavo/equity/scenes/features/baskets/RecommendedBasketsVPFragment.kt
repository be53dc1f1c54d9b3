/*
 * Shows the recommended baskets in a recycler view and opens a basket's stock list when one is
 * tapped. onViewCreated sets the view model's basket type, attaches the LiveData observers, builds
 * the adapter and then requests the data. A non-empty list goes to the adapter. A null or empty
 * list shows the empty view, and a failure shows a snackbar. Tapping a basket opens
 * BasketStocksListFragment as a dialog. If its callback reports a redirect, navigation pops back
 * to moreFragment and the host activity, captured in onAttach, is notified.
 */
package com.elsavo.equity.scenes.features.baskets

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentRecyclerviewBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.utils.CrashlyticsUtils

class RecommendedBasketsVPFragment :
    FragmentX<FragmentRecyclerviewBinding>(
        FragmentRecyclerviewBinding::inflate
    ), ShowHideProgress {

    /**
     * Created on first access and scoped to this fragment, so the same instance serves every call
     * after onViewCreated.
     */
    private val viewModel: EquityBasketsViewModel by lazy {
        ViewModelProvider(this)[EquityBasketsViewModel::class.java]
    }

    private var basketAdapter: EquityBasketRvAdapter? = null
    var listener: OnFragmentRedirection? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.basketType = "RECOMMENDED"
        observeLiveData()
        // init must build the adapter before any result is delivered, because onBasketsObserved
        // writes through basketAdapter?. and would silently drop data while it is null.
        init()
        getBaskets()
    }

    private fun getBaskets() {
        // When offline no request is made and no progress is shown, so neither the list nor the
        // empty view appears.
        if (Utils.isInternetConnected(requireContext())) {
            showProgress()
            viewModel.getBaskets("RECOMMENDED")
        }
    }

    private fun init() {
        binding.rvBaskets.layoutManager = Utils.getLayoutManager(requireContext())
        // The adapter starts empty and receives rows only through setData. Of the click arguments,
        // only the basket is used.
        basketAdapter = EquityBasketRvAdapter(requireContext(), emptyList(), false) { position, basket, anchorView ->
            try {

                // The dialog is shown on the activity's fragment manager rather than this
                // fragment's child manager.
                BasketStocksListFragment.newInstance(basket,"RECOMMENDED","").apply {
                    show(
                        this@RecommendedBasketsVPFragment.requireActivity().supportFragmentManager,
                        BasketStocksListFragment.TAG
                    )
                    // The callback is attached after show() is called on the dialog.
                    setCallback { redirect ->
                        if (redirect) {
                            // With inclusive false, moreFragment itself stays on the back stack
                            // and becomes the current destination.
                            this@RecommendedBasketsVPFragment.findNavController().popBackStack(
                                R.id.moreFragment,
                                false
                            )
                            // Stays null after onDetach, in which case the notification is
                            // skipped.
                            listener?.onTransactionSelected()
                        }
                    }
                }

            } catch (ex: Exception) {
                // Any exception while building or showing the dialog is logged, and the tap then
                // has no effect.
                EquityLogger.logHandledException(ex)
            }
        }
        binding.rvBaskets.adapter = basketAdapter
    }

    private fun observeLiveData() {
        // Bound to viewLifecycleOwner, so the observers are removed with the view and added again
        // for each new view.
        viewModel.getBasketsLiveData().observe(viewLifecycleOwner, this::onBasketsObserved)
        viewModel.failureLiveData.observe(viewLifecycleOwner, this::onFailureObserved)
    }

    fun onBasketsObserved(response: List<Baskets>?) {
        hideProgress()
        // A null list and an empty list both lead to the empty screen.
        if (!response.isNullOrEmpty()) {
            basketAdapter?.setData(response)
        } else {
            showEmptyScreen()
        }
    }

    fun onFailureObserved(response: FailureResponse?) {
        hideProgress()
        var msg = getString(R.string.eq_something_went_wrong)
        if (!response?.errors.isNullOrEmpty()) {
            // Only the first error's desc is used. For errors=[{desc="Limit reached"}] the
            // snackbar shows "Limit reached". A null first entry or null desc keeps the default
            // message, and desc is not consulted in that case.
            response!!.errors!![0]?.desc?.let { msg = it }
        } else if (!response?.desc.isNullOrEmpty()) {
            msg = response!!.desc.toString()
        }

        Utils.showSnackBar(requireContext(), binding.rvBaskets, msg)
    }

    private fun showEmptyScreen() {

        binding.includeEmptyView.root.visibility = View.VISIBLE
        try {

            // The lookup starts from the window's root view, so it can find a tv_buy outside this
            // fragment's layout. A lookup failure is logged.
            requireView().rootView?.findViewById<AppCompatTextView>(R.id.tv_buy)?.gone()

        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
        binding.includeEmptyView.tvErrorTitle.text =
            getString(R.string.no_recommended_baskets_found)
        binding.includeEmptyView.tvErrorDesc.text =
            getString(R.string.no_baskets_added)
        binding.includeEmptyView.ivErrorImage.setImageResource(
            R.drawable.ic_empty_baskets
        )
    }

    /**
     * The qualified super picks the ShowHideProgress implementation for both progress methods.
     */
    override fun hideProgress() = super<ShowHideProgress>.hideProgress()
    override fun showProgress() = super<ShowHideProgress>.showProgress()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnFragmentRedirection; otherwise attaching throws and the
        // fragment cannot be added.
        if (context is OnFragmentRedirection) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentRedirection")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        private const val TAG = "RecommendedBasketsVPFragment"

        fun newInstance(): RecommendedBasketsVPFragment {
            return RecommendedBasketsVPFragment()
        }
    }
}

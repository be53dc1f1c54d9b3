/*
 * Shows the user-defined baskets in a list and lets the user create, open or delete them. On view
 * creation the fragment sets the basket type, wires the adapter and the LiveData observers, and
 * then requests the baskets. Each list result rebuilds basketNames, a string in which every name
 * ends with "*$#". That string drives the ten-basket limit and is passed to the create and detail
 * dialogs. The delete and failure observers hide the progress shown before each request, and the
 * host activity must implement OnFragmentRedirection or onAttach throws.
 */
package com.elsavo.equity.scenes.features.baskets

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentRecyclerviewBinding
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.visible
import org.apache.commons.lang3.StringUtils

class CustomBasketVPFragment :
    FragmentX<FragmentRecyclerviewBinding>(FragmentRecyclerviewBinding::inflate),
    ShowHideProgress {
    var listener: OnFragmentRedirection? = null
    private val viewModel: EquityBasketsViewModel by lazy {
        ViewModelProvider(this)[EquityBasketsViewModel::class.java]
    }
    private var itemDeletePosition = -1
    private var basketNames = ""
    private var basketAdapter: EquityBasketRvAdapter? = null

    companion object {
        private val TAG = CustomBasketVPFragment::class.java.simpleName

        fun newInstance(): CustomBasketVPFragment {
            return CustomBasketVPFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The type is set on the view model before the first fetch is made in getBaskets.
        viewModel.basketType = "USER_DEFINED"

        init()
        observeLiveData()
        getBaskets()
    }

    /**
     * Get baskets
     *
     */
    fun getBaskets() {
        // When there is no connection nothing happens: no progress is shown and no message
        // appears.
        if (Utils.isInternetConnected(requireContext())) {
            showProgress()
            viewModel.getBaskets("USER_DEFINED")
        }
    }

    private fun init() {
        binding.tvCreate.apply {
            visible()
            setOnClickListener {
                // Each loaded name adds one "*$#" suffix, so the count equals the number of
                // baskets. With 9 baskets the create dialog opens, and with 10 the limit toast is
                // shown instead.
                if (StringUtils.countMatches(basketNames, "*$#") < 10) {
                    launchCreateNewBasket(null)
                } else {
                    Utils.showToast(requireContext(), getString(R.string.eq_basket_max))
                }
            }
        }
        binding.rvBaskets.layoutManager = Utils.getLayoutManager(requireContext())
        // The lambda gets the tapped position, the basket and a flag. The flag is true for the
        // delete action and false for opening the basket's stock list.
        basketAdapter = EquityBasketRvAdapter(
            requireContext(), listOf(), true
        ) { position, baskets, isForDelete ->
            if (isForDelete) {
                if (Utils.isInternetConnected(requireContext())) {
                    itemDeletePosition = position
                    showProgress()
                    viewModel.deleteBasket(baskets.id)
                }
            } else {
                try {
                    val basketStocksListFragment = BasketStocksListFragment.newInstance(
                        baskets, "USER_DEFINED", basketNames
                    )
                    basketStocksListFragment.show(
                        requireActivity().supportFragmentManager,
                        BasketStocksListFragment.TAG
                    )
                    // A true status pops back to moreFragment, which stays on the stack, and then
                    // tells the host through the listener.
                    basketStocksListFragment.setCallback { status ->
                        if (status) {
                            findNavController().popBackStack(R.id.moreFragment, false)
                            listener?.onTransactionSelected()
                        }
                    }
                } catch (ex: Exception) {
                    EquityLogger.logHandledException(ex)
                }
            }
        }
        binding.rvBaskets.adapter = basketAdapter
    }

    private fun launchCreateNewBasket(baskets: Baskets?) {
        // The shared flag is set before the dialog is shown, so a second tap while it is true
        // opens nothing.
        if (!CreateNewBasketFragment.isFragmentVisible) {
            CreateNewBasketFragment.isFragmentVisible = true
            // For an existing basket its own entry is removed, so "A*$#B*$#" for basket A becomes
            // "B*$#". The create button passes null, so the names pass unchanged.
            basketNames = if (baskets?.name != null) {
                basketNames.replace(baskets.name + "*$#", "")
            } else {
                basketNames
            }
            val createNewBasketFragment = CreateNewBasketFragment.newInstance(
                baskets, basketNames
            )
            createNewBasketFragment.show(
                requireActivity().supportFragmentManager,
                CreateNewBasketFragment.TAG
            )
            // When the create dialog calls back, the list is reloaded, which also rebuilds
            // basketNames.
            createNewBasketFragment.setCallback {
                getBaskets()
            }
        }
    }

    private fun observeLiveData() {
        viewModel.getBasketsLiveData().observe(viewLifecycleOwner) { baskets ->
            hideProgress()

            // The string is reset before rebuilding so names from earlier loads don't pile up and
            // inflate the limit count.
            basketNames = ""
            if (baskets.isNotEmpty()) {
                baskets.forEach {
                    basketNames += "${it.name}*$#"
                }
            }
            basketAdapter?.setData(baskets)
        }

        viewModel.deleteCustomBasket.observe(viewLifecycleOwner) {
            // Null values are skipped. The list reload and the state reset wait until the user
            // closes the success dialog.
            it?.let {
                hideProgress()
                Utils.showOrderSuccessDialog(
                    requireContext(),
                    getString(R.string.basket_removed_successfully)
                ) {
                    getBaskets()
                    viewModel.clearDeleteBasketState()
                }
            }
        }

        viewModel.failureLiveData.observe(viewLifecycleOwner) {
            hideProgress()
            // The message comes from the first entry in errors, then from the top-level desc, then
            // from the generic string. A null desc on that first entry also falls back to the
            // generic string.
            val errorMsg = if (!it.errors.isNullOrEmpty()) {
                it.errors?.get(0)?.desc ?: getString(R.string.eq_something_went_wrong)
            } else if (!it.desc.isNullOrEmpty()) {
                it.desc.toString()
            } else {
                getString(R.string.eq_something_went_wrong)
            }

            Utils.showSnackBar(
                requireContext(),
                binding.rvBaskets,
                errorMsg
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentRedirection) {
            listener = context
        } else {
            // A host that doesn't implement the interface fails at attach time rather than when a
            // basket is opened.
            throw RuntimeException("$context must implement OnFragmentRedirection")
        }
    }

    override fun onDestroyView() {
        // The delete state is reset whenever the view is torn down, before the superclass runs.
        viewModel.clearDeleteBasketState()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The reference to the host activity is dropped once the fragment detaches from it.
        listener = null
    }
}

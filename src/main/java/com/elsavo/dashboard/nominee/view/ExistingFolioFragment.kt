/*
 * Shows the existing nominee records for the selected holding profile in a RecyclerView, using
 * data from a view model shared across the host activity. onViewCreated sets things up in a fixed
 * order: toolbar styling, the invest button, the adapter, the LiveData observers, an initial fetch
 * when online, and then a fragment-result listener. Loading status and result observers set flags
 * on the adapter and then redraw the whole list. Adapter callbacks turn taps into navigation: an
 * edit/details action sheet, the offline flow, a web page, an info sheet, or straight to the
 * change-nominee screen.
 */
package com.elsavo.dashboard.nominee.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.nominee.adapter.ExistingFolioNomineeAdapter
import com.elsavo.dashboard.nominee.bottomsheet.NomineeInfoBottomSheet
import com.elsavo.dashboard.nominee.model.BottomSheetOption
import com.elsavo.databinding.FragmentAllFolioBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatus
import com.elsavo.mutualfund.services.network.response.NomineeContact
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExistingFolioFragment : Hilt_ExistingFolioFragment() {
    /**
     * Assigned in onCreateView, so any access before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentAllFolioBinding
    private val TAG = ComponentDispatcher.simpleNameOf(this::class.java)
    /**
     * Activity-scoped, so the existingNominee assigned from the adapter callbacks sits on an
     * instance that outlives this fragment's view.
     */
    private val viewModel: NomineeViewModel by activityViewModels()
    /**
     * Assigned in initRecyclerview. observeLiveData dereferences it, which is why onViewCreated
     * calls initRecyclerview first.
     */
    private lateinit var mAdapter: ExistingFolioNomineeAdapter
    /**
     * Picks one of two change-nominee destinations from the view model's version check and passes
     * null to both. Callers assign viewModel.existingNominee before calling this.
     */
    private fun doRedirectionBasedOnCondition(navController: NavController) {
        if (viewModel.checkForMFNomineeV3UIVersion()) {
            navController.safeNavigate(NomineeFragmentDirections.nomineeToChangeNomineeV2(null))
        } else {
            navController.safeNavigate(NomineeFragmentDirections.nomineeToChangeNominee(null))
        }
    }

    private fun observeLiveData() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
            when (it) {
                FINetworkLoadingStatus.Loading -> {
                    binding.ivLoader.visible()
                }

                FINetworkLoadingStatus.Done -> {
                    binding.ivLoader.gone()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.ivLoader.gone()
                    showSnackBar(it.errorMessage)
                    mAdapter.setIsInternet(false)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        // The result destructures into the nominee list, a joint flag and an HUF/corporate flag.
        // The when takes only the first matching branch, so joint wins over HUF. For example,
        // joint=true with a non-empty list only sets minor view, and the declaration and action
        // flags stay as they were.
        viewModel.existingNomineeResult.observe(viewLifecycleOwner) { (nomList, joint, isHufOrCorperate) ->
            when {
                joint -> mAdapter.setMinorView(true)
                isHufOrCorperate -> mAdapter.setHUFOrCorperate(true)
                nomList.isNotEmpty() -> {
                    binding.btnInvest.gone()
                    mAdapter.setIsJoint(viewModel.getIsJoint(viewModel.getSelectedHoldingProfileId()))
                    // True when at least one record is NotDeclared. For example, [Declared,
                    // NotDeclared] gives true.
                    val declare = nomList.any { item ->
                        item.declarationType == FINomineeDeclarationFormType.NotDeclared
                    }
                    // Passing false explicitly clears an action-required state left over from an
                    // earlier result.
                    if (nomList.any { item -> item.actionRequired == true }) {
                        mAdapter.setActionRequired(true)
                    } else {
                        mAdapter.setActionRequired(false)
                    }
                    mAdapter.setDeclare(declare)
                }

                else -> {
                    binding.btnInvest.visible()
                    mAdapter.setShowStart(true)
                }
            }
            // Every branch, including joint and HUF, hands the list to the adapter, followed by a
            // full redraw.
            mAdapter.setExistingNominee(nomList)
            mAdapter.notifyDataSetChanged()
        }
        // Each holding-profile emission fetches nominees for that profile without forcing. When
        // offline it still calls the fetch after showing the no-internet message.
        viewModel.holdingProfile.observe(viewLifecycleOwner) {
            if (!Utils.isInternetConnected(requireContext())) {
                showSnackBar(getString(R.string.eq_no_internet))
            }
            viewModel.getOrFetchExistingNominee(it, false)
        }
    }

    /**
     * Builds the adapter with one callback per user action, plus a trailing steady/non-steady
     * toggle.
     */
    private fun initRecyclerview() {
        binding.nomineeRecyclerview.apply {
            mAdapter =
                ExistingFolioNomineeAdapter(
                    onEdit = { data ->
                        viewModel.existingNominee = data
                        val isEditEnabled = data.status != FINomineeDeclarationStatus.InProcess

                        val options = listOf(
                            BottomSheetOption(
                                "edit",
                                getString(R.string.edit),
                                R.drawable.ic_edit,
                                isEditEnabled
                            ),
                            BottomSheetOption(
                                "details",
                                getString(R.string.details),
                                R.drawable.ic_info,
                                true
                            )
                        )

                        val sheet = NomineeActionsBottomSheet.newInstance(options)
                        sheet.show(parentFragmentManager, "NomineeActionsBottomSheet")

                        sheet.setOptionSelectedListener { option ->
                            when (option.id) {
                                "edit" -> doRedirectionBasedOnCondition(findNavController())
                                "details" -> findNavController().navigate(
                                    R.id.nominee_to_nominee_detail,
                                    bundleOf("fromFlow" to "allFolio")
                                )
                            }
                        }

                    },
                    onOffline = { forAdd, selectedFolio ->
                        selectedFolio?.let { viewModel.setSelectedOffLineFolio(it) }
                        findNavController().safeNavigate(NomineeFragmentDirections.nomineeToOffline())
                    },
                    onSebi = { isInternet ->
                        findNavController().safeNavigate(
                            NomineeFragmentDirections.nomineeToWebNominee(
                                "https://www.sebi.gov.in/legal/circulars/jul-2022/nomination-for-mutual-fund-unit-holders-extension-of-timelines_61395.html",
                                getString(R.string.nom_sebi_regulation)
                            )
                        )
                    },
                    onInfoClick = { nomineeList, nonAvailableTitle ->
                        if (nomineeList.isNotEmpty()) showInfoBottomSheet(
                            nomineeList, nonAvailableTitle
                        )
                    },
                    onActionNeededClicked = { existNominee ->
                        viewModel.existingNominee = existNominee
                        doRedirectionBasedOnCondition(findNavController())
                    }
                ) { isSteady ->
                    if (isSteady) {
                        // Filters whatever the adapter currently holds. Repeated filtering only
                        // narrows the list, and restoring the full list goes through the refetch
                        // in the else branch. For example, [Declared, NotDeclared] becomes
                        // [NotDeclared].
                        val nsteadyNomineeList =
                            mAdapter.items.filter { nominee ->
                                nominee.declarationType == FINomineeDeclarationFormType.NotDeclared
                            }
                        mAdapter.setExistingNominee(nsteadyNomineeList)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        viewModel.getOrFetchExistingNominee(viewModel.selectedHoldingProfile, false)
                    }
                }
            // With no item animator, the frequent notifyDataSetChanged calls redraw without change
            // animations.
            itemAnimator = null
            this.adapter = mAdapter
            // Starts empty, with connectivity sampled now, so an offline state is shown until a
            // result arrives.
            mAdapter.setExistingNominee(emptyList())
            mAdapter.setIsInternet(Utils.isInternetConnected(requireContext()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentAllFolioBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: the adapter must exist before the observers run, and the observers must
     * be registered before the fetch so its result is delivered to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Clears add-nominee state held on the shared view model before this screen loads.
        viewModel.clearAddNominee()
        initView()
        setOnClickListener()
        initRecyclerview()
        observeLiveData()
        // The initial fetch runs only when online. Otherwise the adapter keeps the offline state
        // set in initRecyclerview.
        if (Utils.isInternetConnected(requireContext())) viewModel.getOrFetchExistingNominee(viewModel.selectedHoldingProfile, false)
        // Listens on the activity's fragment manager under the key "mf". Because it is bound to
        // viewLifecycleOwner, it is removed when this view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "mf", viewLifecycleOwner
        ) { _, result ->
            val refresh = result.getBoolean("refresh")
            // getBoolean returns false when a key is absent, so a result carrying only one flag
            // triggers only that flag's branch.
            val nomineeUpdated = result.getBoolean("nominee_updated")
            if (refresh) {
                // The forced fetch (true) is used here, unlike the non-forced fetches made on view
                // creation and on profile changes.
                viewModel.getOrFetchExistingNominee(
                    viewModel.selectedHoldingProfile,
                    true
                )
                // Removes the handled key from the result bundle.
                result.remove("refresh")
            }
            if (nomineeUpdated) {
                showNomineeAddedSnackBar()
                result.remove("nominee_updated")
            }
        }
    }

    /**
     * Opens MutualFundMainActivity with keyShortcutId set to exploreShortCut. It is public, unlike
     * the other setup methods.
     */
    fun setOnClickListener() {
        binding.apply {
            btnInvest.setOnClickListener {
                val intent =
                    Intent(requireActivity(), MutualFundMainActivity::class.java).putExtra(
                        "keyShortcutId", "exploreShortCut"
                    )
                startActivity(intent)
            }
        }
    }

    private fun initView() {
        setToolBarColor()
    }

    private fun setToolBarColor() {
        // The toolbar belongs to the host activity, and the null-safe calls make this a no-op when
        // no view with that id exists.
        val toolbar = activity?.findViewById<Toolbar?>(R.id.tb_nominee)
        toolbar?.setBackgroundColor(requireContext().getColorFromAttr(R.attr.fiReferralBgColor))
        toolbar?.setPadding(0, 0, 0, 0)
        toolbar?.setTitleTextColor(requireContext().getColorFromAttr(R.attr.fiReferralTextColor))
        toolbar?.elevation = 5f
        toolbar?.setNavigationIcon(R.drawable.ic_nominee_back)
    }

    private fun showInfoBottomSheet(nomineeList: List<NomineeContact>?, nonAvailableTitle: String?) {
        // The tag check keeps a second copy of the sheet from stacking on repeated taps while one
        // is already added.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeInfoBottomSheet.TAG)) {
            NomineeInfoBottomSheet.newInstance(nomineeList as ArrayList<NomineeContact>, nonAvailableTitle.orEmpty()).show(
                childFragmentManager, NomineeInfoBottomSheet.TAG
            )
        }
    }

    private fun showNomineeAddedSnackBar() {
        val view = requireActivity().findViewById<View>(android.R.id.content)
        // The snackbar attaches to the activity's content view, and its callback forces a refetch
        // for the current profile.
        MFUtils.showNomineeUpdatedSnackBar(requireContext(), view) {
            viewModel.getOrFetchExistingNominee(
                viewModel.selectedHoldingProfile,
                true
            )
        }
    }

    private fun showSnackBar(errorMessage: String) {
        try {
            // Nothing is shown when there is no parent fragment or its view is null.
            parentFragment?.view?.let {
                MFUtils.showSnackBar(requireContext(), it, errorMessage)
            }
        } catch (exception: Exception) {
            // If showing the snackbar throws, falls back to a toast and records the exception as
            // handled.
            activity?.let { com.elsavo.utils.Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    companion object
}

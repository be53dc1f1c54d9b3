/*
 * Shows a holding profile name above two tabs, one for new folios and one for existing folios, in
 * a view pager. On view creation it passes the navigation argument's holding profile ID to a view
 * model shared across the activity. The first time, it starts the holding profile, lookup and
 * initial fetches. It then builds the tabs either straight away or when the holding profile event
 * arrives. initTabLayout wires the adapter and the mediator, then picks the starting page from a
 * deep link or the caller flow. The tab listener callbacks keep the text size fixed at 15sp and
 * switch only the typeface.
 */
package com.elsavo.dashboard.nominee.view

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.customviews.spinner.setRegular
import com.elsavo.dashboard.nominee.bottomsheet.HoldingProfileFragment
import com.elsavo.databinding.NomineeContainerFragmentBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.service.AppLinkAction
import com.elsavo.mutualfund.scenes.home.view.MFHomeHoldingProfileFragment
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FolioType
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NomineeFragment : Hilt_NomineeFragment(), TabLayout.OnTabSelectedListener {
    private lateinit var binding: NomineeContainerFragmentBinding
    /**
     * Tab order matters: index 0 is New and index 1 is All. getViewPagerFragment, the tab labels
     * and the hard-coded page indexes 0 and 1 below all depend on this order.
     */
    private var nomineeList = listOf<FolioType>(FolioType.New, FolioType.All)
    private lateinit var mAdapter: CustomViewPager2Adapter
    private val args: NomineeFragmentArgs by navArgs()
    /**
     * The view model is scoped to the activity, so state such as whether the holding profile API
     * was called outlives this fragment's view.
     */
    private val viewModel: NomineeViewModel by activityViewModels()

    /**
     * If the arguments carry a non-blank mfHoldingProfileId, this loads the profile list for that
     * ID and shows the name the view model reports as selected. It runs on every initTabLayout
     * call.
     */
    private fun checkBundleArgumentsForHPID() {
        val arguments = arguments?.let { NomineeFragmentArgs.fromBundle(requireArguments()) }
        arguments?.mfHoldingProfileId?.let {
            if (it.isNotBlank()) {
                viewModel.getHoldingProfileListFromHPID(it)
                binding.tvInvestor.text = viewModel.getSelectedHoldingProfileName()
            }
        }
    }

    /**
     * This sets the page synchronously, while getExtrasForDeepLink posts its change. When both
     * apply, the posted deep-link page runs afterwards and wins.
     */
    private fun checkBundleArgumentsForTabRedirections() {
        val args = arguments?.let { NomineeFragmentArgs.fromBundle(requireArguments()) }
        args?.let {
            if (args.isFrom == MFConstants.MFINVESTMENT_FLOW) {
                binding.viewViewPager.currentItem = 1
            }
        }
    }

    private fun connectTabWithViewPager() {
        binding.tabNominee.addOnTabSelectedListener(this)
        // attach() needs the ViewPager2 to already have an adapter, which setAdapterForTabLayout
        // sets just before this runs. The callback builds one custom tab view per position.
        TabLayoutMediator(
            binding.tabNominee,
            binding.viewViewPager
        ) { tab, position ->
            val customTab =
                LayoutInflater.from(requireActivity()).inflate(
                    R.layout.tab_custom_view,
                    binding.root, false
                )
            val tabTextView = customTab.findViewById<TextView>(R.id.mf_custom_tab_text)
            tabTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )
            tabTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.mf_textview_color
                )
            )
            // The label is the value of the FolioType at the same index as the page.
            tabTextView.text = nomineeList.get(position).value
            tab.customView = customTab
        }.attach()
    }

    /**
     * This reads the "nominee_data" extra from the hosting activity's intent as a URI. An
     * "existing-folios" segment selects page 1, and any other link selects page 0. Nothing here
     * removes the extra, so every initTabLayout call applies it again.
     */
    private fun getExtrasForDeepLink() {
        if (isAdded()) {
            val intent = requireActivity().intent
            val extras = intent?.extras
            if (extras != null) {
                val deepLinkUrl = extras.getString("nominee_data")
                if (deepLinkUrl != null) {
                    val uri: Uri = Uri.parse(deepLinkUrl)
                    binding.viewViewPager.post {
                        //for navigation to inner tabs
                        if (AppLinkAction.hasSegment(uri, "existing-folios")) {
                            binding.viewViewPager.currentItem = 1
                        } else {
                            binding.viewViewPager.currentItem = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new page fragment, so rebuilding the adapter also creates fresh pages.
     */
    private fun getViewPagerFragment(position: Int): CustomViewPager2 {
        return when (nomineeList[position]) {
            FolioType.New -> return CustomViewPager2(NewFolioFragment(), null)
            FolioType.All -> CustomViewPager2(ExistingFolioFragment(), null)
        }
    }

    /**
     * The order is required. The profile name is resolved first. The adapter must exist before the
     * mediator attaches. The page redirections come last because they change currentItem on the
     * adapter that is now in place.
     */
    private fun initTabLayout() {
        checkBundleArgumentsForHPID()
        setAdapterForTabLayout()
        connectTabWithViewPager()
        getExtrasForDeepLink()
        checkBundleArgumentsForTabRedirections()
    }

    private fun initView() {
        setToolBarColor()
        // The name opens the profile picker only when there is more than one profile. The arrow
        // opens it every time, but the observer shows the arrow only when there is more than one
        // profile.
        binding.tvInvestor.setOnClickWithDebounce {
            if (viewModel.holdingProfileArrayList.size > 1)
                onHoldingProfileNameClick(viewModel.holdingProfileArrayList)
        }
        binding.ivArrow.setOnClickWithDebounce { onHoldingProfileNameClick(viewModel.holdingProfileArrayList) }
    }

    private fun observeLiveData() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
            when (it) {
                is FINetworkLoadingStatus.Error -> showSnackBar(it.errorMessage)
                else -> {}
            }
        }
        // Arrow visibility updates on every emission. Tabs are rebuilt only when
        // getContentIfNotHandled returns content.
        viewModel.mfHoldingProfileData.observe(viewLifecycleOwner) {
            //show the arrow if there is more holding profile
            if(viewModel.holdingProfileArrayList.size > 1) {
                binding.ivArrow.visible()
            }else {
                binding.ivArrow.gone()
            }
            it.getContentIfNotHandled()?.let {
                viewModel.setSelectedHoldingProfileId(it)
                binding.tvInvestor.text = it.holdingProfileName
                initTabLayout()
            }
        }
    }

    /**
     * After the user picks a profile, the callback stores it, shows its name, asks the view model
     * to refresh for it and then calls clearHPId.
     */
    private fun onHoldingProfileNameClick(holdingProfileList: ArrayList<MFHoldingProfile>) {
        val fragment = HoldingProfileFragment.newInstance(holdingProfileList)
        fragment.show(parentFragmentManager, MFHomeHoldingProfileFragment.TAG)
        fragment.setCallback {
            viewModel.setSelectedHoldingProfileId(it)
            binding.tvInvestor.text = it.holdingProfileName
            viewModel.refreshHoldingProfileId(it)
            viewModel.clearHPId()
        }
    }

    private fun setAdapterForTabLayout() {
        binding.tabNominee.visible()
        // A new adapter is built on each initTabLayout call. It is tied to the child fragment
        // manager and this fragment's lifecycle.
        mAdapter = CustomViewPager2Adapter(childFragmentManager, lifecycle)
        for (i in 0 until nomineeList.size) {
            mAdapter.addFragment(getViewPagerFragment(i))
        }
        binding.viewViewPager.adapter = mAdapter
    }

    /**
     * All three listener callbacks pass 15sp here. Selected and unselected tabs therefore differ
     * only in the typeface set afterwards.
     */
    private fun setTabText(tab: TabLayout.Tab?, size: Float) {
        val ivChild = tab?.customView?.findViewById<TextView>(R.id.mf_custom_tab_text)
        ivChild?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        ivChild?.setColor(R.color.mf_textview_color)
    }

    private fun setToolBarColor() {
        val mToolbar = activity?.findViewById<Toolbar>(R.id.tb_referral)
        mToolbar?.setBackgroundColor(
            requireContext().getColorFromAttr(
                R.attr.fiReferralBgColor
            )
        )
        mToolbar?.setPadding(0, 0, 0, 0)
        mToolbar?.setTitleTextColor(
            requireContext().getColorFromAttr(
                R.attr.fiReferralTextColor
            )
        )
        mToolbar?.elevation = 0f
    }

    /**
     * The snackbar is anchored on the parent fragment's view. Without one, nothing is shown. If
     * showing it throws, the message falls back to a toast and the exception is logged.
     */
    private fun showSnackBar(errorMessage: String?) {
        try {
            val parentRootView = parentFragment?.view
            parentRootView?.let {
                MFUtils.showSnackBar(requireContext(), it, errorMessage.orEmpty())
            }
        } catch (e: Exception) {
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = NomineeContainerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        setTabText(tab, 15f)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabText(tab, 15f)
        tab?.let { selectedTab ->
            val layoutTypeface = LayoutInflater.from(requireActivity())
                .inflate(R.layout.tab_custom_view, binding.root, false)
                .findViewById<TextView>(R.id.mf_custom_tab_text).typeface
            MFUtils.setTabTypeface(selectedTab, layoutTypeface)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabText(tab, 15f)
        tab?.let { unselectedTab ->
            requireContext().setRegular()?.let { MFUtils.setTabTypeface(unselectedTab, it) }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Init view
        initView()

        // The navigation argument is passed on every view creation, including recreations after
        // the fetches have already run.
        viewModel.setHoldingProfileID(args.selectedHoldingProfileID)
        //need to call api only for first time
        if (!viewModel.isHoldingProfileAPICalled()) {
            viewModel.fetchHoldingProfiles()
            val params = listOf(
                getString(R.string.nom_relationship),
                getString(R.string.nom_guardian_relationship)
            )
            // joinToString with no separator argument uses ", ". For two values "a" and "b" the
            // result is "a, b".
            viewModel.fetchLookup(
                params.joinToString { it },
                getString(R.string.nom_relationship)
            )
            viewModel.doInitialAPICall()
        }

        // When the view model already reports the API as called, the name and tabs are built here
        // instead of waiting for the observer.
        if (viewModel.isHoldingProfileAPICalled()) {
            binding.tvInvestor.text =
                viewModel.getSelectedHoldingProfileName()
            initTabLayout()
        }
        // The observers are registered last, so a pending holding profile event is delivered after
        // the setup above.
        observeLiveData()
    }


}

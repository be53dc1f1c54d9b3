/*
 * Hosts the portfolio screen, which has three parts: a ViewPager2 of four tabs backed by
 * DemoCollectionAdapter, a TabLayout whose custom tab views grow and recolour on selection, and an
 * action-needed card summarising account problems. onViewCreated wires the pager and the tab
 * mediator, then starts observing investor changes. It then fills the card from the
 * activity-scoped MutualFundMainViewModel and checks the launching intent for a deep link.
 * Changing tabs also dismisses any open sort bottom sheet. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.view.View
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.customviews.spinner.setBold
import com.elsavo.customviews.spinner.setRegular
import com.elsavo.dashboard.model.MFUserAccountStatus
import com.elsavo.databinding.FragmentMfPortfolioNewBinding
import com.elsavo.mutualfund.scenes.InitiateLetsTalk
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.acc_activation_status_module.ActionNeededBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioDashboardSortBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioViewModel
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Rotation is absolute: true turns the arrow to 180 degrees and false back to 0, so repeating a
 * call with the same flag changes nothing visible.
 */
fun rotateActionNeededArrow(arrowIcon: View, isRotated: Boolean) {
    arrowIcon.animate()
        .rotation(if (isRotated) 180f else 0f)
        .start()
}

@AndroidEntryPoint
class MFPortfolioContainerFragment :
    Hilt_MFPortfolioContainerFragment(R.layout.fragment_mf_portfolio_new), TabLayout.OnTabSelectedListener {
    /**
     * Set only when the host context implements InitiateLetsTalk; otherwise it stays null and the
     * deep-link trigger does nothing.
     */
    private var triggerLetsTalk: InitiateLetsTalk? = null
    private lateinit var viewPager: ViewPager2
    private val viewModel: MFPortfolioViewModel by viewModels()
    /**
     * Activity-scoped, so the account action lists and the investor-change signal come from the
     * same instance the host activity uses.
     */
    private val mutualFundMainViewModel : MutualFundMainViewModel by activityViewModels()
    private var _binding: FragmentMfPortfolioNewBinding? = null
    private lateinit var demoCollectionAdapter: DemoCollectionAdapter
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val fragmentPortfolioNewBinding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InitiateLetsTalk) {
            triggerLetsTalk = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMfPortfolioNewBinding.inflate(inflater, container, false)
        return fragmentPortfolioNewBinding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Reselecting reapplies the selected size and colour (15sp, primary CTA colour) but leaves the
     * typeface and any sort sheet alone.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        setTabText(tab, 15f,
            requireContext().getColorFromAttr(R.attr.mfPrimaryCTAColour))

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabText(
            tab,
            15f,
            requireContext().getColorFromAttr(R.attr.mfPrimaryCTAColour)
        )
        if (tab != null) {
            // If setBold resolves no typeface, the tab keeps whatever typeface it already had.
            requireContext().setBold()?.let { MFUtils.setTabTypeface(tab, it) }
        }
        // A sort sheet belongs to the tab that opened it, so switching tabs dismisses it.
        checkSortBottomSheet()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Unselected tabs shrink to 13sp and take the secondary text colour; the regular typeface
        // is applied below when one resolves.
        setTabText(tab, 13f, requireContext().getColorFromAttr(R.attr.mfSecondaryTextColour))
        if (tab != null) {
            requireContext().setRegular()?.let { MFUtils.setTabTypeface(tab, it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        demoCollectionAdapter = DemoCollectionAdapter(this)
        viewPager = fragmentPortfolioNewBinding.pager
        viewPager.adapter = demoCollectionAdapter

        fragmentPortfolioNewBinding.run {
            // The fragment itself receives select, unselect and reselect events, and these drive
            // the tab styling.
            tabLayout.addOnTabSelectedListener(this@MFPortfolioContainerFragment)
            TabLayoutMediator(
                tabLayout,
                pager
            ) { tab, position ->
                // Each tab uses a custom view so its text size and colour can change on selection
                val inflater = LayoutInflater.from(requireActivity())
                // Inflated against root with attachToRoot false only so the custom view gets
                // suitable layout params; it is attached to the tab, not to root.
                val customTabLayout: View = inflater.inflate(R.layout.tab_custom_view, fragmentPortfolioNewBinding.root, false)
                val tabText = customTabLayout.findViewById<TextView>(R.id.mf_custom_tab_text)
                // A position beyond the title list keeps the layout's default text instead of
                // throwing.
                if (position < DemoCollectionAdapter.tabsName.size) {
                    tabText.text = MFUtils.capitalizeWord(DemoCollectionAdapter.tabsName[position])
                }
                tab.customView = customTabLayout

            }.attach()
        }
        // The card is filled once now from current state; later changes arrive through the
        // investor-change observer.
        observeInvestorChange()
        checkAllSelected()
        // Runs on every view creation, but the extra is removed once handled, so a later pass on
        // the same intent finds nothing.
        handleDeepLink()
    }

    private fun checkAllSelected() {
        getAndSetActionNeededItems(mutualFundMainViewModel.getAccountActionItemsList())
    }

    private fun checkSortBottomSheet() {
        try {
            // Does nothing while the activity is finishing.
            if (!Utils.isFinished(requireActivity())) {
                // Both sheets are looked up in this fragment's child manager under the tab
                // fragments' TAG constants. A fragment of another type under that tag makes the
                // cast throw, and the catch below logs the exception.
                val portFolioSortBottomSheet =
                    childFragmentManager.findFragmentByTag(MFPortfolioSummaryFragment.TAG)
                        ?.let { it as MFPortfolioDashboardSortBottomSheet }
                // dismissAllowingStateLoss is used so the dismissal still goes through if state
                // has already been saved.
                if (portFolioSortBottomSheet?.isVisible == true) portFolioSortBottomSheet.dismissAllowingStateLoss()
                val portFolioSchemeSortBottomSheet =
                    childFragmentManager.findFragmentByTag(MFPortfolioSchemeInfoFragment.TAG)
                        ?.let { it as MFPortfolioDashboardSortBottomSheet }
                if (portFolioSchemeSortBottomSheet?.isVisible == true) portFolioSchemeSortBottomSheet.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }


    private fun getAndSetActionNeededItems(item: MFUserAccountStatus) {

        fragmentPortfolioNewBinding.llLayout.apply {

            // The card shows when either list has entries and hides when both are empty.
            if (item.registerationPendingUsers.isNotEmpty() || item.kycRejectedUsers.isNotEmpty()) {
                root.visible()
                var totalRegisterCount = 0
                // The count is the number of non-empty categories, not the number of users. For
                // example, 3 KYC-rejected users and no pending ones give 1; any users in both
                // lists give 2.
                totalRegisterCount = if (item.kycRejectedUsers.isNotEmpty() && item.registerationPendingUsers.isNotEmpty()) {
                    2
                } else if (item.kycRejectedUsers.isNotEmpty() || item.registerationPendingUsers.isNotEmpty()) {
                    1
                } else {
                    0
                }
                if (totalRegisterCount > 0) {
                    tvKycFailed.text = String.format(requireContext().getString(R.string.mf_action_needed_formatted), totalRegisterCount)
                }
            } else {
                root.gone()
            }

            // Re-set on each refresh so the click uses the latest item; the listener is also set
            // while the card is hidden.
            clCard.setOnClickListener {
                rotateActionNeededArrow(kycArrow, true)
                showAccountActionNeededBottomSheet(item)
            }
        }
    }

    private fun handleDeepLink() {
        // The intent extra "mf_data" marks a deep link; a missing intent or extras leaves
        // actionType null and nothing happens.
        val bundle = activity?.intent?.extras
        val actionType = bundle?.getString("mf_data")
        if (actionType != null) {
            // Only the letstalk value is acted on. The extra is removed one second later and then
            // the trigger fires. Because the coroutine runs in the fragment's lifecycleScope,
            // destroying the fragment within that second cancels both steps.
            if (actionType == "letstalk") {
                lifecycleScope.launch {
                    delay(1000)
                    activity?.intent?.removeExtra("mf_data")
                    triggerLetsTalk?.triggerLetsTalk()
                }
            }
        }
    }

    private fun observeInvestorChange(){
        mutualFundMainViewModel.isInvestorChange.observe(viewLifecycleOwner){
            // Only a true emission refreshes the card; false leaves it unchanged.
            if (it){
                getAndSetActionNeededItems(mutualFundMainViewModel.getAccountActionItemsList())
            }
        }
    }

    /**
     * Each step uses a safe call, so a null tab, a missing custom view or a missing text view
     * makes both steps no-ops.
     */
    private fun setTabText(tab: TabLayout.Tab?, textSize: Float, color: Int) {
        tab?.customView?.findViewById<AppCompatTextView>(R.id.mf_custom_tab_text)?.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            textSize
        )
        tab?.customView?.findViewById<AppCompatTextView>(R.id.mf_custom_tab_text)?.setTextColor(color)
    }

    private fun showAccountActionNeededBottomSheet(it: MFUserAccountStatus) {
        // Returns early if an action-needed sheet is already in the child manager, so repeated
        // taps do not stack sheets.
        if (MFUtils.isBottomSheetAdded(
                childFragmentManager,
                ActionNeededBottomSheet.TAG
            )
        ) return
        val actionNeededBottomSheet =
            ActionNeededBottomSheet.newInstance(it.kycRejectedUsers, it.registerationPendingUsers)
        actionNeededBottomSheet.show(childFragmentManager, ActionNeededBottomSheet.TAG)
        // The listener is attached after show and turns the arrow back to 0 degrees when the sheet
        // closes.
        actionNeededBottomSheet.onDismissListener = {
            val kycLayoutBinding = fragmentPortfolioNewBinding.llLayout
            kycLayoutBinding.run {
                rotateActionNeededArrow(kycArrow, false)
            }
        }
    }

    companion object
}

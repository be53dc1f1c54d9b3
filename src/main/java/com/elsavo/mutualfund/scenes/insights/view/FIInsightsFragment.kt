/*
 * Shows a tabbed screen of blog post categories. A ViewPager2 holds seven list-fragment pages,
 * each given one category from the view model, and a TabLayout shows custom tabs labelled with
 * those categories. After inflation, onViewCreated logs the screen, registers a back handler,
 * builds the pager, and then links the tabs to it. The pager must have its adapter before the
 * mediator attaches.
 */
package com.elsavo.mutualfund.scenes.insights.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.scenes.insights.viewmodel.FIInSightViewModel
import com.elsavo.mutualfund.utils.MFAnalytics
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FIInsightsFragment : Fragment() {
    private lateinit var myRootView: View
    private lateinit var insightContainer: ConstraintLayout
    private lateinit var insightViewPager: ViewPager2
    private lateinit var insightTabLayout: TabLayout
    private lateinit var insightAdapter: CustomViewPager2Adapter

    /**
     * Its selectedTabName list must hold at least seven entries, each a FIBlogPostCategory,
     * because pages and tabs index it by positions 0 to 6.
     */
    private val inSightViewModel: FIInSightViewModel by viewModels()
    private val tagName = FIInsightsFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myRootView = inflater.inflate(R.layout.fragment_insight, container, false)
        return myRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        // This is tied to the view lifecycle, so each recreated view registers a fresh callback
        // and the old one is dropped with its view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        initViews()
        initTabLayout()
    }

    /**
     * The callback is enabled from the start, so back closes the whole activity with a slide-right
     * exit rather than leaving only this fragment.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
            requireActivity().overridePendingTransition(0, R.anim.slide_out_right)
        }
    }

    private fun initViews(){
        insightContainer = myRootView.findViewById(R.id.insight_container)
        insightViewPager = myRootView.findViewById(R.id.insight_view_pager)
        insightTabLayout = myRootView.findViewById(R.id.insight_tab)

        insightAdapter = CustomViewPager2Adapter(childFragmentManager, lifecycle)

        // Each page receives its category in a Bundle under the key "tabName", in the same
        // position order that the tabs use.
        repeat(7) {
            insightAdapter.addFragment(getVpFragment(it))
        }
        // A limit of seven keeps every page alive off screen, so each list fragment is built once
        // and not rebuilt while swiping.
        insightViewPager.offscreenPageLimit = 7
        insightViewPager.adapter = insightAdapter

    }

    private fun getVpFragment(position: Int): CustomViewPager2 {
        val fragment = FIInSightsListFragment()
        val bundle = Bundle()
        bundle.putParcelable("tabName", inSightViewModel.selectedTabName[position])
        return CustomViewPager2(fragment, bundle)
    }

    private fun initTabLayout(){
        TabLayoutMediator(insightTabLayout, insightViewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    fun configureTab(tab: TabLayout.Tab, position: Int) {
        val inflater = LayoutInflater.from(requireActivity())
        // The root is passed only for layout params; attachToRoot is false, so the tab view is not
        // added to the fragment's layout.
        val tabView = inflater.inflate(R.layout.tab_custom_view, myRootView as ViewGroup, false)
        val textView: TextView = tabView.findViewById(R.id.mf_custom_tab_text)

        textView.text = (inSightViewModel.selectedTabName[position] as FIBlogPostCategory).value

        // This runs for each tab the mediator fills in, which happens when the tabs are built, not
        // when the user picks one.
        activity?.let {
            inSightViewModel.updateAnalyticsTracker(it, (inSightViewModel.selectedTabName[position] as FIBlogPostCategory).value)
        }

        tab.customView = tabView
    }
}

/*
 * Hosts a two-tab notification screen: a ViewPager2 of NotificationListFragment pages kept in step
 * with a TabLayout that uses custom tab views. onCreateView inflates the layout and gets
 * NotificationViewModel, whose selectedTabName list supplies each page's argument and each tab's
 * label, so onViewCreated can then run initViews and initTabLayout in that order. Tab events
 * resize the tab text, tell the view model which tab is selected and log a screen view, while back
 * closes the whole activity.
 */
package com.elsavo.mutualfund.scenes.notifications.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.customviews.CustomViewPager2
import com.elsavo.customviews.CustomViewPager2Adapter
import com.elsavo.mutualfund.scenes.notifications.viewModel.NotificationViewModel
import com.elsavo.mutualfund.utils.MFAnalytics
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class NotificationFragment : Fragment(), TabLayout.OnTabSelectedListener {

    private lateinit var myRootView: View
    private lateinit var notificationViewModel: NotificationViewModel

    private lateinit var notificationContainer: ConstraintLayout
    private lateinit var notificationViewPager: ViewPager2
    private lateinit var notificationTabLayout: TabLayout

    private var viewPager2Adapter: CustomViewPager2Adapter? = null

    /**
     * Enabled from creation, so while the view is alive back presses finish the activity and play
     * only an exit slide to the right, with no enter animation.
     */
    private val callback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
                requireActivity().overridePendingTransition(0, R.anim.slide_out_right)
            }
        }

    /**
     * This method will create the Fragment for a Tab.
     */
    private fun getVpFragment(position: Int): CustomViewPager2 {
        // Each page gets its tab entry under "currentTabName"; a position past the end of
        // selectedTabName throws here.
        val args = Bundle()
        args.putParcelable("currentTabName", notificationViewModel.selectedTabName[position])
        val notificationListFragment = NotificationListFragment()
        return CustomViewPager2(notificationListFragment, args)
    }

    private fun initTabLayout() {
        notificationTabLayout.addOnTabSelectedListener(this)
        // The mediator runs this lambda once per page on attach; inflating against the root
        // supplies layout params, while attachToRoot false leaves the attaching to the tab.
        TabLayoutMediator(notificationTabLayout, notificationViewPager) { tab, i ->
            val inflater = LayoutInflater.from(requireActivity())
            val tabCustomView: View =
                inflater.inflate(
                    R.layout.tab_custom_view,
                    myRootView as ViewGroup,
                    false
                )
            val tabTextView = tabCustomView.findViewById(R.id.mf_custom_tab_text) as TextView
            tabTextView.text = notificationViewModel.selectedTabName[i].value
            tab.customView = tabCustomView
        }.attach()
    }

    private fun initViews() {
        notificationContainer = myRootView.findViewById(R.id.notification_container)
        notificationViewPager = myRootView.findViewById(R.id.vp_notification)
        notificationTabLayout = myRootView.findViewById(R.id.notification_tab)

        viewPager2Adapter = CustomViewPager2Adapter(childFragmentManager, lifecycle)
        // Exactly two pages are built, so selectedTabName needs at least two entries.
        for (pos in 0 until 2) {
            viewPager2Adapter!!.addFragment(getVpFragment(pos))
        }
        notificationViewPager.adapter = viewPager2Adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        myRootView = inflater.inflate(R.layout.fragment_notification, container, false)
        // Fetched here, before onViewCreated, because page and tab setup both read its tab list.
        notificationViewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        return myRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // initViews must come first, because TabLayoutMediator.attach throws if the pager has no
        // adapter yet.
        initViews()
        initTabLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager2Adapter = null
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Selected and reselected tabs use 17sp text, and unselected ones use 13sp.
        setTabText(tab, 17F)
        // The entry is looked up by the pager's current item rather than by the tab, and its
        // toString() becomes the analytics screen name.
        notificationViewModel.updateSelectedTab(notificationViewModel.selectedTabName[notificationViewPager.currentItem])
        activity?.let {
            MFAnalytics.trackScreen(
                it,
                notificationViewModel.selectedTabName[notificationViewPager.currentItem].toString()
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabText(tab, 13F)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        setTabText(tab, 17F)
    }

    private fun setTabText(tab: TabLayout.Tab?, textSize: Float) {
        // Tabs without a custom view, or without the text view, are left unchanged.
        if (tab != null && tab.customView != null) {
            val tabTextView = tab.customView!!.findViewById<TextView>(R.id.mf_custom_tab_text)
            tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }
}

/*
 * Shows the list of blog posts for one insight category, whose category arrives as the "tabName"
 * fragment argument and is handed to FIInSightsListViewModel. onViewCreated runs a fixed setup
 * order: pass the category to the view model, look up the views, create the adapter, then observe
 * the view model. The loading status decides whether the status image or the list is shown, and an
 * error hides both and shows a message. Clicking a post passes its route string to
 * setNavigationUp, which opens the details screen.
 */
package com.elsavo.mutualfund.scenes.insights.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.insights.adapter.BlogRvAdapter
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.scenes.insights.viewmodel.FIInSightsListViewModel
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

class FIInSightsListFragment : Fragment() {

    private lateinit var myRootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var statusImage: ImageView
    private lateinit var blogRvAdapter: BlogRvAdapter
    
    private val inSightListViewModel: FIInSightsListViewModel by viewModels()
    
    /**
     * Used as the screen name reported to MFAnalytics.
     */
    private val tagName =
        FIInSightsListFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        myRootView = inflater.inflate(R.layout.fragment_insight_list, container, false)
        return myRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        
        // The order matters because the observers set up last use recyclerView, statusImage and
        // blogRvAdapter, which are lateinit and would throw if touched before initViews and
        // initRecyclerView assign them.
        getBundleArguments() 
        initViews()
        initRecyclerView()
        observerLiveData()
    }

    private fun getBundleArguments() {
        // The argument is null when there are no arguments or no "tabName" key, and that null is
        // passed on to the view model unchanged.
        inSightListViewModel.setTabBarName(arguments?.getParcelable<FIBlogPostCategory>("tabName"))
    }

    private fun initViews() {
        // myRootView is assigned in onCreateView, which runs before onViewCreated, so it is
        // already set here.
        recyclerView = myRootView.findViewById(R.id.rv_insight)
        statusImage = myRootView.findViewById(R.id.status_image)
    }

    private fun initRecyclerView() {
        // The adapter calls back with the route string of the clicked post.
        blogRvAdapter = BlogRvAdapter { route ->
            setNavigationUp(route)
        }
        recyclerView.adapter = blogRvAdapter
    }

    private fun observerLiveData() {
        // Loading shows only the status image, Done shows only the list, and Error hides both and
        // shows the message instead.
        inSightListViewModel.isLoading.observe(viewLifecycleOwner) {
            when (it) {
                FINetworkLoadingStatus.Loading -> {
                    statusImage.visible()
                    recyclerView.gone()
                }

                FINetworkLoadingStatus.Done -> {
                    statusImage.gone()
                    recyclerView.visible()
                }

                is FINetworkLoadingStatus.Error -> {
                    recyclerView.gone()
                    statusImage.gone()
                    showError(it.errorMessage)
                }
            }
        }
        inSightListViewModel.insightTab.observe(viewLifecycleOwner) {
            // Each emitted value replaces the adapter's data.
            blogRvAdapter.updateData(it)
        }
    }

    private fun setNavigationUp(route: String) {
        try {
            // An empty route does nothing, and any exception from building the directions or
            // navigating is logged to Crashlytics and not rethrown.
            if (route.isNotEmpty()) {
                val directions = FIInsightsFragmentDirections.actionInSightFragmentToFIInSightDetailsFragment(route)
                findNavController().safeNavigate(directions)
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    private fun showError(errorMessage: String) {
        try {
            // The snackbar is anchored to the parent fragment's view, so nothing is shown when
            // there is no parent or its view is null; if the snackbar call throws, a toast is
            // shown instead.
            parentFragment?.view?.let { view ->
                Utils.showSnackBar(requireContext(), view, errorMessage)
            }
        } catch (e: Exception) {
            Utils.showToast(requireActivity(), errorMessage)
        }
    }
}

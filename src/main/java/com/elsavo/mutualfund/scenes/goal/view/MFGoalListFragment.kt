/*
 * Shows the goal templates for the entry point passed in through navigation arguments, plus a
 * coming-soon panel whose button goes back. The arguments go to the view model first, which then
 * supplies the toolbar title and the LiveData that feeds the adapter. Setup in onViewCreated
 * depends on its order: arguments before the title, and the adapter before the observer that
 * writes into it.
 */
package com.elsavo.mutualfund.scenes.goal.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.databinding.FragmentMfGoalBinding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.goal.adapter.MFGoalExpandAdapter
import com.elsavo.mutualfund.scenes.goal.viewmodel.MFGoalListViewModel
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.scenes.visible

class MFGoalListFragment : MFBaseFragment() {
    private val TAG = MFGoalListFragment::class.java.simpleName
    private val goalListingViewModel: MFGoalListViewModel by viewModels()
    private lateinit var binding: FragmentMfGoalBinding
    private lateinit var goalAdapter: MFGoalExpandAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated binding is passed through getPersistentView and the result is cast back, so
        // binding holds whatever binding that call returns.
        binding = getPersistentView(FragmentMfGoalBinding.inflate(inflater, container, false)) as FragmentMfGoalBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        getBundleArguments()
        setToolbarTitle()
        setTextForViews()
        initRecyclerview()
        observeLiveData()
        setOnClickListener()
    }

    private fun getBundleArguments() {
        // navArgs reads the fragment's arguments Bundle lazily through
        // MFGoalListFragmentArgs.fromBundle, which throws if either required argument is absent.
        val goalListArgs: MFGoalListFragmentArgs by navArgs()
        goalListingViewModel.setSelectedEntryPoint(goalListArgs)
    }

    private fun initRecyclerview() {
        goalAdapter = MFGoalExpandAdapter()
        binding.rvGoals.adapter = goalAdapter
    }

    private fun observeLiveData() {
        // Using the view lifecycle owner removes the observer when the view is destroyed, so a
        // recreated view never feeds an old adapter.
        val lifecycleOwner = viewLifecycleOwner
        goalListingViewModel.goalTemplateList.observe(lifecycleOwner) {
            // Each emission hands the full template list to the adapter.
            goalAdapter.updateGoals(it)
        }
    }

    private fun setOnClickListener() {
        binding.mfComingSoonLayout.mfExploreBtn.setOnClickListener {
            // Pops this fragment off the back stack, matching the back label set in
            // setTextForViews.
            findNavController().popBackStack()
        }
    }

    private fun setTextForViews() {
        val nonTransactionalErrorLayout = binding.mfComingSoonLayout
        nonTransactionalErrorLayout.ivNoNetwork.setAnimation(getString(R.string.json_coming_soon))
        nonTransactionalErrorLayout.ivNoNetwork.repeatCount = LottieDrawable.INFINITE
        nonTransactionalErrorLayout.ivNoNetwork.playAnimation()
        nonTransactionalErrorLayout.mfErrorTitle.text = getString(R.string.mf_coming_soon)
        nonTransactionalErrorLayout.errorSubTitle.text = getString(R.string.mf_coming_soon_sub_title)
        nonTransactionalErrorLayout.mfExploreBtn.visible()
        nonTransactionalErrorLayout.mfExploreBtn.text = getString(R.string.mf_back)
    }

    private fun setToolbarTitle() {
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar

        // The title is set only when the host activity has a support action bar; otherwise the
        // existing title stays.
        if (actionBar != null) {
            val goalCategory = goalListingViewModel.getSelectedEntryPointName()
            actionBar.title = goalCategory
        }
    }
}

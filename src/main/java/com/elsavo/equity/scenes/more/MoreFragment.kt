package com.elsavo.equity.scenes.more

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentMoreBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.fiadvisor.R

/**
 * The "More" tab of the equity screen: features, announcements (with the count of unseen ones),
 * account closure and IPO.
 */
class MoreFragment : FragmentX<FragmentMoreBinding>(FragmentMoreBinding::inflate) {

    private val viewModel: MoreViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cvFeatures.setOnClickListener(MoreFragmentClickListener(this, 0))
        binding.cvAnnouncement.setOnClickListener(MoreFragmentClickListener(this, 1))
        binding.cvAccountclosure.setOnClickListener(MoreFragmentClickListener(this, 2))
        binding.cvIpo.setOnClickListener(MoreFragmentClickListener(this, 3))

        viewModel.announcementsLiveData.observe(viewLifecycleOwner) { announcements ->
            val unseen = announcements.count { !it.isAnnouncementSeen }
            if (unseen > 0) {
                binding.tvAnnouncementCount.visible()
                binding.tvAnnouncementCount.text = unseen.toString()
            } else {
                binding.tvAnnouncementCount.gone()
            }
            (activity as? AnnouncementListener)?.setAnnouncement(unseen)
        }
    }

    override fun onResume() {
        super.onResume()
        // Seen flags change on the announcement screen, so the count is read again on return.
        viewModel.getAnnouncementData()
    }

    companion object {
        @JvmStatic
        fun onFeaturesClick(fragment: MoreFragment, view: View?) {
            fragment.findNavController().safeNavigate(MoreFragmentDirections.moreToFeature())
        }

        @JvmStatic
        fun onAnnouncementsClick(fragment: MoreFragment, view: View?) {
            fragment.findNavController().safeNavigate(MoreFragmentDirections.moreToAnnouncement())
        }

        /** Account closure is a web flow shown over this tab; back returns here. */
        @JvmStatic
        fun onAccountClosureClick(fragment: MoreFragment, view: View?) {
            val container = fragment.view?.parent as? ViewGroup ?: return
            fragment.parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(container.id, AccountClosureFragment())
                .addToBackStack(AccountClosureFragment::class.java.simpleName)
                .commit()
        }

        @JvmStatic
        fun onIpoClick(fragment: MoreFragment, view: View?) {
            fragment.findNavController()
                .safeNavigate(MoreFragmentDirections.actionMoreFragmentToEquityIPOContainerFragment(true))
        }
    }
}

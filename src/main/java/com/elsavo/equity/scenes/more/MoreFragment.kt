package com.elsavo.equity.scenes.more

import android.view.View
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.elsavo.FragmentX
import com.elsavo.databinding.FragmentMoreBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.service.common.Injection

/**
 * The equity "More" tab: features, announcements (with the count not seen yet), account closure
 * and IPO. Its four cards share MoreFragmentClickListener, which calls the handlers below.
 */
class MoreFragment : FragmentX<FragmentMoreBinding>(FragmentMoreBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cvFeatures.setOnClickListener(MoreFragmentClickListener(this, 0))
        binding.cvAnnouncement.setOnClickListener(MoreFragmentClickListener(this, 1))
        binding.cvAccountclosure.setOnClickListener(MoreFragmentClickListener(this, 2))
        binding.cvIpo.setOnClickListener(MoreFragmentClickListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        val count = Injection.equityRepository.unSeenAnnouncementCount()
        binding.tvAnnouncementCount.text = count.toString()
        binding.tvAnnouncementCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun onFeaturesClick(fragment: MoreFragment, view: View) =
            fragment.findNavController().safeNavigate(MoreFragmentDirections.moreToFeature())

        @JvmStatic
        fun onAnnouncementsClick(fragment: MoreFragment, view: View) =
            fragment.findNavController().safeNavigate(MoreFragmentDirections.moreToAnnouncement())

        /** Account closure has no destination in the graph: its web page opens over the tab. */
        @JvmStatic
        fun onAccountClosureClick(fragment: MoreFragment, view: View) {
            // The activity's fragment manager: the nav host's finds no view outside its own.
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AccountClosureFragment())
                .addToBackStack(AccountClosureFragment::class.java.simpleName)
                .commit()
        }

        @JvmStatic
        fun onIpoClick(fragment: MoreFragment, view: View) =
            fragment.findNavController()
                .safeNavigate(MoreFragmentDirections.actionMoreFragmentToEquityIPOContainerFragment(true))
    }
}

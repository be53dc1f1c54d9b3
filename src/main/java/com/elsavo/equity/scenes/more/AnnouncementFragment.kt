/*
 * Fills AnnouncementRVAdapter from MoreViewModel and reruns searchAnnouncements on every query
 * change or submit. Each list that announcementsLiveData emits replaces the adapter rows, and the
 * no-result panel shows only when that list is empty. An unseen tapped item is saved through the
 * view model, the host's badge count and that row are refreshed, and then the detail sheet opens
 * with the announcement as JSON.
 */
package com.elsavo.equity.scenes.more

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.AnnouncementFragmentBinding
import com.elsavo.equity.service.common.Injection
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.gson.Gson

/**
 * The broker's announcements, searched by title. A tapped one opens in AnnouncementDetailFragment
 * and, the first time, counts as seen.
 */
class AnnouncementFragment : FragmentX<AnnouncementFragmentBinding>(AnnouncementFragmentBinding::inflate) {

    private val viewModel: MoreViewModel by lazy {
        ViewModelProvider(this)[MoreViewModel::class.java]
    }
    private var announcementRVAdapter: AnnouncementRVAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with no rows. Its list arrives through the observer below, after
        // getAnnouncementData is called at the end.
        announcementRVAdapter = AnnouncementRVAdapter(emptyList()) { announcement, position ->
            if (!announcement.isAnnouncementSeen) {
                announcement.isAnnouncementSeen = true
                viewModel.updateAnnouncement(announcement)
                (activity as? AnnouncementListener)?.setAnnouncement(Injection.equityRepository.unSeenAnnouncementCount())
                announcementRVAdapter?.updateAnnouncementAt(position)
            }
            AnnouncementDetailFragment.newInstance(Gson().toJson(announcement))
                .show(requireActivity().supportFragmentManager, AnnouncementDetailFragment.TAG)
        }
        binding.rvAnnouncement.adapter = announcementRVAdapter
        binding.svAnnouncement.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.searchAnnouncements(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.searchAnnouncements(newText)
                return true
            }
        })
        // Observing with viewLifecycleOwner removes the observer along with the view. An empty
        // list, whether there is no data or the search has no match, shows the same no-result
        // text.
        viewModel.announcementsLiveData.observe(viewLifecycleOwner) {
            announcementRVAdapter?.updateRVAdapter(it)
            if (it.isEmpty()) {
                binding.includeErrorContainer.tvErrorTitle.text = getString(R.string.eq_no_result_found)
                binding.includeErrorContainer.tvErrorDesc.text = getString(R.string.eq_try_with_diff_keyword)
                binding.includeErrorContainer.root.visible()
            } else {
                binding.includeErrorContainer.root.gone()
            }
        }
        viewModel.getAnnouncementData()
    }
}

/*
 * Holds the announcement list for the More screen and filters it by title as the user types. Each
 * call fetches the list from the injected EquityRepository and publishes through a
 * MediatorLiveData, exposed read-only. searchText keeps the latest query so that delayed search
 * coroutines can tell when they are stale.
 */
package com.elsavo.equity.scenes.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.elsavo.equity.scenes.model.Announcements
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MoreViewModel : CommonViewModel() {

    private val repo: EquityRepository = Injection.equityRepository
    private val mediatorAnnouncementsLiveData: MediatorLiveData<List<Announcements>> =
        MediatorLiveData()
    private var searchText: String? = ""

    val announcementsLiveData: LiveData<List<Announcements>>
        get() = mediatorAnnouncementsLiveData

    fun getAnnouncementData() {
        // Setting value directly must happen on the main thread, unlike the postValue calls used
        // by search.
        mediatorAnnouncementsLiveData.value = repo.getAnnouncements()
    }

    fun searchAnnouncements(query: String?) {
        searchText = query
        val announcements = repo.getAnnouncements()
        // An empty query shows the full list at once. Any pending search for an older query then
        // fails its check against the now-empty searchText and posts nothing.
        if (query.isNullOrEmpty()) {
            mediatorAnnouncementsLiveData.postValue(announcements)
            return
        }
        viewModelScope.launch {
            // Debounce: only apply the search if the query is still current after the delay
            delay(400)
            // Example: typing "ab" and then "abc" within 400 ms leaves searchText at "abc", so
            // only the second coroutine posts.
            if (query.equals(searchText, ignoreCase = true)) {
                val searchList: MutableList<Announcements> = ArrayList()
                for (announcementsModel in announcements) {
                    // The match is a case-sensitive substring test, so "Div" matches "Dividend"
                    // but "div" does not.
                    if (announcementsModel.title.contains(query)) {
                        searchList.add(announcementsModel)
                    }
                }
                mediatorAnnouncementsLiveData.postValue(searchList)
            }
        }
    }

    fun updateAnnouncement(announcement: Announcements) {
        val announcements = repo.getAnnouncements().toMutableList()
        // indexOf compares with equals, so replace versus append depends on how Announcements
        // defines equality.
        val pos = announcements.indexOf(announcement)
        if (pos != -1) {
            announcements[pos] = announcement
        } else {
            announcements.add(announcement)
        }
        repo.seenOneAnnouncement()
    }
}

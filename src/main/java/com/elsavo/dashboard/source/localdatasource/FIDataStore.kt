/*
 * A single process-wide object keeps the last dashboard response, advisor info response and
 * talk-advisor response in memory. Each value stays null until its setter runs, and it returns to
 * null when cleared. The getters only return what is held and never fetch anything. In the shown
 * code, FIRepository writes the advisor detail after a successful fetch and clears everything on
 * logout.
 */
package com.elsavo.dashboard.source.localdatasource

import com.elsavo.dashboard.BO.DashboardGson
import com.elsavo.dashboard.BO.TalkAdvisorGson
import com.elsavo.dashboard.model.response.AdvisorInfoResponse

object FIDataStore {
    private var dashboardResponse: DashboardGson.DashboardResponse? = null

    private var advisorDetail: AdvisorInfoResponse? = null

    private var talkAdvisorGson: TalkAdvisorGson? = null

    private fun clearAdvisorDetailResponse() {
        advisorDetail = null
    }

    private fun clearTalkAdvisorResponse() {
        talkAdvisorGson = null
    }
    fun clearDashBoardResponse() {
        dashboardResponse = null
    }

    fun getDashBoardResponse(): DashboardGson.DashboardResponse? {
        return dashboardResponse
    }

    fun getAdvisorDetailResponse(): AdvisorInfoResponse? {
        return advisorDetail
    }

    fun getTalkAdvisorResponse(): TalkAdvisorGson? {
        return talkAdvisorGson
    }

    fun setDashBoardResponse(dashboardResponse: DashboardGson.DashboardResponse) {
        this.dashboardResponse = dashboardResponse
    }

    fun setAdvisorDetailResponse(advisorDetail: AdvisorInfoResponse) {
        this.advisorDetail = advisorDetail
    }

    fun setAdvisorTalkResponse(talkAdvisorGson: TalkAdvisorGson) {
        this.talkAdvisorGson = talkAdvisorGson
    }

    /**
     * Resets all three caches together. This is the only way outside code can clear the advisor
     * detail and talk-advisor values, because their own clear functions are private.
     */
    fun clearFIDataStore(){
        clearDashBoardResponse()
        clearAdvisorDetailResponse()
        clearTalkAdvisorResponse()
    }
}

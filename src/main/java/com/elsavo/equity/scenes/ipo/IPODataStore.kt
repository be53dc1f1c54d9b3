/*
 * Holds IPO session state in a process-wide singleton: equity investors and a client id taken from
 * a user profile, a lazily cached list of mutual fund investors, an access token and a changed UI
 * model. equityInvestors and clientId hold data only after updateEquityInvestors runs.
 */
package com.elsavo.equity.scenes.ipo

import com.elsavo.equity.scenes.model.EquityInvestors
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFInvestor

object IPODataStore{

    private var _equityInvestors: List<EquityInvestors>? = null
    private var _investors : List<MFInvestor>? = null
    val equityInvestors: List<EquityInvestors>? get() = _equityInvestors

    private val investors: List<MFInvestor>?
        get() {
            // The raw list is cached on first read and filtered on every access, so only activated
            // investors are returned. While the profile yields null, the lookup is retried on each
            // read.
            if(_investors == null){
                _investors = MFDatastore.userProfile?.investors
            }
            return _investors?.filter { it.activated }
        }

    fun fetchInvestors(): List<MFInvestor>? = investors

    private fun setEquityInvestors(value: List<EquityInvestors>?) { _equityInvestors = value }

    /**
     * Only the two investor lists are reset; accessToken, clientId and changedValue keep their
     * values.
     */
    fun clearAllData() {
        _investors = null
        _equityInvestors = null
    }

    var accessToken: String = ""

    var clientId: String = ""
        private set

    var changedValue: IPOUIModel? = null

    fun updateEquityInvestors(userProfile: UserProfile?) {
        setEquityInvestors(userProfile?.equityInvestors)
        userProfile?.let {
            // A null userProfile leaves clientId unchanged. If the profile has no equity
            // investors, clientId becomes empty.
            clientId = userProfile.equityInvestors?.firstOrNull()?.clientId?.toString() ?: ""
        }
    }

}

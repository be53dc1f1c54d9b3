/*
 * Bridges repository calls for pledging, unpledging, cancelling an unpledge and fetching pledge
 * history to LiveData the screen observes. Each request method attaches the repository's LiveData
 * result to one shared MediatorLiveData. Its callback sends a non-null obj to the matching typed
 * LiveData, or the response's failure to the inherited failureLiveData. MediatorLiveData only
 * listens to its sources while it is itself observed, so a screen has to observe pledgeLiveData
 * for any of these callbacks to run.
 */
package com.elsavo.equity.scenes.pledge.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.model.Pledge
import com.elsavo.equity.scenes.model.PledgeHistory
import com.elsavo.equity.scenes.model.PledgeRequestData
import com.elsavo.equity.scenes.model.UnPledge
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.CancelUnPledge
import com.elsavo.equity.service.model.PledgeResponse
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.service.network.request.PledgeHistoryRequest
import com.elsavo.equity.service.network.request.PledgeRequest
import com.elsavo.equity.service.network.request.UnpledgeRequest

class PledgeViewModel : CommonViewModel() {

    private val repo: EquityRepository = Injection.equityRepository
    private val _pledgeDetail = MutableLiveData<PledgeRequestData>()
    private val _pledges = MutableLiveData<List<Pledge>>()
    private val _unPledges = MutableLiveData<List<UnPledge>>()
    private val _cancelUnPledge = MutableLiveData<CancelUnPledge>()
    private val _pledgeHistory = MutableLiveData<PledgeHistory>()

    private val mediatorLiveData = MediatorLiveData<PledgeResponse>()
    /**
     * Observing this keeps the request sources attached below active; its own value is never set
     * in this class.
     */
    val pledgeLiveData: LiveData<PledgeResponse> get() = mediatorLiveData
    val pledgeDetail: LiveData<PledgeRequestData> get() = _pledgeDetail
    val unPledges: LiveData<List<UnPledge>> get() = _unPledges
    val cancelUnPledge: LiveData<CancelUnPledge> get() = _cancelUnPledge
    val clientId: String get() = repo.getClientId()
    val pledgeHistory: LiveData<PledgeHistory>
        get() = _pledgeHistory

    fun initiatePledgeRequest(request: List<PledgeRequest>) {
        // postValue delivers results on the main thread later, and if several arrive before then,
        // observers see only the last one.
        mediatorLiveData.addSource(repo.postPledgeRequest(request)) { rsp ->
            rsp.obj?.let {
                _pledgeDetail.postValue(it)
            } ?: run {
                // A response with a null obj is treated as a failure, whatever else it carries.
                failureLiveData.postValue(rsp.failure)
            }
        }
    }

    fun fetchPledgeHistory(request: PledgeHistoryRequest) {
        mediatorLiveData.addSource(repo.fetchPledgeHistory(request)) { rsp ->
            rsp.obj?.let {
                _pledgeHistory.postValue(it)
            } ?: run {
                failureLiveData.postValue(rsp.failure)
            }
        }
    }

    fun initiateUnPledgeRequest(request: UnpledgeRequest) {
        mediatorLiveData.addSource(repo.unPledge(request)) { rsp ->
            rsp.obj?.let {
                _unPledges.postValue(it)
            } ?: run {
                failureLiveData.postValue(rsp.failure)
            }
        }
    }

    fun cancelUnPledgeRequest(referenceNo: String) {
        mediatorLiveData.addSource(repo.cancelUnPledge(referenceNo)) { rsp ->
            rsp.obj?.let {
                _cancelUnPledge.postValue(it)
            } ?: run {
                failureLiveData.postValue(rsp.failure)
            }
        }
    }
}

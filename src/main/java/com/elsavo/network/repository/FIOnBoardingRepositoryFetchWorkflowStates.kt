/*
 * Emits registration workflows for the requested types, answering from the local data store when
 * every type is cached and otherwise fetching only the missing types, caching them, and emitting
 * cached plus fetched entries.
 */
package com.elsavo.network.repository

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.RegistrationWorkflow

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FIOnBoardingRepository.fetchWorkflowStates(
    types: List<String>, product: FIProductNew,
    emitter: FlowCollector<FIDataState<List<RegistrationWorkflow>>>
) {

    // An empty type list means all stored workflows are loaded.
    val workflows = types.let {
        if (it.isEmpty()) {
            dataStore.getWorkFlows()
        } else {
            dataStore.getWorkFlowTypeByKeys(it)
        }
    }
    val workflowTypes = mutableListOf<String>()
    // Example: types [A, B] with only A stored collects [B] for the network call.
    types.forEach { type ->
        workflows?.run {
            if (!this.any { it.workflow == type }) {
                workflowTypes.add(type)
            }
        }
    }
    if (workflows != null && workflowTypes.isEmpty()) {
            emitter.emit(FIDataState.Success(workflows))
        return
    }
    val state =
        networkService.getWorkflow(dataStore.getAccessToken(), product, workflowTypes)
    // An error is passed on unchanged and a loading state emits nothing.
    when (state) {
        is FIDataState.Success -> {
            //store data
            dataStore.updateWorkFlow(state.data.associateByTo(LinkedHashMap()) { it.workflow })
            emitter.emit(FIDataState.Success(workflows.orEmpty() + state.data))
        }

        is FIDataState.Error -> {
            emitter.emit(state)
        }

        is FIDataState.Loading -> {}
    }
}

/*
 * Base ViewModel with one failure stream: subclasses post FailureResponse values to the mutable
 * LiveData, and observers get that same instance through a LiveData-typed getter.
 */
package com.elsavo.equity.service.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavo.equity.scenes.model.FailureResponse

open class CommonViewModel : ViewModel() {

    //for check error
    val failureLiveData: MutableLiveData<FailureResponse> = MutableLiveData()

    //read-only view for observers
    val failureLiveDataReadOnly: LiveData<FailureResponse>
        get() = failureLiveData
}

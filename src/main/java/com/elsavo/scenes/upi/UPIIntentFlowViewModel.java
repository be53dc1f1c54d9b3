/*
 * Forwards both of its calls unchanged to the repository injected at construction, and keeps no
 * other state of its own.
 */
package com.elsavo.scenes.upi;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class UPIIntentFlowViewModel extends ViewModel {

    private final UPIIntentFlowRepository repository;

    public UPIIntentFlowViewModel(UPIIntentFlowRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the repository's LiveData as it is, so observers see whatever the repository posts
     * into it.
     */
    public MutableLiveData<UPIRecommendedAppResponse> getUPIRecommendedAppData(Activity activity) {
       return repository.getUPIRecommendedAppData(activity);
    }

    public void logUPIPaymentDataToFI(Activity activity, String orderId, int status, String response, String transactionStatus) {
         repository.logUPIPaymentDataToFI(activity, orderId, status, response, transactionStatus);
    }
}

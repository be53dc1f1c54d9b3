/*
 * A lazily created singleton that forwards both UPI calls unchanged to the network service
 * singleton. The fragment's view model factory receives this instance.
 */
package com.elsavo.scenes.upi;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

public class UPIIntentFlowRepository {

    private static UPIIntentFlowRepository repository;
    private static final Object LOCK = new Object();

    private final UPIIntentFlowNetworkService networkService;

    private UPIIntentFlowRepository() {
        networkService = UPIIntentFlowNetworkService.getInstance();
    }

    /**
     * Created on first call under this synchronized method and reused afterwards.
     */
    public static synchronized UPIIntentFlowRepository getInstance() {
        if (repository == null) {
            synchronized (LOCK) {
                repository = new UPIIntentFlowRepository();
            }
        }
        return repository;
    }

    public MutableLiveData<UPIRecommendedAppResponse> getUPIRecommendedAppData(Activity context) {
        return networkService.getUPIRecommendedAppData(context);
    }

    public void logUPIPaymentDataToFI(Activity context, String jsonString, int calApiIndex, String merchantTransId, String paymentID) {
        networkService.logUPIPaymentDataToFI(context, jsonString, calApiIndex, merchantTransId, paymentID);
    }
}

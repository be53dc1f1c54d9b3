/*
 * A lazily created singleton that sends two requests through ApiCaller. getUPIRecommendedAppData
 * returns a MutableLiveData at once and posts either the response or null later.
 * logUPIPaymentDataToFI posts payment data and ignores the outcome. The repository wraps both
 * calls.
 */
package com.elsavo.scenes.upi;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.elsavo.http.URLS;
import com.elsavo.network.ApiCaller;
import com.elsavo.network.NetworkListener;
import com.elsavo.upi.bo.UPIRequestData;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.global.StringUtils;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class UPIIntentFlowNetworkService {

    private static UPIIntentFlowNetworkService networkService;
    private static final Object LOCK = new Object();

    private UPIIntentFlowNetworkService() {

    }

    /**
     * The method is already synchronized, so the instance is created once on first call and reused
     * afterwards.
     */
    public static synchronized UPIIntentFlowNetworkService getInstance() {
        if (networkService == null) {
            synchronized (LOCK) {
                networkService = new UPIIntentFlowNetworkService();
            }
        }
        return networkService;
    }

    public MutableLiveData<UPIRecommendedAppResponse> getUPIRecommendedAppData(Activity context) {
        // The value is posted with postValue, so the network callbacks may run off the main
        // thread. A null value tells observers the request failed.
        final MutableLiveData liveData = new MutableLiveData();
        try {
            // HttpUrl.parse returns null for a malformed URL; the resulting exception is caught
            // below and null is posted.
            String url = HttpUrl.parse(URLS.RECOMMENDED_UPI_APPS)
                    .newBuilder().build().toString();
            ApiCaller caller = new ApiCaller(url, true, new NetworkListener() {
                @Override
                public void onCallCompleted(Object data, String apiName, int apiIndex) {
                    // Missing data or an empty API name is handled like a cancel, which posts
                    // null.
                    if (data == null || StringUtils.isStringEmpty(apiName)) {
                        onCallCanceled(apiIndex, null);
                        return;
                    }
                    UPIRecommendedAppResponse upiResponse = (UPIRecommendedAppResponse) data;
                    // The response code must be exactly 200. A null code fails this equality and
                    // posts null as well.
                    if (!Integer.valueOf(200).equals(upiResponse.getCode())) {
                        onCallCanceled(apiIndex, null);
                        return;
                    }
                    liveData.postValue(upiResponse);
                }

                @Override
                public void onCallCanceled(int apiIndex, Response response) {
                    liveData.postValue(null);
                }

                @Override
                public void onShutDown(String message) {

                }
            }, context, true, UPIRecommendedAppResponse.class, 500);
            caller.GET();
        } catch (Exception e) {
            e.getMessage();
            liveData.postValue(null);
        }
        return liveData;
    }

    /**
     * Sends the raw response JSON along with the merchant and payment ids. The status code is the
     * fixed string "status" and the description and extra fields are empty.
     */
    public void logUPIPaymentDataToFI(Activity context, String jsonString, int calApiIndex, String merchantTransId, String paymentID) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("responseData", jsonString));
        // The call index goes out as the transaction type and is also passed to ApiCaller.
        nameValuePairs.add(new BasicNameValuePair("transactionType", Integer.toString(calApiIndex)));
        nameValuePairs.add(new BasicNameValuePair("merchantTxnID", merchantTransId));
        nameValuePairs.add(new BasicNameValuePair("paymentID", paymentID));
        nameValuePairs.add(new BasicNameValuePair("statusCode", "status"));
        nameValuePairs.add(new BasicNameValuePair("statusDesc", ""));
        nameValuePairs.add(new BasicNameValuePair("extraData", ""));
        try {
            ApiCaller apiCaller = new ApiCaller(URLS.UPI_UPDATE_DATA, true, new NetworkListener() {
                @Override
                public void onCallCompleted(Object arg0, String argInt, int dataType) {
                    arg0.toString();
                }

                @Override
                public void onShutDown(String arg0) {
                }

                @Override
                public void onCallCanceled(int dataType, Response response) {
                }
            }, context, nameValuePairs, true, UPIRequestData.class, calApiIndex, 100);
            apiCaller.POST();
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal either way.
            CrashlyticsUtils.logHandledException(e);
        }
    }
}

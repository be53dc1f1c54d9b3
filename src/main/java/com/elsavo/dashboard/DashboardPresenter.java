/*
 * Loads dashboard data for an hpID, either from the single response cached in FIDataStore or by
 * POSTing to the dashboard URL, and then hands product and portfolio lists to the contract. A
 * network reply first switches push topic subscriptions, then replaces the cache and the static
 * cachedHpID before processing. processDashboardResponse edits the product totals in place and
 * stores the data in the shared or profile DashboardData holder and in PortfolioListGraphBO. It
 * then reads lists back for the callback. A Firebase Performance trace times each request and is
 * stopped by whichever listener callback ends it.
 */
package com.elsavo.dashboard;

import android.app.Activity;

import com.elsavo.dashboard.BO.DashboardData;
import com.elsavo.dashboard.BO.DashboardGson;
import com.elsavo.dashboard.BO.PortfolioListGraphBO;
import com.elsavo.dashboard.source.localdatasource.FIDataStore;
import com.elsavo.http.URLS;
import com.elsavo.network.ApiCaller;
import com.elsavo.network.NetworkListener;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.StringUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class DashboardPresenter {
    /**
     * A weak reference does not keep the Activity alive. get() returns null once the Activity is
     * collected, and that value goes to ApiCaller as is.
     */
    private final WeakReference<Activity> activity;
    private final DashboardContract contract;
    /** The hpID of the response this presenter last put in the FIDataStore cache. */
    private static int cachedHpID;

    public interface DashboardContract {
        void onDashboardLoaded(boolean isIas, ArrayList<DashboardGson.Product> grandTotalList, ArrayList<DashboardGson.Portfolio> portfolioList);
    }

    public DashboardPresenter(WeakReference<Activity> activity, DashboardContract contract) {
        this.activity = activity;
        this.contract = contract;
    }

    public void loadDashboardData(int hpID) {
        // A cached response skips the request and the topic updates below. The cache holds one
        // response, which is reused only for the hpID it was loaded for.
        DashboardGson.DashboardResponse dashboardResponse = FIDataStore.INSTANCE.getDashBoardResponse();
        // Example: after a network load for hpID 5, a call with 5 reuses the cached reply, while a
        // call with 0 sends a new request. Because cachedHpID is static, this holds across
        // presenter instances.
        if (dashboardResponse != null && cachedHpID == hpID) {
            processDashboardResponse(dashboardResponse, hpID);
            return;
        }
        
        // Created outside the try so the anonymous listener's callbacks can capture it and stop
        // it.
        Trace dashboardTrace = FirebasePerformance.getInstance().newTrace("dashboardTrace");
        try {
            HttpUrl httpUrl = HttpUrl.parse(URLS.DASHBOARD);
            String url = httpUrl.newBuilder().build().toString();
            ArrayList<NameValuePair> nameValuePairs = null;
            // hpID 0 sends no hpId parameter, so nameValuePairs stays null and is passed to
            // ApiCaller as null.
            if (hpID != 0) {
                nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("hpId", Integer.toString(hpID)));
            }

            // Starting and each stopping of the trace are wrapped separately, so a
            // performance-monitoring failure cannot interrupt the request or the handling of its
            // reply.
            try {
                dashboardTrace.start();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            new ApiCaller(url, true, new NetworkListener() {
                @Override
                public void onCallCompleted(Object responseObject, String responseString, int statusCode) {
                    try {
                        dashboardTrace.stop();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    
                    // When the object is null or the string is null or empty, onCallCanceled runs
                    // with a null Response. Whether processing happens below depends only on
                    // responseObject and its data being non-null.
                    if (responseObject == null || responseString == null || responseString.isEmpty()) {
                        onCallCanceled(statusCode, null);
                    }
                    DashboardGson.DashboardResponse stockWorksDashboardResBo = (DashboardGson.DashboardResponse) responseObject;
                    // Without data, nothing is cached or processed and the contract is not called.
                    if (stockWorksDashboardResBo != null && stockWorksDashboardResBo.data != null) {
                        // Topics are switched in pairs: a missing or empty portfolioList
                        // subscribes to the first and leaves the second, and a non-empty list does
                        // the reverse, so the two stay mutually exclusive.
                        if (stockWorksDashboardResBo.data.portfolioList == null || stockWorksDashboardResBo.data.portfolioList.isEmpty()) {
                            try {
                                FirebaseMessaging.getInstance().subscribeToTopic("FI-User-MF");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("FI-User-MFI");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FirebaseMessaging.getInstance().subscribeToTopic("FI-User-MFI");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("FI-User-MF");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // clientIds takes priority over notActInvList. When equityList is null, or
                        // both of its lists are null, neither equity topic is changed.
                        if (stockWorksDashboardResBo.data.equityList != null && stockWorksDashboardResBo.data.equityList.clientIds != null) {
                            try {
                                FirebaseMessaging.getInstance().subscribeToTopic("FI-User-EQI");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("FI-User-EQ-NI");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (stockWorksDashboardResBo.data.equityList != null && stockWorksDashboardResBo.data.equityList.notActInvList != null) {
                            try {
                                FirebaseMessaging.getInstance().subscribeToTopic("FI-User-EQ-NI");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("FI-User-EQI");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        stockWorksDashboardResBo.data.toString();
                        
                        // The cache and cachedHpID are set together before processing, so a later
                        // call with the same hpID takes the cache path.
                        cachedHpID = hpID;
                        FIDataStore.INSTANCE.setDashBoardResponse(stockWorksDashboardResBo);
                        processDashboardResponse(stockWorksDashboardResBo, hpID);
                    }
                }

                @Override
                public void onCallCanceled(int statusCode, Response resp) {
                    try {
                        dashboardTrace.stop();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (resp != null && !StringUtils.isStringEmpty(resp.message())) {
                        resp.message();
                    }
                }

                // Like onCallCanceled, this only stops the trace, so the contract is never told
                // about a failed request.
                @Override
                public void onShutDown(String failureMessage) {
                    try {
                        dashboardTrace.stop();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }, activity.get(), nameValuePairs, false, DashboardGson.DashboardResponse.class, 500, 100).POST();

        } catch (Exception e) {
            // Any exception while parsing the URL or starting the call ends the method without a
            // contract callback.
            try {
                e.getMessage();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Both the cache path and the network path call this. A null response or null data does
     * nothing, so the contract is not called.
     */
    public void processDashboardResponse(DashboardGson.DashboardResponse dashboardResponse, int hpID) {
        if (dashboardResponse != null && dashboardResponse.data != null) {
            if (dashboardResponse.data.allGrandTotal != null && dashboardResponse.data.allGrandTotal.grandTotal != null && !dashboardResponse.data.allGrandTotal.grandTotal.isEmpty()) {
            }

            if (dashboardResponse.data.grandTotal != null) {
                // Only the first BOND entry is removed. Breaking right after remove also stops the
                // loop before the index shift could skip an element. Example: [EQ, BOND, MF, BOND]
                // becomes [EQ, MF, BOND].
                for (int i = 0; i < dashboardResponse.data.grandTotal.size(); i++) {
                    if (dashboardResponse.data.grandTotal.get(i) != null) {
                        if ("BOND".equals(dashboardResponse.data.grandTotal.get(i).productType)) {
                            dashboardResponse.data.grandTotal.remove(i);
                            break;
                        }
                    }
                }
                for (DashboardGson.Product product : dashboardResponse.data.grandTotal) {
                    // The null check on productType is needed because a switch on a null String
                    // throws NullPointerException.
                    if (product != null && product.productType != null) {
                        switch (product.productType) {
                            case "EQ":
                                // Locale.ENGLISH keeps a dot as the decimal separator whatever the
                                // device locale, and %.2f rounds to two places. Example: 1234.5
                                // becomes "1234.50" with no grouping.
                                product.totalCash = String.format(Locale.ENGLISH, "%.2f", dashboardResponse.data.AvailableStockCash);
                                break;
                            case "MF":
                                // MF gets userCAGR, or "N/A" when that is null or empty. Types
                                // other than EQ and MF are left unchanged.
                                if (dashboardResponse.data.userCAGR != null && !dashboardResponse.data.userCAGR.isEmpty()) {
                                    product.returnsValue = dashboardResponse.data.userCAGR;
                                } else {
                                    product.returnsValue = "N/A";
                                }
                                break;
                        }
                    }
                }
            }

            // hpID 0 fills the shared holder under ID 0, and any other hpID fills the profile
            // holder under that hpID.
            if (hpID == 0) {
                DashboardData.shareData().setDashboardData(dashboardResponse.data, 0);
            } else {
                DashboardData.profileData().setDashboardData(dashboardResponse.data, hpID);
            }

            // The graph data always comes from this response's portfolioList, whichever holder was
            // filled above.
            PortfolioListGraphBO.getInstance().setFilteredData(dashboardResponse.data.portfolioList);
            
            if (contract != null) {
                try {
                    // Operator precedence groups the test as (FIA flavor || selected account !=
                    // 0). Either one forces false, otherwise the response's isIAS is used.
                    boolean isIas = Utils.isFIAFlavor() || DashboardData.shareData().getSelectedAccount() != 0 ? false : dashboardResponse.data.isIAS;
                    // For hpID 0 the lists are read back from the shared holder just filled, and
                    // for other hpIDs the response's own lists are passed.
                    ArrayList<DashboardGson.Product> grandTotalList = (hpID != 0 || DashboardData.shareData() == null) ? dashboardResponse.data.grandTotal : DashboardData.shareData().getGrandTotalList();
                    ArrayList<DashboardGson.Portfolio> protfolioList = (hpID != 0 || DashboardData.shareData() == null) ? dashboardResponse.data.portfolioList : DashboardData.shareData().getPortfolioList();
                    
                    contract.onDashboardLoaded(isIas, grandTotalList, protfolioList);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }
}

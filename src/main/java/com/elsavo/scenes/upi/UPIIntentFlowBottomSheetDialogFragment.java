package com.elsavo.scenes.upi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.MyApplication;
import com.elsavo.databinding.UpiIntentFlowBinding;
import com.elsavo.http.URLS;
import com.elsavo.investment.mutualfund.TooltipWindow;
import com.elsavo.upi.bo.UPIPaymentRequestBo;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Preferences;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UPIIntentFlowBottomSheetDialogFragment extends BottomSheetDialogFragment implements UPIIntentFlowUpdateInterface {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String UPI_PAYMENT_DATA = "upi_payment_data";
    private static final String UPI_PAYMENT_SOURCE = "upi_payment_source";
    /**
     * Request code passed to startActivityForResult in redirectToSelectedUPIApp and matched in
     * onActivityResult.
     */
    public static final int UPI_APP_REQ_CODE = 7;
    public static final String TAG = UPIIntentFlowBottomSheetDialogFragment.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance; this class only ever resets it to false,
     * in onDestroy.
     */
    public static boolean isBottomSheetVisible = false;
    /**
     * Grid column count; onUseOtherAppLabelClicked also uses it as the threshold for switching the
     * list to a fixed, scrollable height.
     */
    private final int UPI_APP_COLUMN_NO = 4;

    // Result callback (parent fragment or activity)
    private UPIIntentFlowResultInterface UPIIntentFlowResultInterface;

    // View Binding
    private UpiIntentFlowBinding binding;

    // Views
    public LinearLayout llUPIDialog;
    public TextView tvUPIProceedCta, tvOtherUPIApp, tvSelectUPIApp, tvNoUPIAppFound, tvUPIAppRedirection, tvBankTransLimit;
    public CheckBox cbUPITermsAndConditionQR;
    public ImageView ivUPISebiInfoIcon;
    public LinearLayout llUPITermsAndConditionViewQR;
    public RecyclerView rvUPIAppListing;

    // ViewModel
    private UPIIntentFlowViewModel viewModel;

    // List and Recycler View Adapters
    private List<UPIRecommendedAppResponse.Data> upiInstalledApps;
    private UPIAppListingRecyclerViewAdapter upiAppListingRecyclerViewAdapter;

    // Bo Data
    private int upiPaymentSource;
    /**
     * Set by onUPIAppSelected and cleared by onUseOtherAppLabelClicked; while it is null or empty,
     * proceed just dismisses the sheet.
     */
    private String selectedUPIAppPackage;
    private String selectedUPIAppName;
    /**
     * Parsed in onCreate; the later methods read it without null checks because onViewCreated
     * dismisses the sheet when parsing failed.
     */
    private UPIPaymentRequestBo upiPaymentRequestBo;

    // boolean data
    private boolean isUPIDataNotAvailable = true;

    /**
     * The payment string is expected to be URL-encoded JSON, decoded in onCreate. A source of 1 or
     * 3 picks the result endpoint in onActivityResult, and 3 also brings in the terms checkbox.
     */
    public static UPIIntentFlowBottomSheetDialogFragment newInstance(String upiPaymentData, int upiPaymentSource) {
        UPIIntentFlowBottomSheetDialogFragment upiIntentFlowBottomSheetDialogFragment = new UPIIntentFlowBottomSheetDialogFragment();
        Bundle argument = new Bundle();
        argument.putString(UPI_PAYMENT_DATA, upiPaymentData);
        argument.putInt(UPI_PAYMENT_SOURCE, upiPaymentSource);
        upiIntentFlowBottomSheetDialogFragment.setArguments(argument);
        return upiIntentFlowBottomSheetDialogFragment;
    }

    // Click listeners
    private class UPIIntentFlowClickListener implements View.OnClickListener {
        /**
         * One listener class serves all four views; the id picked at construction decides which
         * handler runs.
         */
        private final int id;

        public static final int UPI_APP_ALL_APP_VIEW = 0;
        public static final int UPI_APP_PROCEED_BUTTON = 1;
        public static final int UPI_APP_SEBI_INFO_VIEW = 2;
        public static final int UPI_APP_TERMS_CHECK_BOX = 3;

        public UPIIntentFlowClickListener(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            // An id outside the four constants falls through and does nothing.
            switch (id) {
                case UPI_APP_ALL_APP_VIEW:
                    onUseOtherAppLabelClicked();
                    break;
                case UPI_APP_PROCEED_BUTTON:
                    onProceedButtonClicked();
                    break;
                case UPI_APP_SEBI_INFO_VIEW:
                    onQuestionMArkIconClicked();
                    break;
                case UPI_APP_TERMS_CHECK_BOX:
                    onTermsAndConditionCheckBoxChanged();
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            try {
                // URLDecoder also turns '+' into a space. A missing argument makes decode throw,
                // which the generic catch logs while the data stays marked unavailable.
                String paymentDataJson = URLDecoder.decode(arg.getString(UPI_PAYMENT_DATA), "UTF-8");
                // Read only after the decode succeeds, so a decode failure leaves the source at 0.
                upiPaymentSource = arg.getInt(UPI_PAYMENT_SOURCE);
                upiPaymentRequestBo = new Gson().fromJson(paymentDataJson, UPIPaymentRequestBo.class);
                // Gson returns null for empty input rather than throwing, hence this check before
                // marking the data available.
                if (upiPaymentRequestBo != null)
                    isUPIDataNotAvailable = false;
            } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                CrashlyticsUtils.logHandledException(e);
            } catch (Exception e) {
                CrashlyticsUtils.logHandledException(e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Enabled before inflating so that vector drawables referenced in the layout can load on
        // older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        binding = UpiIntentFlowBinding.inflate(inflater, container, false);
        // The view model is scoped to this fragment and built through a factory holding the
        // repository singleton, which is its data source.
        viewModel = ViewModelProviders.of(this, new UPIIntentFlowViewModelFactory(UPIIntentFlowRepository.getInstance())).get(UPIIntentFlowViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A nested sheet reports to its parent fragment, otherwise to the host activity; either
        // must implement the result interface or the cast throws ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            UPIIntentFlowResultInterface = (UPIIntentFlowResultInterface) parentFragment;
        } else {
            UPIIntentFlowResultInterface = (UPIIntentFlowResultInterface) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Views
        llUPIDialog = binding.llUpiIntentFlowDialog;
        tvUPIProceedCta = binding.tvUpiProceedCta;
        tvOtherUPIApp = binding.tvAllUpiAppLabel;
        tvSelectUPIApp = binding.tvSelectUpiAppLabel;
        tvNoUPIAppFound = binding.tvNoUpiAppFoundLabel;
        tvUPIAppRedirection = binding.tvUpiAppRedirectionLabel;
        rvUPIAppListing = binding.rvPopularUpiApps;
        tvBankTransLimit = binding.tvBankTransactionLimitLabel;
        cbUPITermsAndConditionQR = binding.cbUpiTAndCQr;
        ivUPISebiInfoIcon = binding.ivUpiSebiInfoQr;
        llUPITermsAndConditionViewQR = binding.llUpiTncViewQr;

        // Click Listeners
        tvOtherUPIApp.setOnClickListener(new UPIIntentFlowClickListener(UPIIntentFlowClickListener.UPI_APP_ALL_APP_VIEW));
        // The checkbox uses a click listener, so its handler reads isChecked after the toggle has
        // already happened.
        tvUPIProceedCta.setOnClickListener(new UPIIntentFlowClickListener(UPIIntentFlowClickListener.UPI_APP_PROCEED_BUTTON));
        ivUPISebiInfoIcon.setOnClickListener(new UPIIntentFlowClickListener(UPIIntentFlowClickListener.UPI_APP_SEBI_INFO_VIEW));
        cbUPITermsAndConditionQR.setOnClickListener(new UPIIntentFlowClickListener(UPIIntentFlowClickListener.UPI_APP_TERMS_CHECK_BOX));

        try {

            // Unparseable data stops here, before any listing or network work, with a toast and a
            // dismiss.
            if (isUPIDataNotAvailable) {
                Utils.showToast(getActivity(), getString(R.string.went_wrong));
                dismiss();
                return;
            }

            // Fetching Device UPI supported App
            upiInstalledApps = fetchUPISupportedAppsFromDevice();
            // With no UPI app on the device the error view is shown instead. Its enabled proceed
            // button has no selected package, so tapping it dismisses.
            if (upiInstalledApps == null || upiInstalledApps.isEmpty()) {
                showGoToPaymentErrorView();
                return;
            }

            // Check for High Value Transaction
            String amount = upiPaymentRequestBo.getAmount();
            if (!StringUtils.isStringEmpty(amount)) {
                // Spaces and commas are stripped first, so "1,00,000" parses as 100000 and reaches
                // the threshold. A non-numeric amount throws here and the outer catch skips the
                // rest of the setup.
                double payAmount = Double.parseDouble(amount.replaceAll("[\\s,]", ""));
                if (payAmount >= 100000)
                    tvBankTransLimit.setVisibility(View.VISIBLE);
            }

            // Terms and Condition only for QR Transaction
            if (upiPaymentSource == 3) {
                // For QR payments the proceed button also waits for this checkbox (see
                // onUPIAppSelected and onTermsAndConditionCheckBoxChanged).
                llUPITermsAndConditionViewQR.setVisibility(View.VISIBLE);
            }

            // Updating UPI Listing View
            upiAppListingRecyclerViewAdapter = new UPIAppListingRecyclerViewAdapter(null, getActivity());
            // The adapter starts with no data and is filled later by the recommended-app observer
            // or the all-apps view. Taps come back through onUPIAppSelected.
            upiAppListingRecyclerViewAdapter.setUPIIntentFlowUpdateInterface(this);
            rvUPIAppListing.setHasFixedSize(true);
            rvUPIAppListing.setAdapter(upiAppListingRecyclerViewAdapter);
            rvUPIAppListing.setLayoutManager(new GridLayoutManager(getActivity(), UPI_APP_COLUMN_NO, RecyclerView.VERTICAL, false));

            // Asynchronous: the list only appears once the observer receives a response, or null
            // on failure.
            getUPIRecommendedApp();

        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
    }

    // =======================================================================
    //                          Bottom Sheet Dissmiss
    // =======================================================================

    @Override
    public void onDetach() {
        // Cleared so the detached host is no longer referenced from this fragment.
        UPIIntentFlowResultInterface = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; the shared visibility flag is reset after it.
        upiAppListingRecyclerViewAdapter = null;
        viewModel = null;
        super.onDestroy();
        isBottomSheetVisible = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, produces the same result URL; the payment outcome
        // is not decided here.
        if (requestCode == UPI_APP_REQ_CODE) {
            if (data != null) {
                Utils.getJson(data.getExtras());
            }
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("bankAccountNo", upiPaymentRequestBo.getPayerAccountNo()));
            nameValuePairs.add(new BasicNameValuePair("ifscCode", upiPaymentRequestBo.getPayerIfscCode()));
            nameValuePairs.add(new BasicNameValuePair("transactionId", upiPaymentRequestBo.getPaymentID()));
            nameValuePairs.add(new BasicNameValuePair("amount", upiPaymentRequestBo.getAmount()));
            // The payer account, IFSC, payment id, amount and user code become query parameters on
            // the result endpoint.
            nameValuePairs.add(new BasicNameValuePair("ucode", "" + Preferences.getInstance(getActivity()).getUsercode()));
            // A source other than 1 or 3 leaves this empty, so the URL is only the encoded
            // parameter string.
            String upLoadDataString = "";
            if (upiPaymentSource == 1) {
                upLoadDataString = URLS.PG_UPIPAYMENT_RESULT;
            } else if (upiPaymentSource == 3) {
                upLoadDataString = URLS.PG_QR_UPIPAYMENT_RESULT;
                nameValuePairs.add(new BasicNameValuePair("upiIntent", "true"));
            }
            String uploadDataUrl = upLoadDataString + Utils.getPostDataFromNameValuePairParam(nameValuePairs);
            // The host receives the URL before the sheet closes itself.
            UPIIntentFlowResultInterface.upiTransactionResult(uploadDataUrl);
            dismiss();
        }
    }

    public void onQuestionMArkIconClicked() {
        // A tooltip is shown only when isTooltipShown reports none showing.
        TooltipWindow tooltipWindow = new TooltipWindow(getActivity());
        if (!tooltipWindow.isTooltipShown())
            tooltipWindow.showToolTipForSebiRegulationInfo(ivUPISebiInfoIcon);
    }

    /**
     * The enabled state is what onProceedButtonClicked and the checkbox handler test. The
     * background and text colour are swapped to match it.
     */
    private void disableUPIProceedButtonCTA() {
        tvUPIProceedCta.setEnabled(false);
        tvUPIProceedCta.setBackground(getResources().getDrawable(R.drawable.btn_round_corner_disable_color));
        tvUPIProceedCta.setTextColor(getResources().getColor(R.color.upi_text_disable_color));
    }

    private void enableUPIProceedButtonCTA() {
        // Mirror of the disable method, with the active background and white text.
        tvUPIProceedCta.setEnabled(true);
        tvUPIProceedCta.setBackground(getResources().getDrawable(R.drawable.btn_round_corner_blue_selector));
        tvUPIProceedCta.setTextColor(getResources().getColor(R.color.white));
    }

    public void onProceedButtonClicked() {
        // Clicks on a disabled button are ignored even though the listener stays attached.
        if (tvUPIProceedCta.isEnabled()) {
            // Only the error view reaches this with no selection, so its "go to payment" button
            // simply closes the sheet.
            if (StringUtils.isStringEmpty(selectedUPIAppPackage)) {
                dismiss();
                return;
            }
            sendUPIAppSelectionEventToAnalytics();
            redirectToSelectedUPIApp(selectedUPIAppPackage);
            // Only the dialog content is hidden while the external app runs; the sheet stays open
            // until onActivityResult dismisses it.
            llUPIDialog.setVisibility(View.GONE);
        }
    }

    public void onTermsAndConditionCheckBoxChanged() {
        // Proceed is enabled only when the box is checked and an app is selected. Unchecking it,
        // or checking it with no selection, disables an enabled button.
        if (cbUPITermsAndConditionQR.isChecked() && !StringUtils.isStringEmpty(selectedUPIAppPackage)) {
            enableUPIProceedButtonCTA();
        } else if (tvUPIProceedCta.isEnabled()) {
            disableUPIProceedButtonCTA();
        }
    }

    public void redirectToSelectedUPIApp(String selectedUPIApp) {

        Uri formedUri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", upiPaymentRequestBo.getPayeeVPA())
                .appendQueryParameter("pn", upiPaymentRequestBo.getPayeeName())
                .appendQueryParameter("tr", upiPaymentRequestBo.getPaymentID())
                .appendQueryParameter("tn", upiPaymentRequestBo.getTransactionNote())
                .appendQueryParameter("am", upiPaymentRequestBo.getAmount())
                .appendQueryParameter("cu", "INR")
                .build();

        URLDecoder.decode(formedUri.toString());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(formedUri);
        // setPackage narrows the implicit intent to the chosen app. resolveActivity returns null
        // when that app has no matching activity, and the user is then told to retry or pick
        // another app.
        intent.setPackage(selectedUPIApp);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, UPI_APP_REQ_CODE);
        } else {
            Utils.showToast(getActivity(), getString(R.string.went_wrong) + "try again or select another app");
        }
    }

    public void onUseOtherAppLabelClicked() {
        // With more than 4 apps, more than one grid row, the list gets a fixed height from
        // resources so it scrolls; 6 apps means 2 rows at that fixed height. With 4 or fewer it
        // keeps its layout height.
        if (upiInstalledApps.size() > UPI_APP_COLUMN_NO) {
            int scrollHeight = (int) getResources().getDimension(R.dimen.upi_all_app_view_height);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollHeight);
            rvUPIAppListing.setLayoutParams(param);
        }
        // Every installed app replaces the recommended subset. This also serves as the fallback
        // when no recommendation matches or the request fails.
        upiAppListingRecyclerViewAdapter.addOrUpdateAdapter(upiInstalledApps);
        tvOtherUPIApp.setVisibility(View.GONE);
        tvSelectUPIApp.setText(getString(R.string.upi_all_app_label));
        // The earlier choice may not match the new list, so the selection is cleared and proceed
        // waits for a fresh tap.
        disableUPIProceedButtonCTA();
        llUPIDialog.setVisibility(View.VISIBLE);
        selectedUPIAppPackage = null;
    }

    // =======================================================================
    //                       Adapter Interface
    // =======================================================================

    @Override
    public void onUPIAppSelected(String packageName, String appName) {
        // The choice is stored even when proceed stays disabled, so checking the terms box later
        // can enable it.
        this.selectedUPIAppPackage = packageName;
        this.selectedUPIAppName = appName;
        // QR payments (source 3) need the terms box checked before proceed is enabled.
        if (upiPaymentSource == 3) {
            if (!cbUPITermsAndConditionQR.isChecked())
                return;
        }
        enableUPIProceedButtonCTA();
    }

    // =======================================================================
    //                       Network Operation Implementation
    // =======================================================================

    private void getUPIRecommendedApp() {
        // The observer is bound to this fragment's lifecycle, so callbacks stop once it is
        // destroyed.
        LiveData<UPIRecommendedAppResponse> upiRecommendedAppResponseLivedata = viewModel.getUPIRecommendedAppData(getActivity());
        upiRecommendedAppResponseLivedata.observe(this, new UPIRecommendedAppResponseObserver());
    }

    public class UPIRecommendedAppResponseObserver implements Observer<UPIRecommendedAppResponse> {
        private UPIRecommendedAppResponseObserver() {
        }

        @Override
        public void onChanged(@Nullable UPIRecommendedAppResponse upiRecommendedAppResponse) {
            // The network service posts null on any failure, including a non-200 code, and that
            // falls back to the full installed list.
            if (upiRecommendedAppResponse != null) {
                filterInstalledUPIRecommendedAppView(upiRecommendedAppResponse.getData());
            } else {
                onUseOtherAppLabelClicked();
            }
        }
    }

    // =======================================================================
    //                       Filtering UPI App
    // =======================================================================

    private void filterInstalledUPIRecommendedAppView(List<UPIRecommendedAppResponse.Data> data) {
        // Keeps each recommended entry whose package is installed and copies the device icon URI
        // onto it. The server-supplied display order is then used for sorting.
        if (data != null && !data.isEmpty()) {
            List<UPIRecommendedAppResponse.Data> filteredData = new ArrayList<>();
            for (UPIRecommendedAppResponse.Data uData : data) {
                for (UPIRecommendedAppResponse.Data iData : upiInstalledApps) {
                    if (uData.getPackageName().equals(iData.getPackageName())) {
                        uData.setImageUri(iData.getImageUri());
                        filteredData.add(uData);
                    }
                }
            }
            // No overlap between the two lists, or an empty or null server list, ends in the
            // all-apps view at the bottom.
            if (!filteredData.isEmpty()) {
                Collections.sort(filteredData, new UPIRecommendedAppSort());
                upiAppListingRecyclerViewAdapter.addOrUpdateAdapter(filteredData);
                llUPIDialog.setVisibility(View.VISIBLE);
                return;
            }
        }
        onUseOtherAppLabelClicked();
    }

    // =======================================================================
    //                          Fetching UPI Supported App From Device
    // =======================================================================

    private List<UPIRecommendedAppResponse.Data> fetchUPISupportedAppsFromDevice() {
        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = getActivity().getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which is what an
        // implicit startActivity needs. The apps listed are therefore ones that
        // redirectToSelectedUPIApp can launch.
        List<ResolveInfo> upiAppInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<UPIRecommendedAppResponse.Data> upiApps = new ArrayList();
        if (!upiAppInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : upiAppInfo) {
                try {
                    UPIRecommendedAppResponse.Data uData = new UPIRecommendedAppResponse.Data();
                    // A package that vanished between the query and this lookup is logged and
                    // skipped.
                    ApplicationInfo ai = pm.getApplicationInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
                    String pkgName = ai.packageName;
                    // Skip this app's own packages
                    if (!"com.elsavo".equalsIgnoreCase(pkgName) && !"com.fiadvisor".equalsIgnoreCase(pkgName)) {
                        uData.setAppName(pm.getApplicationLabel(ai).toString());
                        uData.setPackageName(pkgName);
                        // The resolver position only fills the field; the list is sorted by name
                        // below, and display order only drives sorting of recommended entries.
                        uData.setDisplayOrder(upiAppInfo.indexOf(resolveInfo));
                        uData.setImageUri("android.resource://" + ai.packageName + "/" + ai.icon);
                        upiApps.add(uData);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    CrashlyticsUtils.logHandledException(e);
                }
            }
            // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
            Collections.sort(upiApps, new UPIAllDeviceAppSort());
        }
        return upiApps;
    }

    // =======================================================================
    //                       Sending Event To Analytics
    // =======================================================================

    private void sendUPIAppSelectionEventToAnalytics() {
        Bundle b = new Bundle();
        b.putString("EVENT_PARAM_UPI_PAYMENT_ID", upiPaymentRequestBo.getPaymentID());
        b.putLong("EVENT_PARAM_USER_ID", Preferences.getInstance(getActivity()).getUserIDLong());
        b.putString("EVENT_PARAM_TIMESTAMP", Utils.getCurrentDate());
        String amount = upiPaymentRequestBo.getAmount();
        // An empty amount is logged as 0; otherwise it is parsed the same way as the high-value
        // check in onViewCreated.
        double transAmount = 0;
        if (!StringUtils.isStringEmpty(amount))
            transAmount = Double.parseDouble(amount.replaceAll("[\\s,]", ""));
        b.putDouble("EVENT_PARAM_TOTAL", transAmount);
        b.putString("EVENT_PARAM_UPI_TRANS_TYPE", "PAY_UPI_LOG_INTENT");
        b.putString("EVENT_PARAM_UPI_APP_NAME", selectedUPIAppName);
        MyApplication.getInstance().getAnalyticsManager().logEvent("EVENT_PARAM_UPI_USER_SELECTION", b);
    }

    // =========================================================================
    //                          UI operation
    // =========================================================================

    private void showGoToPaymentErrorView() {
        // Hides the list, headings and other-app link, shows the no-app message, and relabels
        // proceed. With no selected package, tapping proceed then dismisses.
        rvUPIAppListing.setVisibility(View.GONE);
        tvSelectUPIApp.setVisibility(View.GONE);
        tvUPIAppRedirection.setVisibility(View.GONE);
        tvOtherUPIApp.setVisibility(View.GONE);
        tvNoUPIAppFound.setVisibility(View.VISIBLE);
        tvUPIProceedCta.setText(getString(R.string.upi_go_to_payment_label));
        enableUPIProceedButtonCTA();
        llUPIDialog.setVisibility(View.VISIBLE);
    }

    // =========================================================================
    //                          UPI Recommended App Sort
    // =========================================================================

    public class UPIRecommendedAppSort implements Comparator<UPIRecommendedAppResponse.Data> {
        private UPIRecommendedAppSort() {
        }

        @Override
        public int compare(UPIRecommendedAppResponse.Data dIndex1, UPIRecommendedAppResponse.Data dIndex2) {
            // Ascending display order; Double.compare accepts any numeric return type after
            // widening.
            return Double.compare(dIndex1.getDisplayOrder(), dIndex2.getDisplayOrder());
        }
    }

    public class UPIAllDeviceAppSort implements Comparator<UPIRecommendedAppResponse.Data> {
        private UPIAllDeviceAppSort() {
        }

        @Override
        public int compare(UPIRecommendedAppResponse.Data dName1, UPIRecommendedAppResponse.Data dName2) {
            // Case-sensitive ordering by app label. A null label would throw.
            return dName1.getAppName().compareTo(dName2.getAppName());
        }
    }
}

package com.elsavo.scenes.upi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Bottom sheet dialog fragment to display list of apps for UPI payments
 */

public class MFUPIIntentFlowBottomSheetDialogFragment extends BottomSheetDialogFragment implements UPIIntentFlowUpdateInterface {

    public static final String TAG = MFUPIIntentFlowBottomSheetDialogFragment.class.getSimpleName();
    /**
     * Static flag shared by every instance of this sheet; onDestroy clears it, so it reads false
     * once an instance has been destroyed.
     */
    public static boolean isBottomSheetVisible = false;
    /**
     * Used both as the grid span of the app list and as the count above which the full list gets a
     * fixed height, so with 4 columns a fifth app starts a second row.
     */
    private final int UPI_APP_COLUMN_NO = 4;
    /**
     * Request code passed to startActivityForResult in redirectToSelectedUPIApp; onActivityResult
     * reacts only to results carrying this code.
     */
    public static final int UPI_APP_REQ_CODE = 7;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String UPI_PAYMENT_DATA = "upi_payment_data";
    private static final String UPI_PAYMENT_SOURCE = "upi_payment_source";
    public LinearLayout llUPIDialog;
    public TextView tvOtherUPIApp, tvSelectUPIApp, tvNoUPIAppFound, tvUPIAppRedirection, tvUPIProceedCta, tvBankTransLimit;
    public RecyclerView rvUPIAppListing;
    public CheckBox cbUPITermsAndConditionQR;
    public ImageView ivUPISebiInfoIcon;
    public LinearLayout llUPITermsAndConditionViewQR;
    private UPIIntentFlowResultInterface upiIntentFlowResultInterface;
    private UPIAppListingRecyclerViewAdapter upiAppListingRecyclerViewAdapter;
    private UPIIntentFlowViewModel viewModel;
    private List<UPIRecommendedAppResponse.Data> upiInstalledApps;
    private UPIPaymentRequestBo upiPaymentRequestBo;
    private String selectedUPIAppPackage, selectedUPIAppName;
    /**
     * A value of 1 selects the mutual fund result URL, and 3 selects the QR result URL and shows
     * the terms checkbox; the code here gives no other value a URL.
     */
    private int upiPaymentSource;
    /**
     * Starts true and is cleared only when onCreate parses a non-null request, so a missing or
     * broken argument makes onViewCreated show a toast and dismiss.
     */
    private boolean isUPIDataNotAvailable = true;
    private UpiIntentFlowBinding binding;

    /**
     * Result callback that acts only on RESULT_OK with a data Intent; it builds the same parameter
     * list as onActivityResult, so a change to the posted fields has to be made in both places.
     */
    ActivityResultLauncher<Intent> upiIntentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult activityResult) {

                    if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                        Intent intent = activityResult.getData();
                        String upiTransactionResponse = Utils.getJson(intent.getExtras());

                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("bankAccountNo", upiPaymentRequestBo.getPayerAccountNo()));
                        params.add(new BasicNameValuePair("ifscCode", upiPaymentRequestBo.getPayerIfscCode()));
                        params.add(new BasicNameValuePair("transactionId", upiPaymentRequestBo.getPaymentID()));
                        params.add(new BasicNameValuePair("amount", upiPaymentRequestBo.getAmount()));
                        params.add(new BasicNameValuePair("ucode", Preferences.getInstance(getActivity()).getUsercode() + ""));

                        // A null or empty merchant reference is posted as "0" rather than left
                        // out, and the transaction id read next follows the same rule.
                        String pgUniqueRefId = upiPaymentRequestBo.getMerchantTxnID();
                        if (pgUniqueRefId != null && !pgUniqueRefId.isEmpty()) {
                            params.add(new BasicNameValuePair("uniqueCustomerRefId", pgUniqueRefId));
                        } else {
                            params.add(new BasicNameValuePair("uniqueCustomerRefId", "0"));
                        }

                        String pgTransactionId = upiPaymentRequestBo.getPspTransactionId();
                        if (pgTransactionId != null && !pgTransactionId.isEmpty()) {
                            params.add(new BasicNameValuePair("yblTransactionId", pgTransactionId));
                        } else {
                            params.add(new BasicNameValuePair("yblTransactionId", "0"));
                        }

                        try {
                            // Defaults to FAILED when the reply has no extras JSON or no Status
                            // key; a JSON parse error skips adding paidStatus entirely, because
                            // the add sits inside the try.
                            String responseStatus = "FAILED";
                            if (upiTransactionResponse != null && !upiTransactionResponse.isEmpty()) {
                                JSONObject temp_response = new JSONObject(upiTransactionResponse);
                                if (temp_response.has("Status")) {
                                    responseStatus = temp_response.get("Status").toString();
                                }
                            }
                            params.add(new BasicNameValuePair("paidStatus", responseStatus));
                        } catch (Exception e) {
                            CrashlyticsUtils.logHandledException(e);
                        }

                        // Source 1 posts to the mutual fund result URL, and source 3 to the QR one
                        // plus an upiIntent=true flag; any other source leaves the prefix empty,
                        // so only the encoded parameters are passed on.
                        String paymentStatusUrl = "";
                        if (upiPaymentSource == 1) {
                            paymentStatusUrl = URLS.PG_MF_UPIPAYMENT_RESULT;
                        } else if (upiPaymentSource == 3) {
                            paymentStatusUrl = URLS.PG_QR_UPIPAYMENT_RESULT;
                            params.add(new BasicNameValuePair("upiIntent", "true"));
                        }

                        String upiPostDataStatusResponse = paymentStatusUrl + Utils.getPostDataFromNameValuePairParam(params);
                        // Hands the combined string to the host before dismissing, since
                        // upiIntentFlowResultInterface is set to null once the fragment detaches.
                        upiIntentFlowResultInterface.upiTransactionResult(upiPostDataStatusResponse);
                        dismiss();
                    }
                }
            });

    public MFUPIIntentFlowBottomSheetDialogFragment() {
    }

    /**
     * Takes the request already serialized as a string; onCreate URL-decodes it before Gson
     * parsing, so a literal "a+b" inside it would arrive as "a b" unless the caller encoded it.
     */
    public static MFUPIIntentFlowBottomSheetDialogFragment newInstance(String upiPaymentRequestBo, int upiPaymentSource) {

        MFUPIIntentFlowBottomSheetDialogFragment fragment = new MFUPIIntentFlowBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UPI_PAYMENT_DATA, upiPaymentRequestBo);
        bundle.putInt(UPI_PAYMENT_SOURCE, upiPaymentSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Handles the reply to the launch in redirectToSelectedUPIApp. Unlike the launcher callback,
     * it runs for every result code of request 7: a cancelled app with a null Intent leaves the
     * reply empty, and that is posted as paidStatus FAILED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == UPI_APP_REQ_CODE) {

            String upiTransactionResponse = "";
            if (intent != null) {
                upiTransactionResponse = Utils.getJson(intent.getExtras());
            }

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("bankAccountNo", upiPaymentRequestBo.getPayerAccountNo()));
            params.add(new BasicNameValuePair("ifscCode", upiPaymentRequestBo.getPayerIfscCode()));
            params.add(new BasicNameValuePair("transactionId", upiPaymentRequestBo.getPaymentID()));
            params.add(new BasicNameValuePair("amount", upiPaymentRequestBo.getAmount()));
            params.add(new BasicNameValuePair("ucode", Preferences.getInstance(getActivity()).getUsercode() + ""));

            String pgUniqueRefId = upiPaymentRequestBo.getMerchantTxnID();
            if (pgUniqueRefId != null && !pgUniqueRefId.isEmpty()) {
                params.add(new BasicNameValuePair("uniqueCustomerRefId", pgUniqueRefId));
            } else {
                params.add(new BasicNameValuePair("uniqueCustomerRefId", "0"));
            }

            String pgTransactionId = upiPaymentRequestBo.getPspTransactionId();
            if (pgTransactionId != null && !pgTransactionId.isEmpty()) {
                params.add(new BasicNameValuePair("yblTransactionId", pgTransactionId));
            } else {
                params.add(new BasicNameValuePair("yblTransactionId", "0"));
            }

            try {
                String responseStatus = "FAILED";
                if (upiTransactionResponse != null && !upiTransactionResponse.isEmpty()) {
                    JSONObject temp_response = new JSONObject(upiTransactionResponse);
                    if (temp_response.has("Status")) {
                        responseStatus = temp_response.get("Status").toString();
                    }
                }
                params.add(new BasicNameValuePair("paidStatus", responseStatus));
            } catch (Exception e) {
                CrashlyticsUtils.logHandledException(e);
            }

            String paymentStatusUrl = "";
            if (upiPaymentSource == 1) {
                paymentStatusUrl = URLS.PG_MF_UPIPAYMENT_RESULT;
            } else if (upiPaymentSource == 3) {
                paymentStatusUrl = URLS.PG_QR_UPIPAYMENT_RESULT;
                params.add(new BasicNameValuePair("upiIntent", "true"));
            }

            String upiPostDataStatusResponse = paymentStatusUrl + Utils.getPostDataFromNameValuePairParam(params);
            upiIntentFlowResultInterface.upiTransactionResult(upiPostDataStatusResponse);
            dismiss();
        }
    }

    /**
     * Takes the result listener from the parent fragment when nested, else from the host context;
     * whichever is used must implement UPIIntentFlowResultInterface, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            upiIntentFlowResultInterface = (UPIIntentFlowResultInterface) parentFragment;
        } else {
            upiIntentFlowResultInterface = (UPIIntentFlowResultInterface) context;
        }
    }

    /**
     * Decodes and parses the request once per instance. The early return is the only path that
     * leaves isUPIDataNotAvailable false, so a null bundle, a missing string (URLDecoder rejects
     * null) or a null Gson result all end up flagged.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                String upiPaymentData = URLDecoder.decode(bundle.getString(UPI_PAYMENT_DATA), "UTF-8");
                upiPaymentSource = bundle.getInt(UPI_PAYMENT_SOURCE);
                upiPaymentRequestBo = new Gson().fromJson(upiPaymentData, UPIPaymentRequestBo.class);
                if (upiPaymentRequestBo != null) {
                    isUPIDataNotAvailable = false;
                    return;
                }
            } catch (Exception e) {
                CrashlyticsUtils.logHandledException(e);
            }
        }
        isUPIDataNotAvailable = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UpiIntentFlowBinding.inflate(inflater, container, false);
        // The view model is scoped to this fragment and built from the repository's shared
        // instance; getUPIRecommendedApp later reads the recommended apps through it.
        viewModel = ViewModelProviders.of(this, new UPIIntentFlowViewModelFactory(UPIIntentFlowRepository.getInstance())).get(UPIIntentFlowViewModel.class);
        return binding.getRoot();
    }

    /**
     * Drops the adapter and view model, then clears the static visibility flag after the
     * superclass teardown.
     */
    @Override
    public void onDestroy() {
        upiAppListingRecyclerViewAdapter = null;
        viewModel = null;
        super.onDestroy();
        isBottomSheetVisible = false;
    }

    @Override
    public void onDetach() {
        upiIntentFlowResultInterface = null;
        super.onDetach();
    }

    /**
     * Launches the selected app with the sheet content hidden rather than dismissed, so the
     * fragment stays attached for the payment app's result. With no selection, as in the no-app
     * error view, the button only dismisses the sheet.
     */
    public void onProceedButtonClicked() {
        if (tvUPIProceedCta.isEnabled()) {
            if (!StringUtils.isStringEmpty(selectedUPIAppPackage)) {
                sendUPIAppSelectionEventToAnalytics();
                redirectToSelectedUPIApp(selectedUPIAppPackage);
                llUPIDialog.setVisibility(View.GONE);
            } else {
                dismiss();
            }
        }
    }

    public void onQuestionMArkIconClicked() {

        TooltipWindow tooltipWindow = new TooltipWindow(getActivity());
        if (!tooltipWindow.isTooltipShown()) {
            tooltipWindow.showToolTipForSebiRegulationInfo(ivUPISebiInfoIcon);
        }
    }

    /**
     * Proceed is enabled only when the box is ticked and an app is chosen; unticking disables it
     * even if an app is still selected.
     */
    public void onTermsAndConditionCheckBoxChanged() {
        if (cbUPITermsAndConditionQR.isChecked() && !StringUtils.isStringEmpty(selectedUPIAppPackage)) {
            enableUPIProceedButtonCTA();
        } else {
            if (tvUPIProceedCta.isEnabled()) {
                disableUPIProceedButtonCTA();
            }
        }
    }

    /**
     * Stores the tapped app. For QR payments (source 3) the button stays disabled until the terms
     * box is ticked, and ticking it later enables the button through
     * onTermsAndConditionCheckBoxChanged.
     */
    @Override
    public void onUPIAppSelected(String selectedUPIAppPackage, String selectedUPIAppName) {
        this.selectedUPIAppPackage = selectedUPIAppPackage;
        this.selectedUPIAppName = selectedUPIAppName;

        if (upiPaymentSource == 3 && !cbUPITermsAndConditionQR.isChecked()) {
            return;
        }

        enableUPIProceedButtonCTA();
    }

    public void onUseOtherAppLabelClicked() {
        // With more than 4 apps the grid spans more than one row, so the list gets a fixed height
        // from the dimension resource; for example, 6 apps in 4 columns fill two rows.
        if (upiInstalledApps.size() > UPI_APP_COLUMN_NO) {
            int upi_all_app_view_height = (int) getResources().getDimension(R.dimen.upi_all_app_view_height);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, upi_all_app_view_height);
            rvUPIAppListing.setLayoutParams(linearLayoutParams);
        }
        // Swaps the adapter to every installed app, clears the selection and disables the button,
        // so a recommended app picked earlier must be picked again.
        upiAppListingRecyclerViewAdapter.addOrUpdateAdapter(upiInstalledApps);
        tvOtherUPIApp.setVisibility(View.GONE);
        tvSelectUPIApp.setText(getString(R.string.upi_all_app_label));
        disableUPIProceedButtonCTA();
        llUPIDialog.setVisibility(View.VISIBLE);
        selectedUPIAppPackage = null;
    }

    /**
     * Binds views and listeners first so that the error and listing paths below can use them.
     * Everything after that sits in one try, so an exception such as an unparsable amount is
     * logged and the rest of the setup is skipped.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //Initialize view components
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

        //Setting the listeners
        tvUPIProceedCta.setOnClickListener((v) -> {
            onProceedButtonClicked();
        });

        ivUPISebiInfoIcon.setOnClickListener((v) -> {
            onQuestionMArkIconClicked();
        });

        cbUPITermsAndConditionQR.setOnClickListener((v) -> {
            onTermsAndConditionCheckBoxChanged();
        });

        tvOtherUPIApp.setOnClickListener((v) -> {
            onUseOtherAppLabelClicked();
        });

        try {
            if (isUPIDataNotAvailable) {
                Utils.showToast(getActivity(), getString(R.string.went_wrong));
                dismiss();
                return;
            }

            upiInstalledApps = fetchUPISupportedAppsFromDevice();
            if (upiInstalledApps == null || upiInstalledApps.isEmpty()) {
                showGoToPaymentErrorView();
                return;
            }

            //Setting page data
            String upiPaymentAmount = upiPaymentRequestBo.getAmount();
            if (!StringUtils.isStringEmpty(upiPaymentAmount)) {
                // The amount is parsed as a decimal with spaces and commas stripped, and from
                // 100000 upward the bank limit label is shown.
                if (Double.parseDouble(upiPaymentAmount.replaceAll("[\\s,]", "")) >= 100000) {
                    tvBankTransLimit.setVisibility(View.VISIBLE);
                }
            }

            // Only QR payments show the terms checkbox row, which also gates the proceed button in
            // onUPIAppSelected.
            if (upiPaymentSource == 3) {
                llUPITermsAndConditionViewQR.setVisibility(View.VISIBLE);
            }

            // The adapter starts with no data and is filled later by the recommended-app observer
            // or by onUseOtherAppLabelClicked; taps come back through onUPIAppSelected.
            upiAppListingRecyclerViewAdapter = new UPIAppListingRecyclerViewAdapter(null, getActivity());
            upiAppListingRecyclerViewAdapter.setUPIIntentFlowUpdateInterface(this);
            rvUPIAppListing.setHasFixedSize(true);
            rvUPIAppListing.setAdapter(upiAppListingRecyclerViewAdapter);

            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), UPI_APP_COLUMN_NO, RecyclerView.VERTICAL, false);
            rvUPIAppListing.setLayoutManager(gridLayoutManager);
            // Runs after the adapter is attached, because filterInstalledUPIRecommendedAppView
            // writes into it.
            getUPIRecommendedApp();
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
    }

    /**
     * The enabled state is what onProceedButtonClicked and the checkbox handler test, and the
     * background and text colour are switched together with it.
     */
    private void disableUPIProceedButtonCTA() {
        tvUPIProceedCta.setEnabled(false);
        tvUPIProceedCta.setBackground(getResources().getDrawable(R.drawable.btn_round_corner_disable_color));
        tvUPIProceedCta.setTextColor(ContextCompat.getColor(requireContext(), R.color.upi_text_disable_color));
    }

    private void enableUPIProceedButtonCTA() {
        tvUPIProceedCta.setEnabled(true);
        tvUPIProceedCta.setBackground(getResources().getDrawable(R.drawable.btn_round_corner_blue_selector));
        tvUPIProceedCta.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
    }

    private List<UPIRecommendedAppResponse.Data> fetchUPISupportedAppsFromDevice() {
        final Uri uri = new Uri.Builder().scheme("upi").authority("pay").build();

        Intent upiPaymentIntent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(upiPaymentIntent, PackageManager.MATCH_DEFAULT_ONLY);

        List<UPIRecommendedAppResponse.Data> installedUPIAppList = new ArrayList<>();

        if (!resolveInfoList.isEmpty()) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                try {
                    UPIRecommendedAppResponse.Data installedUPIApp = new UPIRecommendedAppResponse.Data();
                    ActivityInfo ainfo = resolveInfo.activityInfo;
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ainfo.packageName, PackageManager.GET_META_DATA);
                    String appPackageName = applicationInfo.packageName;
                    String appName = packageManager.getApplicationLabel(applicationInfo).toString();
                    installedUPIApp.setAppName(appName);
                    installedUPIApp.setPackageName(appPackageName);
                    installedUPIApp.setDisplayOrder(resolveInfoList.indexOf(resolveInfo));
                    String appLogoImageUrl = "android.resource://" + applicationInfo.packageName + "/" + applicationInfo.icon;
                    installedUPIApp.setImageUri(appLogoImageUrl);
                    installedUPIAppList.add(installedUPIApp);
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    CrashlyticsUtils.logHandledException(nameNotFoundException);
                }
            }
            // Sorts by app label with String.compareTo, which is case-sensitive, so "Zeta" sorts
            // before "alpha".
            Collections.sort(installedUPIAppList, new UPIAllDeviceAppSort());
        }
        return installedUPIAppList;
    }

    /**
     * Keeps only the server-recommended apps that are installed, matching on package name, and
     * gives each the local icon URI. Matches are ordered by the server's display order; when none
     * match, or the server list is null or empty, the sheet falls back to every installed app.
     */
    private void filterInstalledUPIRecommendedAppView(List<UPIRecommendedAppResponse.Data> upiRecommendedAppServerData) {
        if (upiRecommendedAppServerData != null && !upiRecommendedAppServerData.isEmpty()) {
            List<UPIRecommendedAppResponse.Data> tempInstalledUPIRecommendedAppList = new ArrayList<>();
            for (UPIRecommendedAppResponse.Data recommendedApp : upiRecommendedAppServerData) {

                for (UPIRecommendedAppResponse.Data installedApp : upiInstalledApps) {
                    if (recommendedApp.getPackageName().equals(installedApp.getPackageName())) {
                        recommendedApp.setImageUri(installedApp.getImageUri());
                        tempInstalledUPIRecommendedAppList.add(recommendedApp);
                    }
                }
            }
            if (!tempInstalledUPIRecommendedAppList.isEmpty()) {
                Collections.sort(tempInstalledUPIRecommendedAppList, new UPIRecommendedAppSort());
                upiAppListingRecyclerViewAdapter.addOrUpdateAdapter(tempInstalledUPIRecommendedAppList);
                llUPIDialog.setVisibility(View.VISIBLE);
            } else {
                onUseOtherAppLabelClicked();
            }
        } else {
            onUseOtherAppLabelClicked();
        }
    }

    /**
     * Each value the view model's LiveData emits while this fragment is active goes to
     * UPIRecommendedAppResponseObserver.
     */
    private void getUPIRecommendedApp() {
        viewModel.getUPIRecommendedAppData(getActivity()).observe(this, new UPIRecommendedAppResponseObserver());
    }

    public void redirectToSelectedUPIApp(String selectedUPIAppPackageName) {
        final Uri uri = new Uri.Builder().scheme("upi").authority("pay").appendQueryParameter("pa", upiPaymentRequestBo.getPayeeVPA()).appendQueryParameter("pn", upiPaymentRequestBo.getPayeeName()).appendQueryParameter("tr", upiPaymentRequestBo.getPaymentID())
        .appendQueryParameter("tn", upiPaymentRequestBo.getTransactionNote()).appendQueryParameter("am", upiPaymentRequestBo.getAmount()).appendQueryParameter("cu", "INR")
                .build();

        String decodedUPIIntentQuery = uri.toString();
        String encodeUPIIntentQuery = URLDecoder.decode(uri.toString());

        Intent upiPaymentIntent = new Intent(Intent.ACTION_VIEW);
        upiPaymentIntent.setData(uri);
        upiPaymentIntent.setPackage(selectedUPIAppPackageName);

        // If the fragment is detached, or the chosen package has no activity for this link, the
        // user is told to try another app and nothing is launched.
        if (getActivity() != null && upiPaymentIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(upiPaymentIntent, UPI_APP_REQ_CODE);
        } else {
            Utils.showToast(getActivity(), getString(R.string.try_again_another_app));
        }
    }

    /**
     * Used when no UPI app is installed: hides the listing and the other-app label, shows the
     * not-found text and turns the button into an enabled go-to-payment action, which dismisses
     * because no package is selected.
     */
    private void showGoToPaymentErrorView() {
        rvUPIAppListing.setVisibility(View.GONE);
        tvSelectUPIApp.setVisibility(View.GONE);
        tvUPIAppRedirection.setVisibility(View.GONE);
        tvOtherUPIApp.setVisibility(View.GONE);
        tvNoUPIAppFound.setVisibility(View.VISIBLE);
        tvUPIProceedCta.setText(getString(R.string.upi_go_to_payment_label));
        enableUPIProceedButtonCTA();
        llUPIDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the selection with the payment id, user id, current date, amount and app name; the
     * amount is cleaned the same way as in onViewCreated, and an empty amount is sent as 0.
     */
    private void sendUPIAppSelectionEventToAnalytics() {
        Bundle mBundle = new Bundle();
        mBundle.putString("EVENT_PARAM_UPI_PAYMENT_ID", upiPaymentRequestBo.getPaymentID());
        mBundle.putLong("EVENT_PARAM_USER_ID", Preferences.getInstance(getActivity()).getUserIDLong());
        mBundle.putString("EVENT_PARAM_TIMESTAMP", Utils.getCurrentDate());
        String upiPaymentAmountStr = upiPaymentRequestBo.getAmount();
        double upiPaymentAmount = !StringUtils.isStringEmpty(upiPaymentAmountStr) ? Double.parseDouble(upiPaymentAmountStr.replaceAll("[\\s,]", "")) : 0D;
        mBundle.putDouble("EVENT_PARAM_TOTAL", upiPaymentAmount);
        mBundle.putString("EVENT_PARAM_UPI_TRANS_TYPE", "PAY_UPI_LOG_INTENT");
        mBundle.putString("EVENT_PARAM_UPI_APP_NAME", selectedUPIAppName);

        MyApplication.getInstance().getAnalyticsManager().logEvent("EVENT_PARAM_UPI_USER_SELECTION", mBundle);
    }

    /**
     * Routes the view model's reply into the filter step; a null reply goes straight to the full
     * installed list.
     */
    public class UPIRecommendedAppResponseObserver implements Observer<UPIRecommendedAppResponse> {

        private UPIRecommendedAppResponseObserver() {
        }

        @Override
        public void onChanged(@Nullable UPIRecommendedAppResponse upiRecommendedAppResponse) {
            if (upiRecommendedAppResponse != null) {
                filterInstalledUPIRecommendedAppView(upiRecommendedAppResponse.getData());
            } else {
                onUseOtherAppLabelClicked();
            }
        }
    }

    /**
     * Orders device apps by label for fetchUPISupportedAppsFromDevice.
     */
    public class UPIAllDeviceAppSort implements Comparator<UPIRecommendedAppResponse.Data> {

        private UPIAllDeviceAppSort() {
        }

        @Override
        public int compare(UPIRecommendedAppResponse.Data o1, UPIRecommendedAppResponse.Data o2) {
            return o1.getAppName().compareTo(o2.getAppName());
        }
    }

    /**
     * Orders recommended apps by ascending display order, compared through Double.compare; for
     * example, orders 3, 1, 2 become 1, 2, 3.
     */
    public class UPIRecommendedAppSort implements Comparator<UPIRecommendedAppResponse.Data> {

        private UPIRecommendedAppSort() {
        }

        @Override
        public int compare(UPIRecommendedAppResponse.Data o1, UPIRecommendedAppResponse.Data o2) {
            return Double.compare(o1.getDisplayOrder(), o2.getDisplayOrder());
        }
    }

}

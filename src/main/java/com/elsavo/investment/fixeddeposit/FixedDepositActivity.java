/*
 * Shows the fixed-deposit schemes for a chosen holding profile, lets the user filter or sort them,
 * and hosts a deposit calculator panel. On start, initUI builds the account list from
 * DashboardData and fetches schemes with request code 301. onGetCompleted splits that result into
 * all, online-pay and offline-pay lists, which onItemPick later swaps into the list view. The
 * calculator button checks its fields, posts them with request code 304, and onCallCompleted
 * writes the returned text into the panel according to calRequest. Option buttons open
 * SpinnerDialog pickers and store the chosen index as the button's tag, which later code parses
 * back as an integer. The inner SchemeViewAdapter draws each scheme row, toggles its detail view,
 * and opens the investor entry screen through static fields set just before launch.
 */
package com.elsavo.investment.fixeddeposit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher;
import com.elsavo.callbacks.GroupViewCallbacks;
import com.elsavo.dashboard.BO.DashboardData;
import com.elsavo.dashboard.BO.DashboardGson;
import com.elsavo.dialogs.SpinnerDialog;
import com.elsavo.http.GETMethod;
import com.elsavo.http.Listeners$GETMethodListener;
import com.elsavo.http.URLS;
import com.elsavo.investment.fixeddeposit.BO.FixedDepositScheme;
import com.elsavo.investment.fixeddeposit.BO.HoldingProfileBO;
import com.elsavo.investment.fixeddeposit.BO.ResponseFDShowShemes;
import com.elsavo.network.ApiCaller;
import com.elsavo.network.NetworkListener;
import com.elsavo.utils.Constants;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.AnimationLibrary;
import com.elsavo.utils.global.Messages;
import com.elsavo.utils.global.NumberFormatter;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

/**
 * The activity is its own listener four ways: for view clicks, for ApiCaller results
 * (onCallCompleted), for GETMethod results (onGetCompleted), and for SpinnerDialog picks
 * (onItemPick). Request codes keep the two network paths apart.
 */
public class FixedDepositActivity extends BaseActivity implements android.view.View.OnClickListener, NetworkListener,
        Listeners$GETMethodListener,
        GroupViewCallbacks.OnItemPickedListener {
    /********
     * Object and its Declaration
     ********/
    // View Reference
    private Button btnAccounts;
    /**
     * Account names for the picker. Index 0 is the "All Accounts" entry and index i maps to entry
     * i - 1 of the DashboardData holding profile list, so the array is always one longer than that
     * list.
     */
    private String[] hProfileNames;
    /**
     * Profile whose schemes are shown. It stays null while "All Accounts" is selected, and every
     * buy or calculate button in a row checks for null before opening the investor entry screen.
     */
    private HoldingProfileBO holdingProfile;
    /**
     * The position of each label is the number stored as the sort view's tag, and onItemPick
     * matches on it: 0 all schemes, 1 online, 2 offline, 3 to 5 sort by the one, two or three year
     * rate.
     */
    String sortKey[] = {"Show all corporate fixed deposits", "Show online payment fixed deposits",
            "Show offline payment fixed deposits", "Sort by 1 year max returns", "Sort by 2 year max returns",
            "Sort by 3 year max returns"};
    private AnimationLibrary animation_lib;
    private Context context;
    // instance variables
    private String Tag = "FD";
    /**
     * Index into hProfileNames of the account shown on btnAccounts; 0 means all accounts. The
     * account picker compares against it to skip a repeat fetch for the same account.
     */
    private int selectedMutualFundProfile = 0;
    /**
     * Shared by every request this screen makes. Each request assigns a fresh list instead of
     * clearing the old one, so a list already handed to GETMethod or ApiCaller is not changed by a
     * later request.
     */
    public static List<NameValuePair> nameValuePairs = new ArrayList<>();
    private ScrollView scrViewContent;
    private TextView spSortingList, tvSchemeName, tvMaturityAmt, tvInterestAmt;
    private ListView lvShemeList;
    private LinearLayout llOPView, llPeriodView;
    // Response Model reference
    private ResponseFDShowShemes.FDData fDData = null;
    /**
     * Built anew from each scheme response. Online and offline lists stay null when no scheme of
     * that kind arrives, and then filters 1 and 2 leave the current list in place. oneYrFDAList
     * holds every scheme shown, in response order until a sort reorders it in place.
     */
    private List<FixedDepositScheme> onlinePayFDAList = null, offlinePayFDAList = null, oneYrFDAList = null;
    /**
     * Replaced, never reused, whenever the list view gets a new data source.
     */
    private SchemeViewAdapter schemeViewAdapter = null;
    // Calculate part
    private RelativeLayout rlMainView, rlCalcView;
    private Button spInterestTypeOption, spKindofInvestOption, spPeriodOption, spfrequencyOption, rlCalcBtn;
    private EditText etvPrincipalAmt, etvROI, etvPeriod;
    private ImageView imgCloseBtn;
    // Variable
    private boolean isCalculatorVisiable = false;
    /**
     * Picker labels for the calculator. The index picked in each array is stored as the matching
     * button's tag, and the calculate handler reads those tags back as numbers.
     */
    private String mPeriods[] = {"Year(s)", "Month(s)"}, mKindofInvestments[] = {"Cumulative", "Non Cumulative"},
            mInterestPayouts[] = {"Compound Yearly", "Compound Half Yearly",
                    "Compound Quarterly", "Compound Monthly"},
            mFrequencys[] = {"Yearly", "Half Yearly", "Quarterly", "Monthly"};
    /**
     * Which calculator mode the last request was sent in: 1 for cumulative, 2 for non cumulative,
     * 0 before any request. onCallCompleted reads it to choose where the returned figure goes.
     */
    private int calRequest = 0;

    /**
     * Asks for the scheme list of one holding profile, with "0" meaning all accounts. The answer
     * arrives in onGetCompleted under request code 301, which is the code passed here.
     */
    private void getShowList(String holdingProfileId) {
        nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("holdingProfileId", "" + holdingProfileId));
        // Progress display follows Constants.SHOW_PROGRESS. The activity is both the context and
        // the GET listener, so the result returns to onGetCompleted.
        new GETMethod(FixedDepositActivity.this,
                ResponseFDShowShemes.class,
                URLS.FD_show_get,
                nameValuePairs,
                FixedDepositActivity.this,
                Constants.SHOW_PROGRESS, 301, 200).execute();
    }


    /********
     * Init function
     ********/
    private void initUI() {
        // Binds the screen's views, chooses the first account, starts the first scheme fetch, and
        // wires the calculator's close and calculate buttons. It has to run after setContentView,
        // since every lookup below uses findViewById.
        animation_lib = new AnimationLibrary(getApplicationContext());
        try {
            btnAccounts = (Button) findViewById(R.id.btn_account_names);
            scrViewContent = (ScrollView) findViewById(R.id.content_scrollview);
            spSortingList = (TextView) findViewById(R.id.fd_sorting_tv);
            lvShemeList = (ListView) findViewById(R.id.fd_scheme_list);
            // The empty view shows until an adapter with at least one scheme is set.
            lvShemeList.setEmptyView(findViewById(R.id.empty_text));
            // Holding profile
            hProfileNames = new String[DashboardData.shareData().getHoldingProfileList().size() + 1];
            // Slot 0 is the combined entry, so profile names begin at index 1.
            hProfileNames[0] = "All Accounts";
            // Copies each investor name one slot up. With profiles A and B the array becomes ["All
            // Accounts", A, B].
            for (int i = 1; i < hProfileNames.length; i++) {
                hProfileNames[i] = DashboardData.shareData().getHoldingProfileList().get(i - 1).investorName;
            }
            // Length 2 means exactly one real profile. It is picked at once, so its schemes load
            // and its buy buttons work without the user opening the picker.
            if (hProfileNames.length == 2) {
                btnAccounts.setText(hProfileNames[1]);
                selectedMutualFundProfile = 1;
                // The selected index is 1, so get(selectedMutualFundProfile - 1) reads the first
                // and only profile.
                holdingProfile = new HoldingProfileBO(
                        DashboardData.shareData().getHoldingProfileList().get(selectedMutualFundProfile - 1).value,
                        DashboardData.shareData().getHoldingProfileList().get(selectedMutualFundProfile - 1).id,
                        DashboardData.shareData().getHoldingProfileList().get(selectedMutualFundProfile - 1).holdingProfileId,
                        DashboardData.shareData().getHoldingProfileList().get(selectedMutualFundProfile - 1).investorName
                );
                // The fetch goes out before the calculator views are bound. The reply comes later
                // through onGetCompleted, which uses only the list and sort views bound above.
                getShowList("" + holdingProfile.getHoldingProfileId());
            } else {
                // With no profiles or with several, the screen starts on "All Accounts", leaves
                // holdingProfile null and fetches with id "0".
                btnAccounts.setText(hProfileNames[0]);
                getShowList("0");
                selectedMutualFundProfile = 0;
            }

            // Calculator panel views. The panel overlays the main layout, and rlMainView is dimmed
            // while it works.
            rlMainView = (RelativeLayout) findViewById(R.id.main_rl);
            rlCalcView = (RelativeLayout) findViewById(R.id.fd_calc_view);
            imgCloseBtn = (ImageView) findViewById(R.id.fd_pop_calc_close_img);
            tvSchemeName = (TextView) findViewById(R.id.fd_pop_scheme_name_tv);
            etvPrincipalAmt = (EditText) findViewById(R.id.fd_pop_principal_amt_etv);
            etvROI = (EditText) findViewById(R.id.fd_pop_interest_etv);
            llPeriodView = (LinearLayout) findViewById(R.id.fd_pop_period_ll);
            etvPeriod = (EditText) findViewById(R.id.fd_pop_period_etv);
            spPeriodOption = (Button) findViewById(R.id.fd_pop_period_in_sp);
            spKindofInvestOption = (Button) findViewById(R.id.fd_pop_kindof_invest_sp);
            spfrequencyOption = (Button) findViewById(R.id.fd_pop_frequency_sp);
            spInterestTypeOption = (Button) findViewById(R.id.fd_pop_interest_type_sp);
            rlCalcBtn = (Button) findViewById(R.id.fd_pop_calc_rl);
            llOPView = (LinearLayout) findViewById(R.id.fd_pop_op_ll);
            tvMaturityAmt = (TextView) findViewById(R.id.fd_pop_maturity_value_tv);
            tvInterestAmt = (TextView) findViewById(R.id.fd_pop_interest_value_tv);

            // Closing the panel clears both result fields so the next opening does not show an old
            // figure.
            imgCloseBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlCalcView.setVisibility(View.GONE);
                            isCalculatorVisiable = false;
                            // clear value
                            tvMaturityAmt.setText("");
                            tvInterestAmt.setText("");
                            // Undoes the dimming the calculate button applies to the main layout.
                            rlMainView.setClickable(true);
                            rlMainView.setAlpha(1.0f);
                        }
                    });

            // Checks the calculator fields in order and stops at the first failure. If all pass,
            // it builds the request parameters for the chosen investment kind and posts them under
            // request code 304.
            rlCalcBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dimming and clearing the old results happen before any check, so a
                            // failed check also leaves the main layout dimmed and the results
                            // blank.
                            rlMainView.setClickable(false);
                            rlMainView.setAlpha(0.2f);
                            llOPView.setVisibility(View.VISIBLE);
                            tvMaturityAmt.setText("");
                            tvInterestAmt.setText("");

                            // Principal and rate only have to be non-blank here. Their text is
                            // sent as typed, without any numeric parsing.
                            if (etvPrincipalAmt.getText().toString().trim().length() <= 0) {
                                etvPrincipalAmt.setError(getResources().getString(R.string.fd_cal_principal_empty));
                                scrViewContent.scrollTo(0, etvPrincipalAmt.getTop());
                                YoYo.with(Techniques.FlipInX).duration(400).playOn(etvPrincipalAmt);
                                setErrorFocus(etvPrincipalAmt);

                            } else if (etvROI.getText().toString().trim().length() <= 0) {
                                etvROI.setError(getResources().getString(R.string.fd_cal_IR_empty));
                                scrViewContent.scrollTo(0, etvROI.getTop());
                                YoYo.with(Techniques.FlipInX).duration(400).playOn(etvROI);
                                setErrorFocus(etvROI);

                            } else if (Integer.parseInt(spKindofInvestOption.getTag().toString()) == 0 && etvPeriod.getText().toString().trim().length()
                                    <= 0) {
                                // The period is required only when the kind-of-investment tag is 0
                                // (cumulative); the non cumulative request sends no period.
                                etvPeriod.setError(getResources().getString(R.string.fd_cal_Period_empty));
                                scrViewContent.scrollTo(0, etvPeriod.getTop());
                                YoYo.with(Techniques.FlipInX).duration(400).playOn(etvPeriod);
                                setErrorFocus(etvPeriod);

                            } else if (Integer.parseInt(spKindofInvestOption.getTag().toString()) == 0 && Integer.parseInt(spPeriodOption.getTag().
                                    toString()) == 0 && (Integer.parseInt(etvPeriod.getText().toString()) > 10 || Integer.parseInt(etvPeriod.getText()
                                    .toString()) <
                                    1)) {
                                // Period unit tag 0 means years, which must lie between 1 and 10.
                                // For example 5 passes and 11 fails. The text is read with
                                // Integer.parseInt, so it must be a whole number.
                                etvPeriod.setError(getResources().getString(R.string.fd_cal_Period_yr_invalid));
                                scrViewContent.scrollTo(0, etvPeriod.getTop());
                                YoYo.with(Techniques.FlipInX).duration(400).playOn(etvPeriod);
                                setErrorFocus(etvPeriod);

                            } else if (Integer.parseInt(spKindofInvestOption.getTag().toString()) == 0 && Integer.parseInt(spPeriodOption.getTag().
                                    toString()) != 0 &&
                                    (Integer.parseInt(etvPeriod.getText().toString()) > 120 || Integer.parseInt(etvPeriod.getText().toString())
                                            < 12)) {
                                // Any non-zero period unit tag means months, which must lie
                                // between 12 and 120. For example 24 passes and 130 fails. The
                                // allowed span matches the 1 to 10 year span.
                                etvPeriod.setError(getResources().getString(R.string.fd_cal_Period_mon_invalid));
                                scrViewContent.scrollTo(0, etvPeriod.getTop());
                                YoYo.with(Techniques.FlipInX).duration(400).playOn(etvPeriod);
                                setErrorFocus(etvPeriod);
                            } else {
                                // Starts a fresh parameter list. The principal and rate go in
                                // first, followed by the fields for the chosen mode.
                                nameValuePairs = new ArrayList<>();
                                nameValuePairs.add(new BasicNameValuePair("principalAmt", "" + etvPrincipalAmt.getText()));
                                nameValuePairs.add(new BasicNameValuePair("interestRate", "" + etvROI.getText()));
                                // A fixed "0.0" divid value goes with every calculation request.
                                ComponentDispatcher.addNameValuePair("divid", "0.0", nameValuePairs);

                                // The kind-of-investment tag chooses the mode, and calRequest
                                // records it so onCallCompleted can place the result.
                                if (Integer.parseInt(spKindofInvestOption.getTag().toString()) == 0) {
                                    calRequest = 1;
                                    nameValuePairs.add(new BasicNameValuePair("period", "" + etvPeriod.getText()));
                                    // periodUnit is sent as 1 for years and 12 for months. A
                                    // 24-month entry is therefore sent as period 24 with
                                    // periodUnit 12.
                                    nameValuePairs.add(
                                            new BasicNameValuePair("periodUnit",
                                                    ""
                                                            + (Integer.parseInt(spPeriodOption.getTag().toString())
                                                            == 0 ? 1 : 12)));

                                    // Turns the interest-type tag into compounding periods per
                                    // year: 0 → 1, 1 → 2, 2 → 4, 3 → 12, matching the order of
                                    // mInterestPayouts. Any other tag adds no frequencyYearly.
                                    switch (Integer.parseInt(spInterestTypeOption.getTag().toString())) {
                                        case 0:
                                            ComponentDispatcher.addNameValuePair("frequencyYearly", "1", nameValuePairs);
                                            break;
                                        case 1:
                                            ComponentDispatcher.addNameValuePair("frequencyYearly", "2", nameValuePairs);
                                            break;
                                        case 2:
                                            ComponentDispatcher.addNameValuePair("frequencyYearly", "4", nameValuePairs);
                                            break;
                                        case 3:
                                            ComponentDispatcher.addNameValuePair("frequencyYearly", "12", nameValuePairs);
                                            break;
                                    }

                                } else {// Non cumulative
                                    // Non cumulative requests still send the period keys, with
                                    // empty values.
                                    calRequest = 2;
                                    ComponentDispatcher.addNameValuePair("period", "", nameValuePairs);
                                    ComponentDispatcher.addNameValuePair("periodUnit", "", nameValuePairs);

                                    // The frequency tag uses the same 0 → 1, 1 → 2, 2 → 4, 3 → 12
                                    // table as the interest type, but it is sent as
                                    // interestPayOut.
                                    switch (Integer.parseInt(spfrequencyOption.getTag().toString())) {
                                        case 0:
                                            ComponentDispatcher.addNameValuePair("interestPayOut", "1", nameValuePairs);
                                            break;
                                        case 1:
                                            ComponentDispatcher.addNameValuePair("interestPayOut", "2", nameValuePairs);
                                            break;
                                        case 2:
                                            ComponentDispatcher.addNameValuePair("interestPayOut", "4", nameValuePairs);
                                            break;
                                        case 3:
                                            ComponentDispatcher.addNameValuePair("interestPayOut", "12", nameValuePairs);
                                            break;
                                    }
                                    // frequencyYearly goes out empty in this mode, since
                                    // compounding applies only to the cumulative request.
                                    ComponentDispatcher.addNameValuePair("frequencyYearly", "", nameValuePairs);

                                }

                                try {

                                    // Posts to URLS.FD_calc and expects a plain String. The
                                    // activity is the network listener, so the reply reaches
                                    // onCallCompleted under request code 304.
                                    new ApiCaller(URLS.FD_calc,
                                            true,
                                            FixedDepositActivity.this,
                                            FixedDepositActivity.this,
                                            nameValuePairs,
                                            true,
                                            String.class,
                                            304, 100)
                                            .POST();

                                } catch (Exception e) {
                                    // A failure to build or send the request is logged. The panel
                                    // stays dimmed, with empty results.
                                    CrashlyticsUtils.logHandledException(e);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********
     * Abstact & Over-Ride function
     ********/
    @Override
    public void onBackPressed() {
        // While the calculator is open, Back only hides the panel and the activity stays.
        if (isCalculatorVisiable) {
            rlCalcView.setVisibility(View.GONE);
            isCalculatorVisiable = false;
        } else {
            // Otherwise leaves the screen with a left-to-right slide animation.
            super.onBackPressed();
            FixedDepositActivity.this.finish();
            FixedDepositActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because initUI looks up every view.
        setContentView(R.layout.activity_fixed_deposit);
        setActionbarTitle("Fixed Deposits", Tag);
        // context is set before initUI starts the first fetch, because the adapter built from that
        // fetch's reply uses it.
        context = this;
        initUI();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /********
     * Response
     ********/
    @Override
    public void onCallCanceled(int reqCode, Response response) {

    }

    @Override
    public void onCallCompleted(Object object, String logDetails, int reqCode) {
        switch (reqCode) {
            case 304:
                // The calculator reply is raw text.
                String response = (String) object;
                try {
                    // Removes line separators from the text. If the reply is null, replaceAll
                    // throws, the empty catch swallows it, and the null check below skips the
                    // display.
                    response = response.replaceAll(System.getProperty("line.separator"), "");
                } catch (Exception e) {
                }

                // Without a null reply, the mode saved when sending decides the layout. In
                // cumulative mode the text is the maturity amount. In non cumulative mode it is
                // the interest payout, and the maturity line is a fixed sentence.
                if (response != null) {
                    if(calRequest == 1) {
                        tvMaturityAmt.setText("" + response.trim());
                        tvInterestAmt.setText("");
                    }
                    else if(calRequest == 2) {
                        // In non cumulative mode the maturity field shows a fixed sentence, and
                        // the returned figure goes to the interest field.
                        tvMaturityAmt.setText("The principal amount is payable on maturity");
                        tvInterestAmt.setText("" + response.trim());

                    }
                }
                break;
        }
    }

    @Override
    public void onShutDown(String logDetails) {

    }

    @Override
    public void onGetCompleted(Object object, int reqCode) {
        ResponseFDShowShemes response = null;
        switch (reqCode) {
            case 301:
                response = (ResponseFDShowShemes) object;
                // Only code 200 updates the list. Codes 401, 500 and 501 show the server's own
                // description, and any other code shows a generic network message.
                switch (response.getCode()) {
                    case 200:
                        fDData = response.getData();
                        // List and view updates are posted to the UI thread because they touch
                        // views and the adapter.
                        FixedDepositActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                if (fDData.getFdList() != null) {
                                    // A null scheme list leaves the current adapter, filter lists
                                    // and sort label unchanged.
                                    oneYrFDAList = new ArrayList<>();
                                    // drop the lists built from a previous response
                                    onlinePayFDAList = null;
                                    offlinePayFDAList = null;
                                    // Schemes to drop are gathered first and removed after the
                                    // loop, because removing from a list during a for-each loop
                                    // over it throws ConcurrentModificationException.
                                    List<FixedDepositScheme> removeList = new ArrayList<>();
                                    for (FixedDepositScheme list : fDData.getFdList()) {
                                        // A scheme whose company V3 value equals "RD" is left out
                                        // of every list. For example, with three schemes where one
                                        // has V3 "RD", two are shown and sorted.
                                        if (list.getCompanyBo().getV3() != null &&
                                                list.getCompanyBo().getV3().equals("RD")) {
                                            removeList.add(list);
                                        } else {
                                            // The online flag counts as set when its trimmed,
                                            // upper-cased text equals "Y", so "y" and " Y " both
                                            // count. Every kept scheme also goes into
                                            // oneYrFDAList.
                                            if (list.getOnLineEnable().trim().toString().toUpperCase(Locale.US).equals("Y")) {
                                                // Each list is created when its first scheme
                                                // arrives, which is why a kind with no schemes
                                                // leaves its list null.
                                                if (onlinePayFDAList == null) {
                                                    onlinePayFDAList = new ArrayList<>();
                                                    onlinePayFDAList.add(list);
                                                    oneYrFDAList.add(list);
                                                } else {
                                                    onlinePayFDAList.add(list);
                                                    oneYrFDAList.add(list);
                                                }
                                            } else {
                                                if (offlinePayFDAList == null) {
                                                    offlinePayFDAList = new ArrayList<>();
                                                    offlinePayFDAList.add(list);
                                                    oneYrFDAList.add(list);
                                                } else {
                                                    offlinePayFDAList.add(list);
                                                    oneYrFDAList.add(list);
                                                }
                                            }
                                        }
                                    }
                                    // Removal changes the response's own list, which later acts as
                                    // the "show all" source for filter 0 and as the bank source
                                    // for buy clicks.
                                    fDData.getFdList().removeAll(removeList);
                                    // A new response always resets the view to the full, unsorted
                                    // list.
                                    schemeViewAdapter = new SchemeViewAdapter(context, fDData.getFdList());
                                    lvShemeList.setAdapter(schemeViewAdapter);
                                    lvShemeList.setEmptyView(findViewById(R.id.empty_text));
                                    // The sort view's tag goes back to 0 so the sort picker opens
                                    // on "show all" and matches the list just shown.
                                    spSortingList.setText(fDData.getFdList().size() > 0 ? sortKey[0] : "No Filter List");
                                    spSortingList.setTag("0");

                                }
                            }
                        });
                        break;
                    // These server codes carry a readable description, and it is shown as it
                    // stands.
                    case 401:
                    case 500:
                    case 501:
                        Utils.showToast(FixedDepositActivity.this, response.getDesc());
                        break;
                    default:
                        Utils.showToast(FixedDepositActivity.this, Messages.network);
                        break;
                }

                break;
        }
    }

    @Override
    public void onGetCanceled(int reqCode) {

    }

    /**
     * Handles picks from SpinnerDialog. Each case matches the id of a view whose picker is opened
     * in onClick, and position is the index picked in that picker's array.
     */
    @Override
    public void onItemPick(int position, int viewId) {

        switch (viewId) {
            case R.id.fd_sorting_sp: {
                // The label and the tag change even when the matching list is null, so the label
                // can name a filter whose list did not replace the adapter.
                spSortingList.setText(sortKey[position]);
                spSortingList.setTag("" + position);
                // Filters 0 to 2 swap in lists built in onGetCompleted. Sorts 3 to 5 reorder
                // oneYrFDAList in place.
                switch (position) {
                    case 0:
                        if (fDData != null && fDData.getFdList() != null) {
                            schemeViewAdapter = new SchemeViewAdapter(context, fDData.getFdList());
                            lvShemeList.setAdapter(schemeViewAdapter);
                        }
                        break;
                    // Shows only schemes whose online flag is "Y". If none arrived, the current
                    // adapter stays.
                    case 1:
                        if (onlinePayFDAList != null) {
                            schemeViewAdapter = new SchemeViewAdapter(context, onlinePayFDAList);
                            lvShemeList.setAdapter(schemeViewAdapter);
                        }
                        break;
                    case 2:
                        if (offlinePayFDAList != null) {
                            schemeViewAdapter = new SchemeViewAdapter(context, offlinePayFDAList);
                            lvShemeList.setAdapter(schemeViewAdapter);
                        }

                        break;
                    case 3:// Sort by 1 year returns, highest first
                        if (oneYrFDAList != null) {
                            schemeViewAdapter = new SchemeViewAdapter(context, oneYrFDAList);
                            // The adapter holds the same list object it was given, so sorting
                            // after creating it still changes the order it shows.
                            Collections.sort(oneYrFDAList, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    // The arguments are swapped on purpose, so Double.compare
                                    // ranks the higher rate first. For rates 7.5 and 8.0 the order
                                    // becomes 8.0, 7.5.
                                    FixedDepositScheme f1 = (FixedDepositScheme) o2;
                                    FixedDepositScheme f2 = (FixedDepositScheme) o1;
                                    return Double.compare(f1.getOneYearPercentage(), f2.getOneYearPercentage());
                                }
                            });
                            lvShemeList.setAdapter(schemeViewAdapter);
                        }

                        break;
                    // Same descending sort as case 3, keyed on the two-year rate. oneYrFDAList is
                    // reordered, not copied.
                    case 4:
                        if (oneYrFDAList != null) {
                            schemeViewAdapter = new SchemeViewAdapter(context, oneYrFDAList);
                            Collections.sort(oneYrFDAList, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    FixedDepositScheme f1 = (FixedDepositScheme) o2;
                                    FixedDepositScheme f2 = (FixedDepositScheme) o1;
                                    return Double.compare(f1.getTwoYearPercentage(), f2.getTwoYearPercentage());
                                }
                            });
                            lvShemeList.setAdapter(schemeViewAdapter);
                        }

                        break;
                    // Same descending sort, keyed on the three-year rate.
                    case 5: {
                        if (oneYrFDAList != null) {
                            schemeViewAdapter = new SchemeViewAdapter(context, oneYrFDAList);
                            Collections.sort(oneYrFDAList, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    FixedDepositScheme f1 = (FixedDepositScheme) o2;
                                    FixedDepositScheme f2 = (FixedDepositScheme) o1;
                                    return Double.compare(f1.getThreeYearPercentage(), f2.getThreeYearPercentage());
                                }
                            });
                            lvShemeList.setAdapter(schemeViewAdapter);
                        }
                    }
                    break;
                }

            }
            break;
            // The investment kind decides which inputs the panel shows: cumulative needs a period
            // and a compounding type, non cumulative needs a payout frequency.
            case R.id.fd_pop_kindof_invest_sp:
                spKindofInvestOption.setText(mKindofInvestments[position]);
                spKindofInvestOption.setTag("" + position);
                // The visible buttons match the ones the calculate handler reads for each mode, so
                // a hidden button's tag is not used.
                if (position == 0) { // cumulative
                    llPeriodView.setVisibility(View.VISIBLE);
                    spInterestTypeOption.setVisibility(View.VISIBLE);
                    spfrequencyOption.setVisibility(View.GONE);
                } else if (position == 1) { // non cumulative
                    llPeriodView.setVisibility(View.GONE);
                    spInterestTypeOption.setVisibility(View.GONE);
                    spfrequencyOption.setVisibility(View.VISIBLE);

                }
                break;
            // The other pickers only record the label and the index. The index is read when the
            // calculate button is pressed.
            case R.id.fd_pop_interest_type_sp:
                spInterestTypeOption.setText(mInterestPayouts[position]);
                spInterestTypeOption.setTag("" + position);
                break;
            case R.id.fd_pop_frequency_sp:
                spfrequencyOption.setText(mFrequencys[position]);
                spfrequencyOption.setTag("" + position);
                break;
            case R.id.fd_pop_period_in_sp:
                spPeriodOption.setText(mPeriods[position]);
                spPeriodOption.setTag("" + position);
                break;
        }
    }

    /**
     * Opens the picker for the tapped control. Each picker starts on the index stored in its
     * view's tag, so every such tag must already hold a number.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_account_names:

                // The account picker opens only when there is at least one real profile, that is a
                // length above 1, including the combined entry.
                if (hProfileNames != null && hProfileNames.length > 1) {

                    (new SpinnerDialog(v.getContext(),
                            "Select Account",
                            hProfileNames, new GroupViewCallbacks.OnItemPickedListener() {
                        @Override
                        public void onItemPick(int position, int viewId) {
                            // Choosing the account already shown does nothing, so no repeat fetch
                            // is made.
                            if (selectedMutualFundProfile == position) {
                                return;
                            } else {
                                selectedMutualFundProfile = position;
                                btnAccounts.setText(hProfileNames[position]);
                                // Picking "All Accounts" clears holdingProfile, so the row buy and
                                // calculate buttons then ask the user to choose an investor.
                                if (position == 0) {
                                    holdingProfile = null;
                                    getShowList("0");
                                } else {
                                    // Position p in the picker maps to profile p - 1, as set up in
                                    // initUI.
                                    holdingProfile = new HoldingProfileBO(
                                            DashboardData.shareData().getHoldingProfileList().get(position - 1).value,
                                            DashboardData.shareData().getHoldingProfileList().get(position - 1).id,
                                            DashboardData.shareData().getHoldingProfileList().get(position - 1).holdingProfileId,
                                            DashboardData.shareData().getHoldingProfileList().get(position - 1).investorName
                                    );
                                    getShowList("" + holdingProfile.getHoldingProfileId());
                                }
                            }

                        }
                    }, selectedMutualFundProfile, v)).show();
                } else {
                    // Shown when no holding profile exists.
                    Utils.showToast(context, getString(R.string.you_have_no_valid_account));
                }
                break;
            // The preselected index for each calculator picker is read from the tag of the same
            // button that opens it.
            case R.id.fd_pop_period_in_sp:
                (new SpinnerDialog(this, this.getString(R.string.fd_cal_periods_in), mPeriods, this, Integer.parseInt(findViewById(R.id
                        .fd_pop_period_in_sp).getTag().toString()), v)).show();

                break;
            case R.id.fd_pop_kindof_invest_sp:
                (new SpinnerDialog(this, this.getString(R.string.fd_cal_kinds_of_investment), mKindofInvestments, this, Integer.parseInt(findViewById(R.id
                        .fd_pop_kindof_invest_sp).getTag().toString()), v)).show();
                break;
            case R.id.fd_pop_interest_type_sp:
                (new SpinnerDialog(this, this.getString(R.string.fd_cal_select_interest_type), mInterestPayouts, this, Integer.parseInt(findViewById(R
                        .id.fd_pop_interest_type_sp).getTag().toString()), v)).show();
                break;
            case R.id.fd_pop_frequency_sp:
                (new SpinnerDialog(this, this.getString(R.string.fd_cal_select_frequency), mFrequencys, this, Integer.parseInt(findViewById(R.id
                        .fd_pop_frequency_sp).getTag().toString()), v)).show();
                break;
            // The sort picker takes its preselected index from the tag of fd_sorting_tv, which
            // onGetCompleted and onItemPick keep up to date.
            case R.id.fd_sorting_sp:
                (new SpinnerDialog(this, this.getString(R.string.fd_select_cumulative_type), sortKey, this, Integer.parseInt(findViewById(R.id
                        .fd_sorting_tv).getTag().toString()), v)).show();
                break;
        }
    }

    /*****
     * Adapter
     ******/

    public class SchemeViewAdapter extends BaseAdapter {

        /**
         * Used only to get the layout inflater.
         */
        Context context;
        /**
         * Stored as given, not copied, so in-place sorts and removals made by the activity show up
         * in this adapter.
         */
        List<FixedDepositScheme> mSchemeList;

        /**
         * Draws one row for each scheme in the list it is given. Each row has a collapsed summary
         * and an expanded detail view.
         */
        public SchemeViewAdapter(Context context, List<FixedDepositScheme> mSchemeList) {
            this.context = context;
            this.mSchemeList = mSchemeList;
        }

        @Override
        public int getCount() {
            return mSchemeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSchemeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the row id, so ids follow the current order of the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The scheme for this row. It is final so the click listeners below can capture it.
            final FixedDepositScheme fixedDepositScheme = (FixedDepositScheme) mSchemeList.get(position);
            final ViewHolder viewHolder;
            final NumberFormatter numberFormatter = new NumberFormatter();

            // A recycled row keeps its ViewHolder in its tag, so lookups happen only when a row is
            // first inflated.
            if (convertView == null) {
                LayoutInflater mLauy = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Turns on vector drawable loading from resources before the row layout is
                // inflated.
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
                // Inflated with no parent, so the row does not take layout params from the list.
                convertView = mLauy.inflate(R.layout.view_row_fixed_deposit_scheme, null);
                viewHolder = new ViewHolder();

                viewHolder.llSchemeView = (LinearLayout) convertView.findViewById(R.id.scheme_view_ll);
                viewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.view_fd_scheme_name_tv);
                viewHolder.tv1yr = (TextView) convertView.findViewById(R.id.view_fd_1y_value_tv);
                viewHolder.tv2yr = (TextView) convertView.findViewById(R.id.view_fd_2y_value_tv);
                viewHolder.tv3yr = (TextView) convertView.findViewById(R.id.view_fd_3y_value_tv);
                viewHolder.rlBuy = (TextView) convertView.findViewById(R.id.view_fd_buy_tv);
                viewHolder.rlCalc = (TextView) convertView.findViewById(R.id.view_fd_calc_tv);

                viewHolder.llSchemeDetailView = (LinearLayout) convertView.findViewById(R.id.scheme_detail_view_ll);
                viewHolder.tvCompanyNameDetail = (TextView) convertView.findViewById(R.id.view_fd_scheme_name_tvd);
                viewHolder.llRatingView = (LinearLayout) convertView.findViewById(R.id.view_fd_rating_viewd);
                viewHolder.llRating2 = (LinearLayout) convertView.findViewById(R.id.rate_bottom_ll);

                viewHolder.tv1yr1 = (TextView) convertView.findViewById(R.id.view_fd_1y_value_tv1);
                viewHolder.tv2yr1 = (TextView) convertView.findViewById(R.id.view_fd_2y_value_tv1);
                viewHolder.tv3yr1 = (TextView) convertView.findViewById(R.id.view_fd_3y_value_tv1);

                viewHolder.tvRh1 = (TextView) convertView.findViewById(R.id.view_fd_rating_h1_tv);
                viewHolder.tvRv1 = (TextView) convertView.findViewById(R.id.view_fd_rating_v1_tv);
                viewHolder.tvRh2 = (TextView) convertView.findViewById(R.id.view_fd_rating_h2_tv);
                viewHolder.tvRv2 = (TextView) convertView.findViewById(R.id.view_fd_rating_v2_tv);
                viewHolder.rlBuyDetail = (TextView) convertView.findViewById(R.id.view_fd_buy_tvd);

                viewHolder.imgNetBank = (ImageView) convertView.findViewById(R.id.view_fd_netbank_img);
                // Stores the holder so later binds of this recycled row can skip the findViewById
                // calls.
                convertView.setTag(viewHolder);
            } else {
                // A recycled row still holds the last scheme's drawables, visibility and ratings,
                // so every field below is set again for each bind.
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvCompanyName.setText(fixedDepositScheme.getCompanyBo().getDesc());
            viewHolder.tvCompanyNameDetail.setText(fixedDepositScheme.getCompanyBo().getDesc());

            // An online scheme gets a right-side icon on its name and a visible net banking image.
            // The else branch removes both, because a recycled row may still show them.
            if (fixedDepositScheme.getOnLineEnable().trim().toUpperCase(Locale.US).equals("Y")) {
                Drawable img = getResources().getDrawable(R.drawable.ic_banking_state);
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                viewHolder.tvCompanyName.setCompoundDrawables(null, null, img, null);
                viewHolder.imgNetBank.setVisibility(View.VISIBLE);

            } else {
                // Clearing the drawable keeps an offline row from showing an icon left over from
                // an online one.
                viewHolder.tvCompanyName.setCompoundDrawables(null, null, null, null);
                viewHolder.imgNetBank.setVisibility(View.GONE);

            }
            // A null rate shows "N/A"; otherwise the value gets a percent sign, so 7.25 shows as
            // "7.25%".
            viewHolder.tv1yr.setText((fixedDepositScheme.getOneYrPercentage() != null ? fixedDepositScheme.getOneYrPercentage() + "%" : "N/A"));
            viewHolder.tv2yr.setText((fixedDepositScheme.getTwoYrPercentage() != null ? fixedDepositScheme.getTwoYrPercentage() + "%" : "N/A"));
            viewHolder.tv3yr.setText((fixedDepositScheme.getThreeYrPercentage() != null ? fixedDepositScheme.getThreeYrPercentage() + "%" : "N/A"));

            // The detail view repeats the same three rates as the summary.
            viewHolder.tv1yr1.setText((fixedDepositScheme.getOneYrPercentage() != null ? fixedDepositScheme.getOneYrPercentage() + "%" : "N/A"));
            viewHolder.tv2yr1.setText((fixedDepositScheme.getTwoYrPercentage() != null ? fixedDepositScheme.getTwoYrPercentage() + "%" : "N/A"));
            viewHolder.tv3yr1.setText((fixedDepositScheme.getThreeYrPercentage() != null ? fixedDepositScheme.getThreeYrPercentage() + "%" : "N/A"));

            // The scheme's visible flag keeps each row's expanded state, so a recycled row opens
            // in the state of the scheme it now shows.
            if (fixedDepositScheme.isVisible()) {
                viewHolder.llSchemeView.setVisibility(View.GONE);
                viewHolder.llSchemeDetailView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llSchemeView.setVisibility(View.VISIBLE);
                viewHolder.llSchemeDetailView.setVisibility(View.GONE);
            }

            // A tap on the summary expands the row, or collapses it if already expanded. The flag
            // is written back to the scheme so the state survives recycling.
            viewHolder.llSchemeView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (fixedDepositScheme.isVisible()) {
                                viewHolder.llSchemeDetailView.setVisibility(View.GONE);
                                viewHolder.llSchemeView.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.ZoomIn).playOn(viewHolder.llSchemeView);
                                // The flag is set on the scheme object itself, which is the same
                                // object fixedDepositScheme refers to.
                                mSchemeList.get(position).setVisible(false);
                            } else {
                                viewHolder.llSchemeView.setVisibility(View.GONE);
                                viewHolder.llSchemeDetailView.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.ZoomIn).playOn(viewHolder.llSchemeDetailView);
                                mSchemeList.get(position).setVisible(true);
                            }
                        }
                    });
            // A tap on the detail view toggles the row with the same logic as the summary
            // listener.
            viewHolder.llSchemeDetailView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (fixedDepositScheme.isVisible()) {
                                viewHolder.llSchemeDetailView.setVisibility(View.GONE);
                                viewHolder.llSchemeView.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.ZoomIn).playOn(viewHolder.llSchemeView);
                                mSchemeList.get(position).setVisible(false);
                            } else {
                                viewHolder.llSchemeView.setVisibility(View.GONE);
                                viewHolder.llSchemeDetailView.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.ZoomIn).playOn(viewHolder.llSchemeDetailView);
                                mSchemeList.get(position).setVisible(true);
                            }
                        }
                    });

            // Opens investor entry for this scheme's company. It needs a selected profile, so it
            // does nothing useful while "All Accounts" is chosen.
            viewHolder.rlBuyDetail.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holdingProfile != null) {
                                Intent investDepositIntent = new Intent(FixedDepositActivity.this, FixedDepositInvestorEntryActivity.class);
                                investDepositIntent.putExtra("Companyid",
                                        fixedDepositScheme.getCompanyBo().getId());
                                investDepositIntent.putExtra("CompanyName",
                                        fixedDepositScheme.getCompanyBo().getDesc());
                                // Marks the entry screen with "2" for online schemes and "1"
                                // otherwise, using the same "Y" check as the row icon.
                                if (fixedDepositScheme.getOnLineEnable().trim().toString().toUpperCase(Locale.US).equals("Y"))
                                    investDepositIntent.putExtra("radioOption", "2");
                                else
                                    investDepositIntent.putExtra("radioOption", "1");

                                // The bank list and the profile go to the entry screen through
                                // static fields, so they must be set before startActivity.
                                FixedDepositInvestorEntryActivity.bankList = fDData.getNetBankList();
                                FixedDepositInvestorEntryActivity.holdingProfile = holdingProfile;
                                // false opens the entry screen for a purchase. The calculate
                                // button passes true.
                                FixedDepositInvestorEntryActivity.fromCalculate = false;
                                FixedDepositActivity.this.startActivity(investDepositIntent);
                                FixedDepositActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                Utils.showToast(FixedDepositActivity.this, R.string.select_investor);
                            }
                        }
                    }
            );

            // The summary's buy button does the same as the detail view's buy button.
            viewHolder.rlBuy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holdingProfile != null) {
                                Intent investDepositIntent = new Intent(FixedDepositActivity.this, FixedDepositInvestorEntryActivity.class);
                                investDepositIntent.putExtra("Companyid",
                                        fixedDepositScheme.getCompanyBo().getId());
                                investDepositIntent.putExtra("CompanyName",
                                        fixedDepositScheme.getCompanyBo().getDesc());
                                if (fixedDepositScheme.getOnLineEnable().trim().toString().toUpperCase(Locale.US).equals("Y"))
                                    investDepositIntent.putExtra("radioOption", "2");
                                else
                                    investDepositIntent.putExtra("radioOption", "1");

                                FixedDepositInvestorEntryActivity.bankList = fDData.getNetBankList();
                                FixedDepositInvestorEntryActivity.holdingProfile = holdingProfile;
                                FixedDepositInvestorEntryActivity.fromCalculate = false;
                                FixedDepositActivity.this.startActivity(investDepositIntent);
                                FixedDepositActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                Utils.showToast(FixedDepositActivity.this, R.string.select_investor);
                            }
                        }
                    });

            // Opens the same entry screen with the same extras, but with fromCalculate set to
            // true.
            viewHolder.rlCalc.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holdingProfile != null) {

                                Intent investDepositIntent = new Intent(FixedDepositActivity.this, FixedDepositInvestorEntryActivity.class);
                                investDepositIntent.putExtra("Companyid",
                                        fixedDepositScheme.getCompanyBo().getId());
                                investDepositIntent.putExtra("CompanyName",
                                        fixedDepositScheme.getCompanyBo().getDesc());

                                if (fixedDepositScheme.getOnLineEnable().trim().toString().toUpperCase(Locale.US).equals("Y"))
                                    investDepositIntent.putExtra("radioOption", "2");
                                else
                                    investDepositIntent.putExtra("radioOption", "1");

                                FixedDepositInvestorEntryActivity.bankList = fDData.getNetBankList();
                                FixedDepositInvestorEntryActivity.holdingProfile = holdingProfile;
                                // This flag is the only difference from the buy buttons.
                                FixedDepositInvestorEntryActivity.fromCalculate = true;
                                FixedDepositActivity.this.startActivity(investDepositIntent);
                                FixedDepositActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                Utils.showToast(FixedDepositActivity.this, R.string.select_investor);
                            }
                        }
                    });

            // Add rating
            // the first available rating fills the top row, the next one the second row
            fixedDepositScheme.setRatingCount(0);
            // The count starts at 0 on every bind, so repeat binds do not add up. KRA is checked
            // first and can only fill the top row. For example, with KRA null, CRSIL "AA" and
            // FITCH "A+", the top row shows CRSIL AA and the second shows FITCH A+, for a count of
            // 2.
            if (fixedDepositScheme.getRatingKRA() != null && fixedDepositScheme.getRatingCount() == 0) {
                viewHolder.tvRv1.setText("" + fixedDepositScheme.getRatingKRA());
                viewHolder.tvRh1.setText("KRA");
                // The count records how many ratings were found, and the visibility block below
                // reads it.
                fixedDepositScheme.setRatingCount(fixedDepositScheme.getRatingCount() + 1);
            }
            // Each later rating goes to the top row if it is still empty, or else to the second
            // row. With CRSIL, FITCH and CARE all present, the second row ends up showing CARE and
            // the count reaches 3.
            if (fixedDepositScheme.getRatingCRSIL() != null) {
                if (fixedDepositScheme.getRatingCount() == 0) {
                    viewHolder.tvRv1.setText("" + fixedDepositScheme.getRatingCRSIL());
                    viewHolder.tvRh1.setText("CRSIL");
                    fixedDepositScheme.setRatingCount(fixedDepositScheme.getRatingCount() + 1);
                } else {
                    viewHolder.tvRv2.setText("" + fixedDepositScheme.getRatingCRSIL());
                    viewHolder.tvRh2.setText("CRSIL");
                    fixedDepositScheme.setRatingCount(fixedDepositScheme.getRatingCount() + 1);
                }
            }
            // Same placement rule as for CRSIL.
            if (fixedDepositScheme.getRatingFITCH() != null) {
                if (fixedDepositScheme.getRatingCount() == 0) {
                    viewHolder.tvRv1.setText("" + fixedDepositScheme.getRatingFITCH());
                    viewHolder.tvRh1.setText("FITCH");
                    fixedDepositScheme.setRatingCount(fixedDepositScheme.getRatingCount() + 1);
                } else {
                    viewHolder.tvRv2.setText("" + fixedDepositScheme.getRatingFITCH());
                    viewHolder.tvRh2.setText("FITCH");
                    fixedDepositScheme.setRatingCount(fixedDepositScheme.getRatingCount() + 1);
                }
            }
            // Same placement rule again. As the last one checked, CARE overwrites anything already
            // in the second row.
            if (fixedDepositScheme.getRatingCARE() != null) {
                if (fixedDepositScheme.getRatingCount() == 0) {
                    viewHolder.tvRv1.setText("" + fixedDepositScheme.getRatingCARE());
                    viewHolder.tvRh1.setText("CARE");
                    fixedDepositScheme.setRatingCount(fixedDepositScheme.getRatingCount() + 1);
                } else {
                    viewHolder.tvRv2.setText("" + fixedDepositScheme.getRatingCARE());
                    viewHolder.tvRh2.setText("CARE");
                    fixedDepositScheme.setRatingCount(fixedDepositScheme.getRatingCount() + 1);
                }
            }

            // Both rows are made visible first because a recycled row may have had one hidden.
            viewHolder.llRatingView.setVisibility(View.VISIBLE);
            viewHolder.llRating2.setVisibility(View.VISIBLE);
            // With no ratings the whole rating block is hidden; with one rating only the second
            // row is hidden. Two or more leave both visible.
            if (fixedDepositScheme.getRatingCount() == 0) {
                viewHolder.llRatingView.setVisibility(View.GONE);
            } else if (fixedDepositScheme.getRatingCount() == 1) {
                viewHolder.llRating2.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Holds the views of one row so a recycled row can be rebound without new lookups. Instances
     * live in the row view's tag.
     */
    public static class ViewHolder {

        LinearLayout llSchemeView, llSchemeDetailView, llRatingView, llRating2;
        TextView tvCompanyName, tvCompanyNameDetail, tvRh1, tvRh2, tv1yr, tv2yr, tv3yr, tvRv1, tvRv2, tv1yr1, tv2yr1, tv3yr1, rlBuy, rlCalc,
                rlBuyDetail;
        ImageView imgNetBank;

        /**
         * Private, yet the enclosing activity's adapter can still create holders, since Java lets
         * an outer class use a nested class's private constructor.
         */
        private ViewHolder() {
        }

    }

}

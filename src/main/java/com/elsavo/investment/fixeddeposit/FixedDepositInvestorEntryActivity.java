/*
 * Drives the screen where a user picks a fixed-deposit scheme, a term, a bank and an amount, and
 * then confirms the investment. onCreate reads the company id and a payment option from the
 * launching intent, and initUI requests the scheme list (GET, code 302). That list fills the
 * cumulative spinner, and each cumulative choice fills the period spinner. Picking a period runs
 * the interest calculator (POST, code 305) and an investor lookup (code 1001); a matched investor
 * triggers a bank lookup (code 1002). The continue button validates everything in a fixed order
 * before showConfirmView shows the confirmation panel, directly or after one more calculator call
 * (code 304). The listeners and response handlers share state through fdsubmit, cumulativeBO,
 * calRequest and the static nameValuePairs list.
 */
package com.elsavo.investment.fixeddeposit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher;
import com.elsavo.http.GETMethod;
import com.elsavo.http.Listeners$GETMethodListener;
import com.elsavo.http.URLS;
import com.elsavo.investment.fixeddeposit.BO.BankBO;
import com.elsavo.investment.fixeddeposit.BO.HoldingProfileBO;
import com.elsavo.investment.fixeddeposit.BO.ResponseCumulatives;
import com.elsavo.investment.fixeddeposit.BO.ResponseFDShowShemes;
import com.elsavo.network.ApiCaller;
import com.elsavo.network.NetworkListener;
import com.elsavo.utils.Constants;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.AnimationLibrary;
import com.elsavo.utils.global.Messages;
import com.elsavo.utils.global.NumberFormatter;
import com.google.android.material.textfield.TextInputLayout;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public class FixedDepositInvestorEntryActivity extends BaseActivity implements NetworkListener, Listeners$GETMethodListener {

    /**
     * Period rows for the currently chosen scheme code. Every cumulative selection rebuilds it,
     * and the period spinner's adapter reads from it by position.
     */
    public ArrayList<ResponseCumulatives.Cumulative> listMonthStr = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen. The bank spinner listener checks
     * the chosen bank's lookup id against the ids in this list to set isValidBank, and onDestroy
     * sets it to null.
     */
    public static List<ResponseFDShowShemes.Code> bankList = new ArrayList<>();
    /**
     * Static investor profile for the deposit. Its name labels the accounts button, and its
     * holding-profile id is matched against the profiles in the 1001 response. onDestroy clears
     * it.
     */
    public static HoldingProfileBO holdingProfile = null;
    /**
     * Becomes true when the selected bank's lookup id equals the id of an entry in bankList.
     * onClick then opens the unsupported-bank dialog and does not continue.
     */
    protected boolean isValidBank = false;
    /**
     * Static parameter list shared by every request builder in this class. Each builder assigns a
     * fresh list before adding its parameters, so one request's parameters never pile onto
     * another's.
     */
    public static List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    /**
     * Static flag read by the 305 handler. When it is true, the calculator-and-buy panel is shown
     * and the buy form stays hidden until btnCalcBuy is pressed.
     */
    public static boolean fromCalculate = false;
    /**
     * Collects the user's choices as listeners and responses arrive, and onClick reads it back for
     * validation and confirmation.
     */
    FDsubmit fdsubmit = new FDsubmit();
    Context context;
    private AnimationLibrary animation_lib;
    private Animation animation;
    private ScrollView scrViewContent, scrViewContent2;
    private MaterialSpinner spCumulative, spPeriod, spYears, spBankName;
    private RelativeLayout rlMainView, rlConfirmationView;
    private Button rlPaymentBtn;
    private Button rlConditinue;
    private Button btnAccounts;
    private TextView tvCompanyName, tvConSchemeName, tvConIRType, tvConInvestAmt, tvConDuration, tvConIR, tvConCumulativeType, tvConBankName, tvMinAmt, radioBtnPaymentAccept, tvConMAountValue;
    private EditText tvConAccName, etvAmt, etvSecRelationship, etvthirdRelationship;
    private TextInputLayout tvConMAmount, tilAmt, tilSecRelationship, tilthirdRelationship;
    private LinearLayout llCalcVuyView, llBuyView;
    private Button btnCalcBuy;
    private CheckBox cbCheckBox;
    private TextView tvMaturityAmt, tvInterestAmt;
    private String Tag = "FD - Confirmation";
    /**
     * Maps a scheme code, as text, to the first scheme row seen with that code. The 302 handler
     * uses it to give the cumulative spinner one entry per code.
     */
    private HashMap<String, ResponseCumulatives.Cumulative> listCumulativeStr = null;
    private ResponseCumulatives.Cumulative[] array;
    /**
     * Scheme list data from the 302 response. The cumulative listener scans it for rows that share
     * a scheme code.
     */
    private ResponseCumulatives.CumulativeData CumulativeData = null;
    /**
     * Investor data from the 1001 response, holding the form's holding profiles and interest
     * selection.
     */
    private ResponseCumulatives.CumulativeData CumulativeDataInvestor = null;
    /**
     * Bank data from the 1002 response. onClick reads it again to decide whether a missing bank
     * deserves an error.
     */
    private ResponseCumulatives.CumulativeData CumulativeDataBank = null;
    /**
     * The selected period row. showCalView, showConfirmView and the amount checks in onClick all
     * dereference it. It is null when no period is selected.
     */
    private ResponseCumulatives.Cumulative cumulativeBO = null;
    private int selectedMutualFundProfile = 0;
    /**
     * Tracks whether the confirmation panel is showing, so onBackPressed can close the panel
     * instead of leaving the screen.
     */
    private boolean isConfirmationViewVisiable = false;
    /**
     * Set to 1 for scheme type "c" and to 2 for any other type before each calculator request. The
     * 304 and 305 handlers read it to choose labels and decide which fields to fill.
     */
    private int calRequest = 0;

    /**
     * Posts the company id, scheme auto id and holding profile to the company-scheme endpoint. The
     * reply is parsed as ResponseCumulatives and reaches onCallCompleted under requestCode: 1001
     * for the investor check and 1002 for the bank list. Each value is joined to "", so a null
     * argument is sent as the text "null". Any exception from building or posting the call is
     * logged and not rethrown.
     */
    private void getInvestor(String companyID, String schemeID, String holdingProfile, int requestCode) {
        nameValuePairs = new ArrayList<>();
        // Create a list to add post parameters
        nameValuePairs.add(new BasicNameValuePair("companyID", "" + companyID));
        nameValuePairs.add(new BasicNameValuePair("schemeAutoID", "" + schemeID));
        nameValuePairs.add(new BasicNameValuePair("holdingProfile", "" + holdingProfile));
        try {
            new ApiCaller(URLS.FD_companyscheme_post, true, this, this, nameValuePairs, true, ResponseCumulatives.class, requestCode, 100).POST();
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
    }

    /**
     * Requests the scheme list for fdsubmit's company id. The parsed ResponseCumulatives comes
     * back through onGetCompleted with response code 302, which fills the cumulative spinner.
     */
    private void getShowList() {
        nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("companyID", "" + fdsubmit.getCompanyID()));
        new GETMethod(this, ResponseCumulatives.class, URLS.FD_buy_get, nameValuePairs, this, Constants.SHOW_PROGRESS, 302, 200).execute();
    }

    /**
     * Binds every view, wires the spinner chain (cumulative, then period, then years, then bank),
     * and finally fetches the scheme list. It must run after setContentView and after context is
     * assigned, because the adapters are built with context. The whole body sits in one try block,
     * so a failing view lookup skips all wiring after it and only prints a stack trace.
     */
    private void initUI() {
        animation_lib = new AnimationLibrary(getApplicationContext());
        // The start and end angles are both 45 degrees, and fillAfter keeps the result, so
        // applying this animation leaves a fixed 45-degree turn rather than a spin. The duration
        // is 5 ms.
        animation = new RotateAnimation(45.0f, 45.0f, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(5);
        try {
            btnAccounts = (Button) findViewById(R.id.btn_account_names);
            scrViewContent = (ScrollView) findViewById(R.id.content_scrollview);
            scrViewContent2 = (ScrollView) findViewById(R.id.content_scrollview2);
            tvCompanyName = (TextView) findViewById(R.id.fd_scheme_name_tv);
            spCumulative = (MaterialSpinner) findViewById(R.id.fd_cumulative_sp);
            spPeriod = (MaterialSpinner) findViewById(R.id.fd_month_sp);
            spYears = (MaterialSpinner) findViewById(R.id.fd_years_sp);
            spBankName = (MaterialSpinner) findViewById(R.id.fd_bank_name_sp);
            etvAmt = (EditText) findViewById(R.id.fd_amount_etv);
            tilAmt = (TextInputLayout) findViewById(R.id.fd_amt_til);
            tvMinAmt = (TextView) findViewById(R.id.fd_min_amt_tv);

            tilSecRelationship = (TextInputLayout) findViewById(R.id.fd_second_rel_ll);
            tilthirdRelationship = (TextInputLayout) findViewById(R.id.fd_third_rel_ll);
            etvSecRelationship = (EditText) findViewById(R.id.fd_second_rel_etv);
            etvthirdRelationship = (EditText) findViewById(R.id.fd_third_rel_etv);
            findViewById(R.id.fd_spp_sir_hd_tvv).setSelected(true);
            findViewById(R.id.fd_spp_ir_hd_tvv).setSelected(true);
            // Confirmation View
            rlConditinue = (Button) findViewById(R.id.fd_confirm_rl);
            tvConSchemeName = (TextView) findViewById(R.id.fd_con_scheme_name_tv);
            tvConAccName = (EditText) findViewById(R.id.fd_con_acc_name_tv);
            tvConCumulativeType = (TextView) findViewById(R.id.fd_con_scv_tv);
            tvConIRType = (TextView) findViewById(R.id.fd_con_icv_tv);
            tvConInvestAmt = (TextView) findViewById(R.id.fd_con_iav_tv);
            tvConDuration = (TextView) findViewById(R.id.fd_con_duv_tv);
            tvConIR = (TextView) findViewById(R.id.fd_con_riv_tv);

            tvConMAmount = (TextInputLayout) findViewById(R.id.fd_con_MAmount_tv);
            tvConMAountValue = (TextView) findViewById(R.id.fd_con_MAmountv_tv);

            tvConBankName = (TextView) findViewById(R.id.fd_con_bnv_tv);
            rlMainView = (RelativeLayout) findViewById(R.id.main_rl);
            rlConfirmationView = (RelativeLayout) findViewById(R.id.fd_confirm_view);
            radioBtnPaymentAccept = (TextView) findViewById(R.id.fd_con_payment_accept_radiobtn);
            rlPaymentBtn = (Button) findViewById(R.id.fd_payment_rl);
            // The extra is joined to "", so a missing CompanyName extra shows as the text "null".
            // The same name fills the scheme title on the confirmation panel.
            tvCompanyName.setText("" + getIntent().getSerializableExtra("CompanyName"));
            tvConSchemeName.setText("" + getIntent().getSerializableExtra("CompanyName"));
            // The confirmation panel starts hidden, and the flag is kept in step so that back
            // navigation leaves the screen.
            rlConfirmationView.setVisibility(View.GONE);
            isConfirmationViewVisiable = false;

            llCalcVuyView = (LinearLayout) findViewById(R.id.fd_calc_buy_view);
            llBuyView = (LinearLayout) findViewById(R.id.buy_view);
            tvMaturityAmt = (TextView) findViewById(R.id.fd_pop_maturity_value_tv);
            tvInterestAmt = (TextView) findViewById(R.id.fd_pop_interest_value_tv);
            btnCalcBuy = (Button) findViewById(R.id.fd_calc_buy_btn);
            cbCheckBox = (CheckBox) findViewById(R.id.fd_calcu_senior_citizen_cb);
            // Toggling the senior-citizen box reruns the calculator for the minimum deposit and
            // start period, using the senior rate when checked and the regular rate when
            // unchecked. Nothing happens before a period is chosen.
            cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cumulativeBO == null) return;
                    // A senior rate of 0 makes the toggle do nothing, so the calculator keeps
                    // showing the last result.
                    if (cumulativeBO.getIntrestRateSeniorCitizen() == 0)
                        return;
                    if (isChecked) {
                        showCalView("" + cumulativeBO.getMinimumDepositAmount(), "" + cumulativeBO.getStartPeriod()
                                , "" + cumulativeBO.getIntrestRateSeniorCitizen());
                    } else {
                        showCalView("" + cumulativeBO.getMinimumDepositAmount(), "" + cumulativeBO.getStartPeriod()
                                , "" + cumulativeBO.getInterestRateInd());
                    }
                }
            });
            // Switches from the calculator panel to the buy form and reveals the continue button.
            // This is the reverse of the layout the 305 handler picks when fromCalculate is true.
            btnCalcBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llCalcVuyView.setVisibility(View.GONE);
                    llBuyView.setVisibility(View.VISIBLE);
                    rlConditinue.setVisibility(View.VISIBLE);
                }
            });

            // The fallback label "Invalid Investor" contains no "/". Because onClick splits this
            // button's text on "/" to decide which relationship names are required, the fallback
            // requires none.
            if (holdingProfile != null && holdingProfile.getInvestorName() != null && holdingProfile.getInvestorName().toString().length() != 0) {
                btnAccounts.setText(holdingProfile.getInvestorName());
                tvConAccName.setText(holdingProfile.getInvestorName());
            } else {
                btnAccounts.setText("Invalid Investor");
                tvConAccName.setText("Invalid Investor");
            }
            // Fills the period spinner with every scheme row that shares the chosen row's scheme
            // code. Negative positions are ignored.
            spCumulative.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > -1) {
                        ResponseCumulatives.Cumulative itemAtPosition = (ResponseCumulatives.Cumulative) parent.getItemAtPosition(position);
                        listMonthStr = new ArrayList<>();
                        tvConCumulativeType.setText(spCumulative.getSelectedItem().toString() + "");
                        // Example: rows with code A for 12 months, code A for 24 months and code B
                        // for 12 months. Choosing A gives listMonthStr both A rows, in server
                        // order.
                        for (ResponseCumulatives.Cumulative cum : CumulativeData.getFixedDepositSchemeList()) {
                            if (itemAtPosition.getSchemecode() == cum.getSchemecode()) {
                                listMonthStr.add(cum);
                            }
                        }
                        if (listMonthStr.size() > 0) {
                            // Both the closed spinner and its dropdown rows show the period and
                            // duration type joined by a space; for example, period 12 with
                            // duration type "Months" reads "12 Months". getView builds a new
                            // TextView on each call.
                            ArrayAdapter<ResponseCumulatives.Cumulative> abAdapter = new ArrayAdapter<ResponseCumulatives.Cumulative>(context, R.layout.view_spinner1_textview, listMonthStr) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    TextView tv = new TextView(context);
                                    tv.setText(listMonthStr.get(position).getPeriod() + " " + listMonthStr.get(position).getDurationType());
                                    return tv;
                                }

                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View row = inflater.inflate(R.layout.view_row_spinner_single_choice, parent, false);
                                    TextView label = (TextView) row.findViewById(android.R.id.text1);
                                    label.setText(listMonthStr.get(position).getPeriod() + " " + listMonthStr.get(position).getDurationType());
                                    return row;
                                }
                            };
                            abAdapter.setDropDownViewResource(R.layout.view_row_spinner_single_choice);
                            spPeriod.setVisibility(View.VISIBLE);
                            spPeriod.setAdapter(abAdapter);
                        } else {
                            // No matching rows hides the period spinner. The previous period
                            // adapter and cumulativeBO are left as they were.
                            spPeriod.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > -1) {
                        // Stores the chosen row, then fills the scheme summary, fdsubmit fields,
                        // the minimum-amount hint, the calculator and the years spinner, and
                        // starts the investor check.
                        cumulativeBO = (ResponseCumulatives.Cumulative) parent.getItemAtPosition(position);
                        try {
                            // The listener already runs on the UI thread, and runOnUiThread runs
                            // the Runnable at once when called from that thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.fd_pop_opv_ll).setVisibility(View.VISIBLE);
                                    TextView tvspp_period_value = (TextView) findViewById(R.id.fd_spp_period_value_tvv);
                                    TextView tvspp_ir_value = (TextView) findViewById(R.id.fd_spp_ir_value_tvv);
                                    TextView tvspp_sir_value = (TextView) findViewById(R.id.fd_spp_sir_value_tvv);
                                    tvspp_period_value.setText(cumulativeBO.getPeriod() + " " + cumulativeBO.getDurationType());
                                    // The summary shows both the regular and the senior rate. The
                                    // confirmation text below always uses the regular rate.
                                    tvspp_ir_value.setText(cumulativeBO.getInterestRateInd() + "%");
                                    tvspp_sir_value.setText(cumulativeBO.getIntrestRateSeniorCitizen() + "%");
                                    fdsubmit.setSchemeAutoID(cumulativeBO.getId() + "");
                                    fdsubmit.setDurationType(cumulativeBO.getDurationType() + "");
                                    fdsubmit.setMinimumAmount(cumulativeBO.getMinimumDepositAmount() + "");

                                    tvMinAmt.setText("Min Amount " + getResources().getString(R.string.Rs) + cumulativeBO.getStrminimumDepositAmount());

                                    tvConIRType.setText(cumulativeBO.getInterestPayOutType() + "");
                                    // The calculator uses the same rate the senior-citizen box
                                    // currently selects, so changing the period keeps the checkbox
                                    // choice.
                                    if (cbCheckBox.isChecked()) {
                                        showCalView("" + cumulativeBO.getMinimumDepositAmount(), "" + cumulativeBO.getStartPeriod()
                                                , "" + cumulativeBO.getIntrestRateSeniorCitizen());
                                    } else {
                                        showCalView("" + cumulativeBO.getMinimumDepositAmount(), "" + cumulativeBO.getStartPeriod()
                                                , "" + cumulativeBO.getInterestRateInd());
                                    }
                                    tvConIR.setText(cumulativeBO.getInterestRateInd() + "%");
                                    ((TextView) findViewById(R.id.fd_con_text)).setText("Interest will be calculated on " + cumulativeBO.getInterestPayOutType() + " basis with Rate of Interest @" + cumulativeBO.getInterestRateInd() + " %");

                                    // An end period of 0 means one fixed term. The years value
                                    // becomes the start period and the years spinner is hidden.
                                    if (cumulativeBO.getEndPeriod() == 0) {
                                        fdsubmit.setYears(cumulativeBO.getStartPeriod() + "");
                                        spYears.setVisibility(View.GONE);
                                        findViewById(R.id.fd_years_sp).setVisibility(View.GONE);
                                    } else {
                                        // Years is reset to "" so onClick blocks until a year is
                                        // picked. Example: start 1 and end 5 give the choices "1"
                                        // to "5", both ends included.
                                        fdsubmit.setYears("");
                                        spYears.setVisibility(View.VISIBLE);
                                        findViewById(R.id.fd_years_sp).setVisibility(View.VISIBLE);
                                        ArrayList list = new ArrayList();
                                        for (int i = cumulativeBO.getStartPeriod(); i <= cumulativeBO.getEndPeriod(); i++) {
                                            list.add(i + "");
                                        }
                                        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.view_spinner1_textview, list);
                                        arrayAdapter.setDropDownViewResource(R.layout.view_row_spinner_single_choice);
                                        spYears.setAdapter(arrayAdapter);
                                    }
                                    // Investor check with an empty holding profile. The 1001
                                    // handler compares the returned profiles with the static
                                    // holdingProfile.
                                    getInvestor(fdsubmit.getCompanyID(), fdsubmit.getSchemeAutoID() + "", "", 1001);
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // A negative position clears the scheme id and cumulativeBO, so onClick
                        // asks for a period again.
                        fdsubmit.setSchemeAutoID(null);
                        cumulativeBO = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    fdsubmit.setSchemeAutoID(null);
                    cumulativeBO = null;
                }
            });

            // Stores the chosen year text in fdsubmit. Nothing selected stores null, and onClick
            // rejects both null and "".
            spYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > -1) {
                        fdsubmit.setYears(spYears.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    fdsubmit.setYears(null);
                }
            });

            // The bank spinner starts with an empty adapter. The 1002 handler replaces it once the
            // user's banks are known.
            ArrayList list_bank = new ArrayList();
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.view_spinner1_textview, list_bank);
            arrayAdapter.setDropDownViewResource(R.layout.view_row_spinner_single_choice);
            spBankName.setAdapter(arrayAdapter);
            // Sets isValidBank by matching the selected bank's lookup id against bankList ids,
            // then records the bank. A lookup id of "0" counts as no bank. Otherwise userbankid
            // becomes "lookupId,city", so id 17 in Chennai gives "17,Chennai". Any exception, such
            // as a non-BankBO item, clears the bank.
            spBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        if (position != -1) {
                            BankBO itemAtPosition = (BankBO) parent.getItemAtPosition(position);
                            isValidBank = false;
                            for (ResponseFDShowShemes.Code fdCode : bankList) {
                                if ((fdCode.getId() + "").toString().equals(itemAtPosition.getBankLookupId())) {
                                    isValidBank = true;
                                    break;
                                }
                            }
                            if (!itemAtPosition.getBankLookupId().toString().equals("0")) {
                                fdsubmit.setUserbankid(itemAtPosition.getBankLookupId() + "," + itemAtPosition.getBankCity());
                                tvConBankName.setText(itemAtPosition.getBankName() + " - " + itemAtPosition.getBankAccountNo());
                            } else {
                                fdsubmit.setUserbankid(null);
                                tvConBankName.setText("");
                            }
                        } else {
                            fdsubmit.setUserbankid(null);
                            tvConBankName.setText("");
                        }
                    } catch (Exception ex) {
                        fdsubmit.setUserbankid(null);
                        tvConBankName.setText("");
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    fdsubmit.setUserbankid(null);
                    tvConBankName.setText("");
                }
            });
            // The company id was stored as an extra joined to "", so it holds at least the text
            // "null" and the scheme list is requested.
            if (fdsubmit != null && fdsubmit.getCompanyID() != null) {
                getShowList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a calculator request whose text reply arrives in onCallCompleted under code 305. It
     * requires a non-null cumulativeBO. For scheme type "c", calRequest is 1 and the period is
     * sent with periodUnit and frequencyYearly set to 12. For other types, calRequest is 2, the
     * period fields are sent empty, and interestPayOut is the number of payouts per year.
     */
    private void showCalView(String amt, String duration, String intrest_rate) {
        // Create a list to add post parameters
        nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("principalAmt", "" + amt));
        nameValuePairs.add(new BasicNameValuePair("interestRate", "" + intrest_rate));
        // divid is always sent as "0.0".
        nameValuePairs.add(new BasicNameValuePair("divid", 0.0 + ""));

        ((TextView) findViewById(R.id.fd_pop_interestrate_value_tv)).setText(intrest_rate + " %");
        ((TextView) findViewById(R.id.fd_pop_minamt_value_tv)).setText(amt + "");
        // Lowercasing with Locale.US keeps the comparison independent of the device language. For
        // example, a Turkish locale would turn "I" into a dotless i.
        if (cumulativeBO.getFdSchemeType().toString().toLowerCase(Locale.US).equals("c")) {
            calRequest = 1;
            nameValuePairs.add(new BasicNameValuePair("period", "" + duration));
            ComponentDispatcher.addNameValuePair("periodUnit", 12 + "", nameValuePairs);
            ComponentDispatcher.addNameValuePair("frequencyYearly", 12 + "", nameValuePairs);

        } else {
            calRequest = 2;
            ComponentDispatcher.addNameValuePair("period", "", nameValuePairs);
            ComponentDispatcher.addNameValuePair("periodUnit", "", nameValuePairs);
            // The payout type maps to payouts per year: annually 1, half yearly 2, quarterly 4,
            // monthly 12. "Half Yearly" lowercases to "half yearly" and sends 2. Any other type
            // sends no interestPayOut.
            if (cumulativeBO.getInterestPayOutType().toString().toLowerCase(Locale.US).equals("annually")) {
                ComponentDispatcher.addNameValuePair("interestPayOut", 1 + "", nameValuePairs);
            } else if (cumulativeBO.getInterestPayOutType().toString().toLowerCase(Locale.US).equals("half yearly")) {
                ComponentDispatcher.addNameValuePair("interestPayOut", 2 + "", nameValuePairs);
            } else if (cumulativeBO.getInterestPayOutType().toString().toLowerCase(Locale.US).equals("quarterly")) {
                ComponentDispatcher.addNameValuePair("interestPayOut", 4 + "", nameValuePairs);
                ComponentDispatcher.addNameValuePair("interestPayOut", 4 + "", nameValuePairs);
            } else if (cumulativeBO.getInterestPayOutType().toString().toLowerCase(Locale.US).equals("monthly")) {
                ComponentDispatcher.addNameValuePair("interestPayOut", 12 + "", nameValuePairs);
            }
            ComponentDispatcher.addNameValuePair("frequencyYearly", "", nameValuePairs);
        }
        try {
            // The reply is read as a plain String. Code 305 routes it to the calculator branch of
            // onCallCompleted.
            new ApiCaller(URLS.FD_calc, true, this, this, nameValuePairs, true, String.class, 305, 100).POST();
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
        }
    }

    /**
     * Runs after onClick has validated the form and stored the invested amount. It calculates with
     * the regular rate only. For scheme type "c", the confirmation panel opens at once, its
     * maturity-amount field is hidden and no request is sent. For other types, the periodic payout
     * is requested under code 304, and the 304 handler opens the panel.
     */
    private void showConfirmView() {
        nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("principalAmt", fdsubmit.getInvestedAmount() + ""));
        nameValuePairs.add(new BasicNameValuePair("interestRate", cumulativeBO.getInterestRateInd() + ""));
        ComponentDispatcher.addNameValuePair("divid", 0.0 + "", nameValuePairs);
        if (cumulativeBO.getFdSchemeType().toString().toLowerCase(Locale.US).equals("c")) {
            calRequest = 1;
            findViewById(R.id.fd_con_MAmount_tv).setVisibility(View.GONE);

            // A radio option of "1" shows the cheque payment text, and any other value shows the
            // gateway text. A missing intent extra arrives as "null" and therefore shows the
            // gateway text.
            if (fdsubmit.getRadioOption().equals("1")) {
                radioBtnPaymentAccept.setText(getResources().getString(R.string.fd_ue_payment_cheque));
            } else {
                radioBtnPaymentAccept.setText(getResources().getString(R.string.fd_ue_payment_gateway));
            }
            isConfirmationViewVisiable = true;
            rlConfirmationView.setVisibility(View.VISIBLE);
            // The panel fades in upward over 400 ms. The flag set just before makes back
            // navigation close the panel.
            YoYo.with(Techniques.FadeInUp).duration(400).playOn(rlConfirmationView);
        } else {
            calRequest = 2;
            ComponentDispatcher.addNameValuePair("period", "", nameValuePairs);
            nameValuePairs.add(new BasicNameValuePair("periodUnit", ""));
            // For non-cumulative schemes, the maturity-amount field is shown, and its hint names
            // the payout frequency that matches the interestPayOut sent.
            findViewById(R.id.fd_con_MAmount_tv).setVisibility(View.VISIBLE);
            if (cumulativeBO.getInterestPayOutType().toString().toLowerCase(Locale.US).equals("annually")) {
                ComponentDispatcher.addNameValuePair("interestPayOut", 1 + "", nameValuePairs);
                tvConMAmount.setHint("Interest to be paid annually ");
            } else if (cumulativeBO.getInterestPayOutType().toString().toLowerCase(Locale.US).equals("half yearly")) {
                ComponentDispatcher.addNameValuePair("interestPayOut", 2 + "", nameValuePairs);
                tvConMAmount.setHint("Interest to be paid half-yearly");
            } else if (cumulativeBO.getInterestPayOutType().toString().toLowerCase(Locale.US).equals("quarterly")) {
                ComponentDispatcher.addNameValuePair("interestPayOut", 4 + "", nameValuePairs);
                ComponentDispatcher.addNameValuePair("interestPayOut", 4 + "", nameValuePairs);
                tvConMAmount.setHint("Interest to be paid quarterly");
            } else if (cumulativeBO.getInterestPayOutType().toString().toLowerCase(Locale.US).equals("monthly")) {
                ComponentDispatcher.addNameValuePair("interestPayOut", 12 + "", nameValuePairs);
                tvConMAmount.setHint("Interest to be paid monthly");
            }

            ComponentDispatcher.addNameValuePair("frequencyYearly", "", nameValuePairs);
            try {
                new ApiCaller(URLS.FD_calc, true, this, this, nameValuePairs, true, String.class, 304, 100).POST();
            } catch (Exception e) {
                CrashlyticsUtils.logHandledException(e);
            }
        }
    }

    /**
     * When request 5001 returns RESULT_OK, the bank list is fetched again (code 1002) using the
     * stored holding-profile id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5001:
                if (resultCode == RESULT_OK) {
                    data.getStringExtra("result");
                    getInvestor(fdsubmit.getCompanyID(), fdsubmit.getSchemeAutoID(), fdsubmit.getHoldingProfileID() + "", 1002);
                }
                break;
        }
    }

    /**
     * With the confirmation panel open, back only hides the panel and the user stays on the form.
     * Otherwise the screen finishes with a slide-out transition.
     */
    @Override
    public void onBackPressed() {
        if (isConfirmationViewVisiable) { // Hide and unhide
            // The fade-out is started and the view is set to GONE in the same step, so the panel
            // is hidden right away.
            rlConfirmationView.startAnimation(animation_lib.fadeout());
            rlConfirmationView.setVisibility(View.GONE);
            isConfirmationViewVisiable = false;
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onCallCanceled(int code, Response authFailedResponse) {

    }

    /**
     * Routes ApiCaller replies by request code: 304 for the confirmation calculation, 305 for the
     * popup calculation, 1001 for the investor check and 1002 for the bank list. The 1001 and 1002
     * replies are cast to ResponseCumulatives.
     */
    @Override
    public void onCallCompleted(final Object result, String desc, int code) {
        switch (code) {
            case 304:
                String status = (String) result;
                if (status != null) {
                    try {
                        // Removes the platform line separator from the reply text; for example,
                        // "12,345.00" followed by a newline becomes "12,345.00". The trim later
                        // removes any leftover whitespace at either end. An exception here is
                        // ignored, and the unmodified text is used.
                        status = status.replaceAll(System.getProperty("line.separator"), "");
                    } catch (Exception e) {
                    }
                    // Only non-cumulative schemes show the returned amount in the maturity-amount
                    // field. The panel opens for any non-null reply.
                    if (calRequest == 2) {
                        tvConMAountValue.setText("" + status.trim());
                    }
                    if (fdsubmit.getRadioOption().equals("1")) {
                        radioBtnPaymentAccept.setText(getResources().getString(R.string.fd_ue_payment_cheque));
                    } else {
                        radioBtnPaymentAccept.setText(getResources().getString(R.string.fd_ue_payment_gateway));
                    }
                    isConfirmationViewVisiable = true;
                    rlConfirmationView.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.FadeInUp).duration(400).playOn(rlConfirmationView);
                }
                break;
            case 305:
                String status2 = (String) result;
                if (status2 != null) {
                    try {
                        status2 = status2.replaceAll(System.getProperty("line.separator"), "");
                    } catch (Exception e) {
                    }
                    // The same reply text is labelled "Maturity value" for cumulative schemes and
                    // "Periodic interest payout" for others, following calRequest from the latest
                    // showCalView call.
                    if (calRequest == 1) {
                        tvMaturityAmt.setText("Maturity value");
                        tvInterestAmt.setText("" + status2.trim());
                    } else if (calRequest == 2) {
                        tvMaturityAmt.setText("Periodic interest payout");
                        tvInterestAmt.setText("" + status2.trim());
                    }

                }
                // The panel layout is chosen even when the reply is null, so the screen still
                // switches between calculator and buy views.
                if (fromCalculate) {
                    llCalcVuyView.setVisibility(View.VISIBLE);
                    llBuyView.setVisibility(View.GONE);
                    rlConditinue.setVisibility(View.GONE);
                } else {
                    llCalcVuyView.setVisibility(View.GONE);
                    llBuyView.setVisibility(View.VISIBLE);
                    rlConditinue.setVisibility(View.VISIBLE);
                }

                break;
            case 1001:
                // Status 200 processes the investor data on the UI thread. Statuses 401, 500 and
                // 501 show the server's description in a toast, and any other status shows the
                // generic network message.
                final ResponseCumulatives resFintacy = (ResponseCumulatives) result;
                switch (resFintacy.getCode()) {
                    case 200:
                        CumulativeDataInvestor = resFintacy.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isValidInvestor = false;
                                // The interest selection is copied whenever the form is present,
                                // even if no profile matches.
                                if (CumulativeDataInvestor.getFixedDepositForm() != null) fdsubmit.setInterestSelection(CumulativeDataInvestor.getFixedDepositForm().getInterestSelection());
                                if (CumulativeDataInvestor.getFixedDepositForm() != null && CumulativeDataInvestor.getFixedDepositForm().getHoldingProfiles() != null && CumulativeDataInvestor.getFixedDepositForm().getHoldingProfiles().size() > 0) {
                                    for (HoldingProfileBO holdingProfileBO : CumulativeDataInvestor.getFixedDepositForm().getHoldingProfiles()) {
                                        try {
                                            if (holdingProfileBO != null) {
                                                // The first returned profile whose id equals the
                                                // static holdingProfile's id fills the holding
                                                // profile value, investor id and profile id in
                                                // fdsubmit. An exception on one profile is logged
                                                // and the loop moves on.
                                                if (holdingProfile != null && holdingProfileBO.getHoldingProfileId() == holdingProfile.getHoldingProfileId()) {
                                                    isValidInvestor = true;
                                                    fdsubmit.setHoldingProfile(holdingProfileBO.getValue() + "");
                                                    fdsubmit.setInvestorId(holdingProfileBO.getInvestorId());
                                                    fdsubmit.setHoldingProfileID(holdingProfileBO.getHoldingProfileId() + "");
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            CrashlyticsUtils.logHandledException(e);
                                        }
                                    }

                                    if (isValidInvestor) {
                                        // A match triggers the bank lookup (1002) with the
                                        // profile's value. The investor name is then split on "/"
                                        // to show relationship fields: "A / B" gives 2 parts and
                                        // shows the second field; "A / B / C" gives 3 and shows
                                        // both; anything else hides both. The fields are cleared
                                        // each time.
                                        getInvestor(fdsubmit.getCompanyID(), fdsubmit.getSchemeAutoID(), holdingProfile != null ? holdingProfile.getValue() : "", 1002);
                                        String[] split = holdingProfile == null ? new String[]{} : holdingProfile.getInvestorName().split("/");
                                        if (split.length == 2) {
                                            tilSecRelationship.setVisibility(View.VISIBLE);
                                            etvSecRelationship.setText("");
                                        } else if (split.length == 3) {
                                            tilSecRelationship.setVisibility(View.VISIBLE);
                                            tilthirdRelationship.setVisibility(View.VISIBLE);
                                            etvSecRelationship.setText("");
                                            etvthirdRelationship.setText("");
                                        } else {
                                            tilSecRelationship.setVisibility(View.GONE);
                                            tilthirdRelationship.setVisibility(View.GONE);
                                            etvSecRelationship.setText("");
                                            etvthirdRelationship.setText("");
                                        }
                                    } else {
                                        // No match clears the investor fields, so onClick stops at
                                        // the investor check. The dialog's OK calls onBackPressed,
                                        // which leaves the screen unless the confirmation panel is
                                        // open.
                                        fdsubmit.setHoldingProfile("");
                                        fdsubmit.setInvestorId(0);
                                        fdsubmit.setHoldingProfileID("");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(FixedDepositInvestorEntryActivity.this);
                                        builder.setTitle("No Valid Investor");
                                        builder.setIcon(R.drawable.ic_app_progress);
                                        builder.setMessage(getResources().getString(R.string.fd_ue_investor_empty));
                                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                onBackPressed();
                                                dialog.cancel();
                                            }
                                        });
                                        checkFinishAndAddDialogToDismisser(FixedDepositInvestorEntryActivity.this, builder);
                                    }
                                } else {
                                    // A missing form or an empty profile list gets the same
                                    // dialog. It is shown only while the activity is not finished
                                    // and is registered with the dismisser.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FixedDepositInvestorEntryActivity.this);
                                    builder.setTitle("No Valid Investor");
                                    builder.setIcon(R.drawable.ic_app_progress);
                                    builder.setMessage(getResources().getString(R.string.fd_ue_investor_empty));
                                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onBackPressed();
                                            dialog.cancel();
                                        }
                                    });
                                    if (!Utils.isFinished(FixedDepositInvestorEntryActivity.this)) {
                                        Dialog dialog = builder.create();
                                        dialog.show();
                                        addToDialogDismisser(dialog);
                                    }
                                }
                            }
                        });
                        break;
                    case 401:
                    case 500:
                    case 501:
                        Utils.showToast(this, resFintacy.getDesc());
                        break;
                    default:
                        Utils.showToast(this, Messages.network);
                        break;
                }
                break;
            case 1002:
                final ResponseCumulatives resFintacy1 = (ResponseCumulatives) result;
                switch (resFintacy1.getCode()) {
                    case 200:
                        // The bank adapter is replaced only when the list is non-empty and its
                        // first entry has a non-empty lookup id. Selecting position 0 lets the
                        // bank listener fill userbankid from that entry.
                        CumulativeDataBank = resFintacy1.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (CumulativeDataBank != null &&
                                        CumulativeDataBank.getExistingBankList() != null &&
                                        CumulativeDataBank.getExistingBankList().size() > 0 && CumulativeDataBank.getExistingBankList().get(0).getBankLookupId() != null &&
                                        CumulativeDataBank.getExistingBankList().get(0).getBankLookupId().length() > 0) {
                                    ArrayAdapter arrayAdapter = new ArrayAdapter<BankBO>(context, R.layout.view_spinner1_textview, CumulativeDataBank.getExistingBankList());
                                    arrayAdapter.setDropDownViewResource(R.layout.view_row_spinner_single_choice);
                                    spBankName.setAdapter(arrayAdapter);
                                    if (arrayAdapter.getCount() > 0) {
                                        spBankName.setVisibility(View.VISIBLE);
                                        spBankName.setSelection(0);
                                    }
                                }
                            }
                        });
                        break;
                    case 401:
                    case 500:
                    case 501:
                        Utils.showToast(this, resFintacy1.getDesc());
                        break;
                    default:
                        Utils.showToast(this, Messages.network);
                        break;
                }

                break;
        }
    }

    /**
     * Runs the continue checks in order: company and option, period, years, investor, bank, bank
     * support, empty amount, minimum amount, amount multiple, then relationship names. The first
     * failing check scrolls to or animates the field, shows its message and stops. Only when every
     * check passes are the amount and names stored and showConfirmView called.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fd_confirm_rl) {
            if (fdsubmit == null && fdsubmit.getCompanyID() == null && fdsubmit.getRadioOption() == null) {
                scrViewContent.scrollTo(0, tvCompanyName.getTop());
                YoYo.with(Techniques.FlipInX).duration(400).playOn(tvCompanyName);
            } else if (fdsubmit.getSchemeAutoID() == null) {
                scrViewContent.scrollTo(0, spPeriod.getTop());
                YoYo.with(Techniques.FlipInX).duration(400).playOn(spPeriod);
                showToast(R.string.fd_ue_select_period);
            } else if (fdsubmit.getYears() == null || fdsubmit.getYears().toString().equals("")) {
                scrViewContent.scrollTo(0, spYears.getTop());
                YoYo.with(Techniques.FlipInX).duration(400).playOn(spYears);
                showToast(R.string.fd_ue_select_period);
            } else if (fdsubmit.getHoldingProfile() == null || fdsubmit.getHoldingProfile().toString().equals("")) {
                showToast(R.string.fd_ue_select_investor);
            } else if (fdsubmit.getUserbankid() == null || fdsubmit.getUserbankid().toString().equals("")) {
                // With no bank chosen, the error is shown only when a bank list with a valid first
                // entry has loaded. Otherwise the click does nothing.
                boolean invalidatedisBanckList = false;
                if (CumulativeDataBank != null &&
                        CumulativeDataBank.getExistingBankList() != null &&
                        CumulativeDataBank.getExistingBankList().size() > 0 && CumulativeDataBank.getExistingBankList().get(0).getBankLookupId() != null &&
                        CumulativeDataBank.getExistingBankList().get(0).getBankLookupId().length() > 0) {
                    invalidatedisBanckList = true;
                }
                if (invalidatedisBanckList) {
                    scrViewContent.scrollTo(0, spBankName.getTop());
                    YoYo.with(Techniques.FlipInX).duration(400).playOn(spBankName);
                    showToast(R.string.fd_ue_select_bank);
                }
            } else if (isValidBank) {
                scrViewContent.scrollTo(0, spBankName.getTop());
                YoYo.with(Techniques.FlipInX).duration(400).playOn(spBankName);
                AlertDialog.Builder builder = new AlertDialog.Builder(FixedDepositInvestorEntryActivity.this);
                builder.setTitle("ExampleInvest can`t support this bank in mobile App.");
                builder.setIcon(R.drawable.ic_app_progress);
                builder.setMessage(getResources().getString(R.string.fd_ue_bank_not_supported));
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                checkFinishAndAddDialogToDismisser(this, builder);
            } else if (etvAmt.getText().toString().length() <= 0) {
                tilAmt.setError(getResources().getString(R.string.fd_ue_amt_empty));
                scrViewContent.scrollTo(0, etvAmt.getTop());
                setErrorFocus(etvAmt);
            } else if (Double.parseDouble(etvAmt.getText().toString().trim()) < cumulativeBO.getMinimumDepositAmount()) {
                tilAmt.setError(getResources().getString(R.string.fd_ue_amt_min) + cumulativeBO.getMinimumDepositAmount());
                scrViewContent.scrollTo(0, etvAmt.getTop());
                setErrorFocus(etvAmt);
            } else if (Integer.parseInt(fdsubmit.getCompanyID()) != 9 && Double.parseDouble(etvAmt.getText().toString().trim()) % 1000 != 0) {
                tilAmt.setError(getResources().getString(R.string.fd_ue_amt_multiples) + "1,000");
                scrViewContent.scrollTo(0, etvAmt.getTop());
                setErrorFocus(etvAmt);
            } else if (Integer.parseInt(fdsubmit.getCompanyID()) == 9 && Double.parseDouble(etvAmt.getText().toString().trim()) % 10000 != 0) {
                tilAmt.setError(getResources().getString(R.string.fd_ue_amt_multiples) + "10,000");
                scrViewContent.scrollTo(0, etvAmt.getTop());
                setErrorFocus(etvAmt);
            } else if (btnAccounts.getText().toString().split("/").length >= 2 && etvSecRelationship.getText().toString().trim().length() <= 0) {
                tilSecRelationship.setError(getResources().getString(R.string.fd_ue_sec_relationship_empty));
                scrViewContent.scrollTo(0, etvSecRelationship.getTop());
                setErrorFocus(etvSecRelationship);
            } else if (btnAccounts.getText().toString().split("/").length == 3 && etvthirdRelationship.getText().toString().trim().length() <= 0) {
                tilthirdRelationship.setError(getResources().getString(R.string.fd_ue_third_relationship_empty));
                scrViewContent.scrollTo(0, etvthirdRelationship.getTop());
                setErrorFocus(etvthirdRelationship);
            } else {
                // Both relationship names are stored even when their fields are hidden, which
                // gives empty text in that case.
                fdsubmit.setInvestedAmount(etvAmt.getText().toString() + "");
                fdsubmit.setFatherOrHusbandNameOne(etvSecRelationship.getText().toString() + "");
                fdsubmit.setFatherOrHusbandNameTwo(etvthirdRelationship.getText().toString() + "");
                tvConDuration.setText(fdsubmit.getYears() + " " + fdsubmit.getDurationType());
                try {
                    // The amount is shown in rupee format through BigDecimal. If parsing or
                    // formatting throws, the raw entered text is shown after the currency sign.
                    tvConInvestAmt.setText(getResources().getString(R.string.Rs) + new NumberFormatter().getTwoBigDecimalRupees(new BigDecimal(fdsubmit.getInvestedAmount())));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvConInvestAmt.setText(getResources().getString(R.string.Rs) + fdsubmit.getInvestedAmount());
                }
                showConfirmView();
            }
        }
    }

    /**
     * context is set before initUI because every adapter there is built with it. The company id
     * and radio option come from intent extras joined to "", so a missing extra is stored as the
     * text "null".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_deposit_investor_entry);
        context = FixedDepositInvestorEntryActivity.this;
        setActionbarTitle("Fixed Deposit", Tag);
        fdsubmit.setCompanyID(getIntent().getSerializableExtra("Companyid") + "");
        fdsubmit.setRadioOption(getIntent().getSerializableExtra("radioOption") + "");

        initUI();
    }

    /**
     * The static investor profile and bank list would otherwise outlive this screen, so they are
     * cleared when it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bankList = null;
        holdingProfile = null;
    }

    @Override
    public void onGetCanceled(int responseCode) {

    }

    /**
     * Handles the 302 scheme-list reply. On status 200, it keeps one row per scheme code on the UI
     * thread and gives those rows to the cumulative spinner. Statuses 401, 500 and 501 toast the
     * server description, and any other status toasts the network message.
     */
    @Override
    public void onGetCompleted(Object result, int responseCode) {
        switch (responseCode) {
            case 302:
                final ResponseCumulatives resFintacy = (ResponseCumulatives) result;
                switch (resFintacy.getCode()) {
                    case 200:
                        CumulativeData = resFintacy.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CumulativeData.getFixedDepositSchemeList() != null) {
                                    listCumulativeStr = new HashMap<>();
                                    for (ResponseCumulatives.Cumulative cumulative : CumulativeData.getFixedDepositSchemeList()) {
                                        // Only the first row for each code is kept; for example,
                                        // codes 5, 5 and 7 give two spinner entries. The
                                        // cumulative listener later gathers all rows for the
                                        // chosen code.
                                        if (!listCumulativeStr.containsKey(cumulative.getSchemecode() + "")) {
                                            listCumulativeStr.put(cumulative.getSchemecode() + "", cumulative);
                                        }
                                    }
                                    Collection<ResponseCumulatives.Cumulative> values = listCumulativeStr.values();
                                    // The values come from a HashMap, so the spinner order may
                                    // differ from the server order. Each entry's label is its
                                    // toString text.
                                    array = values.toArray(new ResponseCumulatives.Cumulative[values.size()]);
                                    ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.view_spinner1_textview, array);
                                    arrayAdapter.setDropDownViewResource(R.layout.view_row_spinner_single_choice);
                                    spCumulative.setAdapter(arrayAdapter);

                                }
                            }
                        });
                        break;
                    case 401:
                    case 500:
                    case 501:
                        Utils.showToast(this, resFintacy.getDesc());
                        break;
                    default:
                        Utils.showToast(this, Messages.network);
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShutDown(String desc) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Mutable holder for the deposit form. Spinner listeners, response handlers and onClick fill
     * it, and onClick and showConfirmView read it. Every field is text except investorId, and the
     * relationship names start as "" rather than null.
     */
    public class FDsubmit {
        private String companyID;
        private String schemeAutoID;
        private String holdingProfile;
        private String holdingProfileID;
        private String durationType;
        private String interestSelection;
        private String radioOption;
        private String minimumAmount;
        private String userbankid;
        private String investedAmount;
        private int investorId;
        private String fatherOrHusbandNameOne = "";
        private String fatherOrHusbandNameTwo = "";
        private String fatherOrHusbandNameThree = "";
        private String years;

        public FDsubmit() {
        }

        /**
         * Text form of the intent's company id. onClick parses it as an int for the
         * amount-multiple rule.
         */
        public String getCompanyID() {
            return companyID;
        }

        public String getDurationType() {
            return durationType;
        }

        public String getHoldingProfile() {
            return holdingProfile;
        }

        public String getHoldingProfileID() {
            return holdingProfileID;
        }

        public String getInvestedAmount() {
            return investedAmount;
        }

        /**
         * "1" selects the cheque wording in the confirmation panel; any other value selects the
         * gateway wording.
         */
        public String getRadioOption() {
            return radioOption;
        }

        /**
         * Null until a period is chosen, and set back to null when the period selection is
         * cleared. onClick checks it before anything else about the scheme.
         */
        public String getSchemeAutoID() {
            return schemeAutoID;
        }

        /**
         * Holds "lookupId,city" for a real bank, and null when no bank or lookup id "0" is
         * selected.
         */
        public String getUserbankid() {
            return userbankid;
        }

        /**
         * "" means a multi-year range is waiting for a choice and null means nothing is selected;
         * onClick rejects both.
         */
        public String getYears() {
            return years;
        }

        public void setCompanyID(String companyID) {
            this.companyID = companyID;
        }

        public void setDurationType(String durationType) {
            this.durationType = durationType;
        }

        public void setFatherOrHusbandNameOne(String fatherOrHusbandNameOne) {
            this.fatherOrHusbandNameOne = fatherOrHusbandNameOne;
        }

        public void setFatherOrHusbandNameTwo(String fatherOrHusbandNameTwo) {
            this.fatherOrHusbandNameTwo = fatherOrHusbandNameTwo;
        }

        public void setHoldingProfile(String holdingProfile) {
            this.holdingProfile = holdingProfile;
        }

        public void setHoldingProfileID(String holdingProfileID) {
            this.holdingProfileID = holdingProfileID;
        }

        public void setInterestSelection(String interestSelection) {
            this.interestSelection = interestSelection;
        }

        public void setInvestedAmount(String investedAmount) {
            this.investedAmount = investedAmount;
        }

        public void setInvestorId(int investorId) {
            this.investorId = investorId;
        }

        public void setMinimumAmount(String minimumAmount) {
            this.minimumAmount = minimumAmount;
        }

        public void setRadioOption(String radioOption) {
            this.radioOption = radioOption;
        }

        /**
         * Set from the selected period row's id and cleared to null on deselection. It is passed
         * unchanged as schemeAutoID in the investor and bank lookups.
         */
        public void setSchemeAutoID(String schemeAutoID) {
            this.schemeAutoID = schemeAutoID;
        }

        /**
         * Written only by the bank spinner listener, which clears it to null on deselection or
         * error.
         */
        public void setUserbankid(String userbankid) {
            this.userbankid = userbankid;
        }

        /**
         * Set by the period listener to the start period, or to "" for multi-year ranges. The
         * years spinner then overwrites it.
         */
        public void setYears(String years) {
            this.years = years;
        }
    }
}

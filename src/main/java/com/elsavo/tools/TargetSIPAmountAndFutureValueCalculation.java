/*
 * Serves two SIP calculators, chosen by the "selectedActivity" intent extra. With 0, the default,
 * it works out the monthly SIP needed for a target amount via sip_amount; with 4 it relabels the
 * inputs and works out the future value of a monthly investment via sip_rerurn. Both modes take an
 * amount and a number of months typed by the user, plus an annual return picked from the
 * expected_return array. showResult parses these, runs the chosen calculation, rounds the result
 * to whole rupees and shows it in a dialog built once from the rl_result layout.
 */
package com.elsavo.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.callbacks.GroupViewCallbacks;
import com.elsavo.dialogs.SpinnerDialog;
import com.elsavo.tools.BO.CalculatorCalculation;
import com.elsavo.tools.BO.SIPDesignerGson;
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.NumberFormatter;

import java.math.BigDecimal;
import java.util.Locale;

public class TargetSIPAmountAndFutureValueCalculation extends BaseActivity implements View.OnClickListener {
    /**
     * Accepted values of the "selectedActivity" intent extra.
     */
    private final int SIP_BASED_ON_TARGET_AMOUNT = 0
            , FUTURE_VALUE_OF_SIP = 4;
    private RelativeLayout rlPopUpView;
    private Dialog dialog;
    private EditText etMyTargetAmount, etNoOfMonthEdit;
    private String[] arrAnnualReturns;
    public static SIPDesignerGson.SIPDesignerDropDownResponse response;
    /**
     * tvTarget and tvNoMonths are looked up only in future value mode and stay null otherwise.
     */
    private TextView tvTarget, tvNoMonths, tvSubTitle, tvDescription;
    private int selectedAnnualReturn = 0, selectedActivity = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_sip_amount);

        setActionbarTitle(getString(R.string.calculators), getResources().getString(R.string.calc_target_sip_amount));
        etMyTargetAmount = (EditText) findViewById(R.id.et_target_sip_amount);
        etNoOfMonthEdit = (EditText) findViewById(R.id.et_noofmonths_sip_amount);

        // Removed from its parent below so it can become the dialog's content view.
        rlPopUpView = (RelativeLayout) findViewById(R.id.rl_result);
        tvSubTitle = (TextView) findViewById(R.id.tv_subtitle);
        tvDescription = (TextView) findViewById(R.id.on_a_monthly);
        arrAnnualReturns = getResources().getStringArray(R.array.expected_return);

        ((ViewGroup) rlPopUpView.getParent()).removeView(rlPopUpView);

        ((Button) findViewById(R.id.btn_spnr_annual_return)).setText(arrAnnualReturns[selectedAnnualReturn]);
        findViewById(R.id.btn_spnr_annual_return).setSelected(true);

        selectedActivity = getIntent().getIntExtra("selectedActivity", SIP_BASED_ON_TARGET_AMOUNT);
        tvSubTitle.setText(getIntent().getStringExtra("selectedCalculator"));
        // In future value mode the first input is relabelled as the amount the user can invest,
        // and the result caption changes to match the mode.
        if (selectedActivity == FUTURE_VALUE_OF_SIP) {
            tvTarget = (TextView) findViewById(R.id.tv_my_target);
            tvNoMonths = (TextView) findViewById(R.id.tv_no_of_months);

            tvTarget.setText(getString(R.string.i_am_able_to_invest));
            tvNoMonths.setText(R.string.i_can_invest);
            tvDescription.setText(R.string.sip_val_res);
        } else {
            tvDescription.setText(R.string.on_a_monthly);
        }

    }

    /**
     * my_target_amo holds the first input in either mode, no_of_month the months and expectation
     * the picked annual return.
     */
    private double result = 0, my_target_amo = 0, no_of_month = 0, expectation = 0;

    private void showResult() {
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rlPopUpView);
            rlPopUpView.setVisibility(View.VISIBLE);
        }

        // Text such as "." passes the empty check in onClick but throws NumberFormatException
        // here, which onClick catches and turns into a toast.
        my_target_amo = Double.parseDouble(etMyTargetAmount.getText().toString());
        no_of_month = Double.parseDouble(etNoOfMonthEdit.getText().toString());
        expectation = Double.parseDouble(arrAnnualReturns[selectedAnnualReturn]);

        // For any other mode value neither branch runs, and result keeps its previous value, which
        // is 0 on first use.
        if (selectedActivity == SIP_BASED_ON_TARGET_AMOUNT) {
            result = new CalculatorCalculation().sip_amount(my_target_amo,
                    no_of_month, expectation);
        } else if (selectedActivity == FUTURE_VALUE_OF_SIP) {
            result = new CalculatorCalculation().sip_rerurn(my_target_amo,
                    no_of_month, expectation);
        }
        // A result of 4321.6 rounds to 4322, which is formatted in rupees and placed into the
        // rupees_formatter_no_space pattern.
        try {
            ((TextView) rlPopUpView.findViewById(R.id.tv_final_answer)).setText(String.format(Locale.ENGLISH
                    , getResources().getString(R.string.rupees_formatter_no_space)
                    , new NumberFormatter().getTwoBigDecimalRupees(new BigDecimal(Math.round(result)))));
        } catch (Exception e) {
        }


        // The dialog is shown only while the activity is not finishing, and is then passed to
        // addToDialogDismisser.
        if (!Utils.isFinished(this)) {
            dialog.show();
            addToDialogDismisser(dialog);
        }
    }

    @Override
    public void onBackPressed(View view) {
        Utils.hideSoftKeyboard(this);
        super.onBackPressed(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_spnr_annual_return:
                // The inline listener updates the clicked button's text and selectedAnnualReturn,
                // which showResult reads on the next calculation.
                new SpinnerDialog(this, getResources().getString(R.string.calc_select_anual_return), arrAnnualReturns, new GroupViewCallbacks.OnItemPickedListener() {
                    @Override
                    public void onItemPick(int selectedItem, int callerID) {
                        ((Button) v).setText(arrAnnualReturns[selectedItem]);
                        selectedAnnualReturn = selectedItem;
                    }
                }, selectedAnnualReturn, v).show();
                break;

            case R.id.btn_calculate:
                try {
                    // Both inputs must be non-empty before showResult runs; otherwise only the
                    // toast is shown.
                    if (etMyTargetAmount.getText().toString().isEmpty() || etNoOfMonthEdit.getText().toString().isEmpty()) {
                        Utils.showToast(this, getString(R.string.please_enter_the_details_above));
                        return;
                    }
                    showResult();
                } catch (Exception e) {
                    CrashlyticsUtils.logHandledException(e);
                    Utils.showToast(TargetSIPAmountAndFutureValueCalculation.this, getString(R.string.please_enter_the_details_above));
                }
                break;
            // Clears both inputs and sets the annual return back to the first entry of the array.
            case R.id.btn_reset:
                etMyTargetAmount.setText("");
                etNoOfMonthEdit.setText("");
                selectedAnnualReturn = 0;
                ((Button) findViewById(R.id.btn_spnr_annual_return)).setText(arrAnnualReturns[selectedAnnualReturn]);
                break;
        }
    }
}

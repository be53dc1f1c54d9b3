/*
 * Computes a step-up SIP future value from a starting investment, an increment, an expected return
 * in percent, a number of years and a Yearly or Half Yearly frequency. showResult parses the four
 * text fields into fields of the activity, submits calculateStepUp to a new executor and waits on
 * its Future, so the calculation reads the values stored just before submission. The returned
 * string is rounded to whole rupees and shown in a dialog built from the rl_result layout, which
 * onCreate detaches from the screen. Reset clears the inputs and sets the frequency back to
 * Yearly.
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
import com.elsavo.utils.CrashlyticsUtils;
import com.elsavo.utils.Utils;
import com.elsavo.utils.global.NumberFormatter;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SetupSIPFutureValueCalculation extends BaseActivity implements View.OnClickListener {
    private final String LOG_TAG = "SetupSIPFutureValueCalculation";
    private Dialog dialog;
    private RelativeLayout rlPopUpView;
    private EditText etStartingInvesment, etIncrement, etExpectedReturnInPercent, etNoOfYears;
    /**
     * A position in this array plus one is the frequency code passed to sip_step_up: Yearly gives
     * 1 and Half Yearly gives 2.
     */
    private final String[] arrFrequency = new String[]{"Yearly", "Half Yearly"};
    /**
     * The inputs are kept in fields because calculateStepUp reads them on the executor's thread;
     * my_target_amo holds the starting investment, no_of_month the increment and no_of_year the
     * years.
     */
    private double result = 0, my_target_amo = 0, no_of_month = 0, expectation = 0, no_of_year = 0;
    private int selectedFrequency = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_sip_setup);

        setActionbarTitle(getString(R.string.calculators), getResources().getString(R.string.calc_setup_sip_future_value));

        etStartingInvesment = (EditText) findViewById(R.id.et_starting_investment);
        etIncrement = (EditText) findViewById(R.id.et_increment);
        etExpectedReturnInPercent = (EditText) findViewById(R.id.et_expected_returns_percent);
        etNoOfYears = (EditText) findViewById(R.id.et_noofmonths_sip_setup);

        // Detached here so that showResult can make it the dialog's content view.
        rlPopUpView = (RelativeLayout) findViewById(R.id.rl_result);
        ((ViewGroup) rlPopUpView.getParent()).removeView(rlPopUpView);

        ((Button) findViewById(R.id.btn_spnr_frequency)).setText(arrFrequency[selectedFrequency]);
        findViewById(R.id.btn_spnr_frequency).setSelected(true);
    }

    /**
     * Declared to throw Exception so it can serve as a Callable; anything it throws reaches
     * showResult wrapped in an ExecutionException from future.get.
     */
    private String calculateStepUp() throws Exception {
        return new CalculatorCalculation().sip_step_up(my_target_amo,
                no_of_month, selectedFrequency + 1, expectation, no_of_year);
    }

    private void showResult() {
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rlPopUpView);
            rlPopUpView.setVisibility(View.VISIBLE);
        }

        // Only starting investment and increment are checked before this point. An empty return or
        // years field throws here and is caught below, and the user is asked for the details
        // instead of seeing the dialog.
        try {
            my_target_amo = Double.parseDouble(etStartingInvesment.getText().toString());
            no_of_month = Double.parseDouble(etIncrement.getText().toString());
            expectation = Double.parseDouble(etExpectedReturnInPercent.getText().toString());
            no_of_year = Double.parseDouble(etNoOfYears.getText().toString());

            // A new pool is created for each calculation, though only one task is submitted to it.
            ExecutorService executorService = Executors.newFixedThreadPool(2);

            Future<String> future = executorService.submit(this::calculateStepUp);
            // Lets the pool's threads end once the submitted task is done
            executorService.shutdown();
            try {


                // get blocks the calling thread until sip_step_up returns, so the text below is
                // set only once the result exists. For a result of "104999.6", Math.round gives
                // 105000, which getTwoBigDecimalRupees formats and the rupees_formatter_no_space
                // pattern wraps, using English locale digits.
                String result = future.get();

                ((TextView) rlPopUpView.findViewById(R.id.tv_final_answer)).setText(String.format(Locale.ENGLISH
                        , getResources().getString(R.string.rupees_formatter_no_space)
                        , new NumberFormatter().getTwoBigDecimalRupees(new BigDecimal(Math.round(Double.parseDouble(result))))));


            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            CrashlyticsUtils.logHandledException(e);
            Utils.showToast(this, getString(R.string.please_enter_the_details_above));
            return;
        }


        if (!Utils.isFinished(this)) {
            dialog.show();
            addToDialogDismisser(dialog);
        }

    }

    /**
     * Hides the soft keyboard before the base class handles the back action.
     */
    @Override
    public void onBackPressed(View view) {
        Utils.hideSoftKeyboard(this);
        super.onBackPressed(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_spnr_frequency:
                // The inline listener writes the pick straight back to the clicked button and to
                // selectedFrequency, which calculateStepUp reads on the next calculation.
                new SpinnerDialog(this, getResources().getString(R.string.fd_cal_select_frequency), arrFrequency, new GroupViewCallbacks.OnItemPickedListener() {
                    @Override
                    public void onItemPick(int selectedItem, int callerID) {
                        ((Button) v).setText(arrFrequency[selectedItem]);
                        selectedFrequency = selectedItem;
                    }
                }, selectedFrequency, v).show();
                break;

            case R.id.btn_calculate:
                try {
                    if (etStartingInvesment.getText().toString().isEmpty()
                            || etIncrement.getText().toString().isEmpty()) {
                        Utils.showToast(this, getString(R.string.please_enter_the_details_above));
                        return;
                    }
                    showResult();
                } catch (Exception e) {
                    CrashlyticsUtils.logHandledException(e);
                    Utils.showToast(SetupSIPFutureValueCalculation.this, getString(R.string.please_enter_the_details_above));
                }
                break;
            // Clears all four fields and restores Yearly; the dialog's last result text stays
            // until the next calculation overwrites it.
            case R.id.btn_reset:
                etStartingInvesment.setText("");
                etIncrement.setText("");
                etNoOfYears.setText("");
                etExpectedReturnInPercent.setText("");
                selectedFrequency = 0;
                ((Button) findViewById(R.id.btn_spnr_frequency)).setText(arrFrequency[selectedFrequency]);
                break;
        }
    }
}

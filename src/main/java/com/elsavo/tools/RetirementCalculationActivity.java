/*
 * Collects retirement-planning inputs from picker buttons and one text field, runs a retirement
 * calculation, and shows the results in a popup dialog. Each picker button keeps its chosen array
 * index in its tag and the chosen value in its text. onClick opens a SpinnerDialog seeded with
 * that index, and the listener passed to it, onItemPick, writes the picked index and value back
 * onto the button. On calculate, sip_cal_display parses every button's text and the typed
 * investment, passes them to CalculatorCalculation.sip_retirment, and formats the returned list
 * into the dialog's text views.
 */
package com.elsavo.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.ArrayList;

public class RetirementCalculationActivity extends BaseActivity implements GroupViewCallbacks.OnItemPickedListener {


    /**
     * Option lists built in onCreate. Their values are shown as button text and later parsed back
     * with Double.parseDouble, so every entry must stay a plain number string.
     */
    private String[] arrMonthlyExpenses, arrCurrentAge, arrRetirementAge,
            arrExpectedLifeSpan, arrExpectedInflation, arrPostRetirement, arrExpectedReturnOnInvestment;
    private Button btnSpnrMonthlyExpense, btnSpnrCurrentAge, btnSpnrRetirementAge, btnSpnrExpectedLifeSpan,
            btnSpnrExpectedInflation, btnSpnrPostRetirement, btnSpnrExpectedReturnOnInvestment;
    public static SIPDesignerGson.SIPDesignerDropDownResponse response;
    private TextView tvRetirementCorpus, tvIncomeNeeded, tvFirstYearAfterretirement, tvMonthlyIncomeThatGrowsWithInflation, tvFutureValueOfExistingInvestment,
            tvCorpusThatNeedsToBeBuilt, tvPeriodAvailableToBuild;
    private Dialog dialog;
    /**
     * Retirement corpus from the last successful calculation, parsed from result index 6; nothing
     * shown here reads it.
     */
    private long amt = 0;

    private EditText etExistingInvesment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_retirement);

        setActionbarTitle(getString(R.string.calculators), getResources().getString(R.string.calc_retirement));

        btnSpnrMonthlyExpense = (Button) findViewById(R.id.btn_spnr_current_month_expenses);

        btnSpnrCurrentAge = (Button) findViewById(R.id.btn_spnr_current_age);

        btnSpnrRetirementAge = (Button) findViewById(R.id.btn_spnr_retirement_age);

        btnSpnrExpectedLifeSpan = (Button) findViewById(R.id.btn_spnr_expected_life_span);

        etExistingInvesment = (EditText) findViewById(R.id.et_existing_investments);

        btnSpnrExpectedInflation = (Button) findViewById(R.id.btn_spnr_expected_inflation);

        btnSpnrPostRetirement = (Button) findViewById(R.id.btn_spnr_post_retirement);

        btnSpnrExpectedReturnOnInvestment = (Button) findViewById(R.id.btn_spnr_expected_return);

        // Nineteen monthly expense options from 20000 to 200000 in steps of 10000. For example, i
        // = 18 gives 18 * 10000 + 20000 = 200000.
        arrMonthlyExpenses = new String[19];
        for (int i = 0; i < 19; i++) {
            arrMonthlyExpenses[i] = String.valueOf(i * 10000 + 20000);
        }

        // Current ages 24 through 55; index 6 is the default, "30".
        arrCurrentAge = new String[32];
        for (int i = 0; i < 32; i++) {
            arrCurrentAge[i] = String.valueOf(i + 24);
        }

        // Retirement ages 40 through 60; index 0, "40", is the default.
        arrRetirementAge = new String[21];
        for (int i = 0; i < 21; i++) {
            arrRetirementAge[i] = String.valueOf(i + 40);
        }

        // Life spans 75, 80, 85, 90, 95 and 100; the default index 1 gives "80".
        arrExpectedLifeSpan = new String[6];
        for (int i = 0; i < 6; i++) {
            arrExpectedLifeSpan[i] = String.valueOf(i * 5 + 75);
        }

        // Inflation rates from 6.0 to 10.0 in 0.5 steps; the default index 2 gives 6.0 + 2 * 0.5 =
        // "7.0".
        arrExpectedInflation = new String[9];
        for (int i = 0; i < 9; i++) {
            arrExpectedInflation[i] = String.valueOf("" + (6.0 + i * .50));
        }

        // Both rate lists hold the same fifteen values, 8.0 through 15.0 in 0.5 steps. Each
        // defaults to index 0, "8.0".
        arrPostRetirement = new String[15];
        arrExpectedReturnOnInvestment = new String[15];
        for (int i = 0; i < 15; i++) {
            arrPostRetirement[i] = String.valueOf(8.0 + i * .50);
            arrExpectedReturnOnInvestment[i] = String.valueOf(8.0 + i * .50);
        }


        // Monthly expense has no default: its text is the "select" prompt, which cannot be parsed
        // as a number. That is why calculate refuses to run until its tag changes from -1.
        btnSpnrMonthlyExpense.setText(R.string.calc_select);
        btnSpnrCurrentAge.setText(arrCurrentAge[6]);
        btnSpnrRetirementAge.setText(arrRetirementAge[0]);
        btnSpnrExpectedLifeSpan.setText(arrExpectedLifeSpan[1]);
        btnSpnrExpectedInflation.setText(arrExpectedInflation[2]);
        btnSpnrPostRetirement.setText(arrPostRetirement[0]);
        btnSpnrExpectedReturnOnInvestment.setText(arrExpectedReturnOnInvestment[0]);

        // Tags hold the selected index and must match the texts set above. onClick passes the tag
        // to SpinnerDialog as the starting selection, and -1 marks monthly expense as not yet
        // picked.
        btnSpnrMonthlyExpense.setTag(-1);
        btnSpnrCurrentAge.setTag(6);
        btnSpnrRetirementAge.setTag(0);
        btnSpnrExpectedLifeSpan.setTag(1);
        btnSpnrExpectedInflation.setTag(2);
        btnSpnrPostRetirement.setTag(0);
        btnSpnrExpectedReturnOnInvestment.setTag(0);

        // Marks the buttons that start with a real value; the monthly expense button is left
        // unselected.
        btnSpnrCurrentAge.setSelected(true);
        btnSpnrRetirementAge.setSelected(true);
        btnSpnrExpectedLifeSpan.setSelected(true);
        btnSpnrExpectedInflation.setSelected(true);
        btnSpnrPostRetirement.setSelected(true);
        btnSpnrExpectedReturnOnInvestment.setSelected(true);


    }

    /**
     * Hides the soft keyboard, which the investment field may have opened, before the base class
     * handles back.
     */
    @Override
    public void onBackPressed(View v) {
        Utils.hideSoftKeyboard(this);
        super.onBackPressed(v);
    }

    /**
     * Dispatches on view id. The picker cases all follow one pattern: the matching title, option
     * array, current index from the tag, and the button itself, so onItemPick can identify which
     * button to update.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_spnr_current_month_expenses:

                new SpinnerDialog(this, this.getResources().getString(R.string.calc_select_month_expense), arrMonthlyExpenses, this, (Integer) view.getTag(), view).show();
                break;

            case R.id.btn_spnr_current_age:

                new SpinnerDialog(this, this.getResources().getString(R.string.calc_sel_cur_age), arrCurrentAge, this, (Integer) view.getTag(), view).show();

                break;
            case R.id.btn_spnr_retirement_age:

                new SpinnerDialog(this, this.getResources().getString(R.string.calc_sel_retirement_age), arrRetirementAge, this, (Integer) view.getTag(), view).show();

                break;
            case R.id.btn_spnr_expected_life_span:

                new SpinnerDialog(this, this.getResources().getString(R.string.calc_get_exp_life), arrExpectedLifeSpan, this, (Integer) view.getTag(), view).show();

                break;
            case R.id.btn_spnr_expected_inflation:

                new SpinnerDialog(this, this.getResources().getString(R.string.calc_sel_exp_inflation), arrExpectedInflation, this, (Integer) view.getTag(), view).show();

                break;
            case R.id.btn_spnr_post_retirement:

                new SpinnerDialog(this, this.getResources().getString(R.string.calc_sel_post_retirement), arrPostRetirement, this, (Integer) view.getTag(), view).show();

                break;
            case R.id.btn_spnr_expected_return:

                new SpinnerDialog(this, this.getResources().getString(R.string.calc_sel_exp_return), arrExpectedReturnOnInvestment, this, (Integer) view.getTag(), view).show();

                break;

            // Runs the calculation only when the existing-investment field is non-empty and a
            // monthly expense has been picked. Any exception thrown inside sip_cal_display, such
            // as a NumberFormatException from typed text like ".", is logged and reported with the
            // same fill-the-form toast.
            case R.id.btn_calculate:
                try {

                    if (!etExistingInvesment.getText().toString().isEmpty()) {
                        if ((int) btnSpnrMonthlyExpense.getTag() != -1) {
                            sip_cal_display();
                        } else {
                            Utils.showToast(this, R.string.please_fill_this_form);
                        }
                    } else {
                        Utils.showToast(this, R.string.please_fill_this_form);
                    }
                } catch (Exception e) {
                    CrashlyticsUtils.logHandledException(e);
                    Utils.showToast(this, R.string.please_fill_this_form);
                }
                break;

            // Restores the exact texts and tags that onCreate sets, so the two blocks must be
            // changed together. It also clears the typed investment, which brings the calculate
            // check back to its first state.
            case R.id.btn_reset:
                btnSpnrMonthlyExpense.setText(R.string.calc_select);
                btnSpnrCurrentAge.setText(arrCurrentAge[6]);
                btnSpnrRetirementAge.setText(arrRetirementAge[0]);
                btnSpnrExpectedLifeSpan.setText(arrExpectedLifeSpan[1]);
                btnSpnrExpectedInflation.setText(arrExpectedInflation[2]);
                btnSpnrPostRetirement.setText(arrPostRetirement[0]);
                btnSpnrExpectedReturnOnInvestment.setText(arrExpectedReturnOnInvestment[0]);

                btnSpnrMonthlyExpense.setTag(-1);
                btnSpnrCurrentAge.setTag(6);
                btnSpnrRetirementAge.setTag(0);
                btnSpnrExpectedLifeSpan.setTag(1);
                btnSpnrExpectedInflation.setTag(2);
                btnSpnrPostRetirement.setTag(0);
                btnSpnrExpectedReturnOnInvestment.setTag(0);
                etExistingInvesment.setText("");
                break;

            default:
                break;
        }
    }

    /**
     * Receives the picked index and the id of the button that opened the picker. The tag is stored
     * first through findViewById, so reopening that picker starts at the last choice, and picking
     * a monthly expense replaces its -1 tag and unlocks calculate.
     */
    @Override
    public void onItemPick(int position, int resourceid) {

        Button button = (Button) findViewById(resourceid);
        button.setTag(position);

        // Copies the value at the picked index into the button's text, which is what
        // sip_cal_display later parses. For example, position 3 on the life-span button sets its
        // text to "90".
        switch (resourceid) {
            case R.id.btn_spnr_current_age:

                btnSpnrCurrentAge.setText(arrCurrentAge[position]);
                break;
            case R.id.btn_spnr_retirement_age:

                btnSpnrRetirementAge.setText(arrRetirementAge[position]);
                break;
            case R.id.btn_spnr_expected_life_span:

                btnSpnrExpectedLifeSpan.setText(arrExpectedLifeSpan[position]);
                break;
            case R.id.btn_spnr_expected_inflation:

                btnSpnrExpectedInflation.setText(arrExpectedInflation[position]);
                break;
            case R.id.btn_spnr_post_retirement:

                btnSpnrPostRetirement.setText(arrPostRetirement[position]);
                break;
            case R.id.btn_spnr_expected_return:

                btnSpnrExpectedReturnOnInvestment.setText(arrExpectedReturnOnInvestment[position]);
                break;
            case R.id.btn_spnr_current_month_expenses:

                btnSpnrMonthlyExpense.setText(arrMonthlyExpenses[position]);
                break;
        }

    }

    /**
     * Builds the result dialog on the first call and looks up its seven text views once. Later
     * calls reuse the same dialog and views, and only the texts are overwritten.
     */
    private void sip_cal_display() {
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.activity_calc_retirement_popup);
            tvRetirementCorpus = (TextView) dialog.findViewById(R.id.tv_retirement_corpus);
            tvIncomeNeeded = (TextView) dialog.findViewById(R.id.tv_income_is_needed);
            tvFirstYearAfterretirement = (TextView) dialog.findViewById(R.id.tv_first_year_after_retirement);
            tvMonthlyIncomeThatGrowsWithInflation = (TextView) dialog.findViewById(R.id.tv_monthly_income_that_grows_with_inflation);
            tvFutureValueOfExistingInvestment = (TextView) dialog.findViewById(R.id.tv_future_value_of_existing_investment);
            tvCorpusThatNeedsToBeBuilt = (TextView) dialog.findViewById(R.id.tv_Corpus_that_needs_to_be_built);
            tvPeriodAvailableToBuild = (TextView) dialog.findViewById(R.id.tv_Period_available_to_build);

        }

        // Every input is read back from the button texts, not from the tags. The checks in onClick
        // are what keep the monthly expense text numeric by the time this runs.
        final String strMonthlyExpences = String.valueOf(btnSpnrMonthlyExpense.getText());
        double _MonthlyExpences = Double.parseDouble(strMonthlyExpences);

        final String strCurrentAge = String.valueOf(btnSpnrCurrentAge.getText());
        double _CurrentAge = Double.parseDouble(strCurrentAge);

        final String strRententionAge = String.valueOf(btnSpnrRetirementAge.getText());
        double _RetentionAge = Double.parseDouble(strRententionAge);


        final String strExpectedLifespan = String.valueOf(btnSpnrExpectedLifeSpan.getText());
        double _ExpectedLifeSpan = Double.parseDouble(strExpectedLifespan);

        final String strExpectedInflation = String.valueOf(btnSpnrExpectedInflation.getText());
        double _ExpectedInflation = Double.parseDouble(strExpectedInflation);
        final String strPostRetirement = String.valueOf(btnSpnrPostRetirement.getText());
        double _PostRetirement = Double.parseDouble(strPostRetirement);

        final String strExpectedReturn = String.valueOf(btnSpnrExpectedReturnOnInvestment.getText());
        double _ExpectedReturn = Double.parseDouble(strExpectedReturn);

        // The only free-typed input. Text that Double.parseDouble rejects throws out of this
        // method to the catch in onClick, before any result is shown.
        final String strExistingInvestment = etExistingInvesment.getText().toString();
        double _ExistingInvestment = Double.parseDouble(strExistingInvestment);


        CalculatorCalculation calculatorCalculation = new CalculatorCalculation();

        // Argument order matters. Existing investment is passed fifth, between life span and
        // inflation, which differs from the order the values are read above.
        ArrayList array = calculatorCalculation.sip_retirment(_MonthlyExpences, _CurrentAge, _RetentionAge, _ExpectedLifeSpan, _ExistingInvestment, _ExpectedInflation, _PostRetirement, _ExpectedReturn);

        NumberFormatter numberFormatter = new NumberFormatter();

        // Result indices map to fields as follows: 6 is the corpus, 0 is income needed, 1 is the
        // first year after retirement, 4 is the monthly income, 2 is the existing investment's
        // future value, 3 is the corpus to build, and 5 is the period. The long parse of index 6
        // runs before any setText, so if it or a cast throws, every text view keeps its earlier
        // contents.
        try {
            amt = Long.parseLong(array.get(6) + "");
            tvRetirementCorpus.setText("" + numberFormatter.getZeroBigDecimalRupees((BigDecimal) array.get(6)));
            tvIncomeNeeded.setText("" + numberFormatter.getZeroBigDecimalRupees((BigDecimal) array.get(0)));
            tvFirstYearAfterretirement.setText("" + numberFormatter.getZeroBigDecimalRupees((BigDecimal) array.get(1)));
            tvMonthlyIncomeThatGrowsWithInflation.setText("" + numberFormatter.getZeroBigDecimalRupees((BigDecimal) array.get(4)));
            tvFutureValueOfExistingInvestment.setText("" + numberFormatter.getZeroBigDecimalRupees((BigDecimal) array.get(2)));
            tvCorpusThatNeedsToBeBuilt.setText("" + numberFormatter.getZeroBigDecimalRupees((BigDecimal) array.get(3)));
            tvPeriodAvailableToBuild.setText("" + numberFormatter.getZeroBigDecimalRupees((BigDecimal) array.get(5)));
        } catch (Exception e) {

        }

        // The dialog is shown only while Utils.isFinished reports the activity as not finished,
        // and it is handed to addToDialogDismisser after showing.
        if (!Utils.isFinished(this)) {
            dialog.show();
            addToDialogDismisser(dialog);
        }


    }


}

/*
 * Lets the user pick a total cost, a number of years, an expected inflation and an expected return
 * from string-array resources, then computes an education or a marriage SIP plan with
 * CalculatorCalculation and shows two amounts in a pop-up dialog. The integer intent extra
 * "selectedActivity" picks the mode once in onCreate, and that mode decides which cost and year
 * arrays are loaded, which captions are shown and which calculation showResult calls. Each spinner
 * button opens a SpinnerDialog whose pick comes back through onItemPick, which stores the chosen
 * index in a field. showResult reads those four indices, so the dialog uses the latest picks.
 */
package com.elsavo.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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

public class SIPForChildrensCalculation extends BaseActivity implements View.OnClickListener, GroupViewCallbacks.OnItemPickedListener {
    /**
     * Values of the "selectedActivity" intent extra; 2 is also the default when the extra is
     * missing.
     */
    private final int SIP_FOR_CHILDREN_EDUCATION = 2;
    private final int SIP_FOR_CHILDREN_MARRIAGE = 3;
    private String Tag = "Calculators - SIPForChildrens";
    private RelativeLayout rlPopUpView;
    private Dialog dialog;
    private TextView tvSubTitle;
    private Button btnSpnr1, btnSpnr2, btnSpnr3, btnSpnr4;
    private String[] arrOfSpnr_1, arrOfSpnr_2, arrOfSpnr_3, arrOfSpnr_4;
    public static SIPDesignerGson.SIPDesignerDropDownResponse response;
    /**
     * Indices into the four arrays, starting at 0, so the first entry of each array is the initial
     * pick.
     */
    private int selectedItemForSpnr1 = 0, selectedItemForSpnr2 = 0
            , selectedItemForSpnr3 = 0, selectedItemForSpnr4 = 0
            , selectedActivity = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_sip_child_edu);

        setActionbarTitle(getString(R.string.calculators), Tag);
        // The result layout is later removed from the activity's tree so it can become the
        // dialog's content view, since Android will not attach a view that still has a parent.
        rlPopUpView = (RelativeLayout) findViewById(R.id.rl_result);
        btnSpnr1 = (Button) findViewById(R.id.btn_spnr_child_1);
        btnSpnr2 = (Button) findViewById(R.id.btn_spnr_child_2);
        btnSpnr3 = (Button) findViewById(R.id.btn_spnr_child_3);
        btnSpnr4 = (Button) findViewById(R.id.btn_spnr_child_4);
        tvSubTitle = (TextView) findViewById(R.id.tv_title);

        ((ViewGroup) rlPopUpView.getParent()).removeView(rlPopUpView);

        selectedActivity = getIntent().getIntExtra("selectedActivity", 2);

        // Education keeps the layout's own captions, while marriage loads its own cost and year
        // arrays and changes the return and cost captions.
        if (selectedActivity == SIP_FOR_CHILDREN_EDUCATION) {
            arrOfSpnr_1 = getResources().getStringArray(R.array.total_cost);
            arrOfSpnr_2 = getResources().getStringArray(R.array.select_years);
        } else if (selectedActivity == SIP_FOR_CHILDREN_MARRIAGE) {
            arrOfSpnr_1 = getResources().getStringArray(R.array.total_cost_mar);
            arrOfSpnr_2 = getResources().getStringArray(R.array.select_years_mar);
            ((TextView) findViewById(R.id.tv_label_expected_return_child)).setText(R.string.expected_return_on_saving);
            ((TextView) findViewById(R.id.total_cost_children)).setText(R.string.total_wedding_cost_of_course);
        }

        // The inflation and return choices are the same in both modes.
        arrOfSpnr_3 = getResources().getStringArray(R.array.expected_inflation);
        arrOfSpnr_4 = getResources().getStringArray(R.array.expected_return);

        // Each button starts out showing the entry at its stored index, which is 0 at this point.
        btnSpnr1.setText(arrOfSpnr_1[selectedItemForSpnr1]);
        btnSpnr2.setText(arrOfSpnr_2[selectedItemForSpnr2]);
        btnSpnr3.setText(arrOfSpnr_3[selectedItemForSpnr3]);
        btnSpnr4.setText(arrOfSpnr_4[selectedItemForSpnr4]);
        btnSpnr1.setSelected(true);
        btnSpnr2.setSelected(true);
        btnSpnr3.setSelected(true);
        btnSpnr4.setSelected(true);

        tvSubTitle.setText(getIntent().getStringExtra("selectedCalculator"));
    }

    /**
     * Builds the dialog on the first call and reuses it after that. Each picked entry is parsed
     * with Double.parseDouble, so the array entries must be plain numbers. A
     * NumberFormatException, or any other failure here, propagates to onClick, which logs it and
     * shows a toast in place of the dialog.
     */
    private void showResult() {
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rlPopUpView);
            rlPopUpView.setVisibility(View.VISIBLE);
        }

        // Both slots stay null unless one of the two calculations below replaces the array.
        String[] sip_result = new String[2];

        double d_arrOfSpnr_1 = Double.parseDouble(arrOfSpnr_1[selectedItemForSpnr1]);
        double d_arrOfSpnr_2 = Double.parseDouble(arrOfSpnr_2[selectedItemForSpnr2]);
        double d_arrOfSpnr_3 = Double.parseDouble(arrOfSpnr_3[selectedItemForSpnr3]);
        double d_arrOfSpnr_4 = Double.parseDouble(arrOfSpnr_4[selectedItemForSpnr4]);
        NumberFormatter formatter = new NumberFormatter();

        if (selectedActivity == SIP_FOR_CHILDREN_EDUCATION) {
            sip_result = new CalculatorCalculation().sip_education(d_arrOfSpnr_1, d_arrOfSpnr_2, d_arrOfSpnr_3, d_arrOfSpnr_4);
        } else if (selectedActivity == SIP_FOR_CHILDREN_MARRIAGE) {
            sip_result = new CalculatorCalculation().sip_marrage(d_arrOfSpnr_1, d_arrOfSpnr_2, d_arrOfSpnr_3, d_arrOfSpnr_4);
        }

        // Parsing the first result here makes a null or non-numeric cost throw before any text in
        // the dialog changes.
        d_arrOfSpnr_1 = Math.round(Double.parseDouble(sip_result[0]));

        // show_amount gets sip_result[1], while show_amount1 gets sip_result[0], the cost labelled
        // "after N years". Failures in this block are passed on to the caller, so the dialog is
        // not shown.
        try {
            ((TextView) rlPopUpView.findViewById(R.id.show_amount)).setText(
                    getResources().getString(R.string.Rs) +
                            formatter.getTwoBigDecimalRupees(new BigDecimal(sip_result[1])));
            ((TextView) rlPopUpView.findViewById(R.id.show_amount1)).setText(
                    getResources().getString(R.string.Rs) +
                            formatter.getTwoBigDecimalRupees(new BigDecimal(sip_result[0])));


            // The caption reuses the raw years string, so picking "15" reads "Total cost of course
            // after 15 years".
            if (selectedActivity == SIP_FOR_CHILDREN_EDUCATION) {
                ((TextView) rlPopUpView.findViewById(R.id.on_a_monthly)).setText("Total cost of course after "+ arrOfSpnr_2[selectedItemForSpnr2] + " years");

            } else if (selectedActivity == SIP_FOR_CHILDREN_MARRIAGE) {
                ((TextView) rlPopUpView.findViewById(R.id.on_a_monthly)).setText("Total wedding cost after "+ arrOfSpnr_2[selectedItemForSpnr2] + " years");

            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The dialog is shown only while the activity is not finishing, and is then passed to the
        // base class's addToDialogDismisser.
        if (!Utils.isFinished(this)) {
            dialog.show();
            addToDialogDismisser(dialog);
        }

    }

    @Override
    public void onClick(View v) {
        // Each spinner button passes its array, its current index and itself to SpinnerDialog,
        // with this activity as the listener; onItemPick later switches on the id of that same
        // button.
        switch (v.getId()) {
            case R.id.btn_spnr_child_1:
                new SpinnerDialog(SIPForChildrensCalculation.this, "Select Total Cost"
                        , arrOfSpnr_1, SIPForChildrensCalculation.this
                        , selectedItemForSpnr1, v).show();
                break;
            case R.id.btn_spnr_child_2:
                new SpinnerDialog(SIPForChildrensCalculation.this, "Select No Of Years"
                        , arrOfSpnr_2, SIPForChildrensCalculation.this
                        , selectedItemForSpnr2, v).show();
                break;
            case R.id.btn_spnr_child_3:
                new SpinnerDialog(SIPForChildrensCalculation.this, "Select Expected Inflation"
                        , arrOfSpnr_3, SIPForChildrensCalculation.this
                        , selectedItemForSpnr3, v).show();
                break;
            case R.id.btn_spnr_child_4:
                new SpinnerDialog(SIPForChildrensCalculation.this, "Select Expected Return"
                        , arrOfSpnr_4, SIPForChildrensCalculation.this
                        , selectedItemForSpnr4, v).show();
                break;
            // Calculation errors stop here: they are logged as handled exceptions and the user is
            // asked to fill in the details.
            case R.id.btn_calculate:
                try {
                    showResult();
                } catch (Exception e) {
                    CrashlyticsUtils.logHandledException(e);
                    Utils.showToast(SIPForChildrensCalculation.this, getString(R.string.please_enter_the_details_above));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies the value picked in a spinner dialog to the button that opened it.
     */
    @Override
    public void onItemPick(int selectedItem, int callerID) {
        // callerID is the id of the button that opened the dialog, so the same view is found again
        // and its text updated. The stored index changes too, and showResult and the next
        // SpinnerDialog read it; an id not listed below is ignored.
        View view = findViewById(callerID);
        switch (callerID) {
            case R.id.btn_spnr_child_1:
                ((Button) view).setText(arrOfSpnr_1[selectedItem]);
                selectedItemForSpnr1 = selectedItem;
                break;
            case R.id.btn_spnr_child_2:
                ((Button) view).setText(arrOfSpnr_2[selectedItem]);

                selectedItemForSpnr2 = selectedItem;
                break;
            case R.id.btn_spnr_child_3:
                ((Button) view).setText(arrOfSpnr_3[selectedItem]);
                selectedItemForSpnr3 = selectedItem;
                break;
            case R.id.btn_spnr_child_4:
                ((Button) view).setText(arrOfSpnr_4[selectedItem]);
                selectedItemForSpnr4 = selectedItem;
                break;
        }
    }
}

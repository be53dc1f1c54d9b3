/*
 * Binds the mf_portfolio_transaction_history_card layout to typed fields. The layout is a CardView
 * holding two guidelines and nine pairs of label and value text views, covering items such as
 * date, type, amount, price and units. inflate builds the card from a LayoutInflater and passes it
 * to bind, and bind on its own wraps a card that is already inflated. bind looks up every child by
 * id in field order and returns only when all of them are found, so no field of a returned object
 * is null; the first absent id ends the search with a NullPointerException that names it.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfPortfolioTransactionHistoryCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Not found by id: bind casts the root card into this field, so changes made through it affect
     * the whole card, just as changes through getRoot() would.
     */
    @NonNull
    public final CardView cvTransactionHistory;

    /**
     * Guidelines are layout anchors with no content to set. Their ids are guideline_1 and
     * guideline2, spelled differently, and each lookup must match its own XML id.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvAmountValue;

    @NonNull
    public final AppCompatTextView tvBalancedUnits;

    @NonNull
    public final AppCompatTextView tvBalancedUnitsValue;

    @NonNull
    public final AppCompatTextView tvDateText;

    @NonNull
    public final AppCompatTextView tvDateValue;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvPriceValue;

    @NonNull
    public final AppCompatTextView tvStampDuty;

    /**
     * Value partner of tvStampDuty. Unlike the other pairs, its name does not append Value to the
     * label's name.
     */
    @NonNull
    public final AppCompatTextView tvStampValue;

    @NonNull
    public final AppCompatTextView tvStt;

    @NonNull
    public final AppCompatTextView tvSttValue;

    @NonNull
    public final AppCompatTextView tvTdsText;

    /**
     * Value partner of tvTdsText. It keeps the Text part of the label's name, unlike tvDateValue
     * beside tvDateText.
     */
    @NonNull
    public final AppCompatTextView tvTdsTextValue;

    @NonNull
    public final AppCompatTextView tvType;

    @NonNull
    public final AppCompatTextView tvTypeValue;

    @NonNull
    public final AppCompatTextView tvUnits;

    /**
     * Last of the nine label and value pairs. Each pair is two separate views, so code that fills
     * a value must target the Value field, not the label.
     */
    @NonNull
    public final AppCompatTextView tvUnitsValue;

    private MfPortfolioTransactionHistoryCardBinding(@NonNull CardView rootView,
            @NonNull CardView cvTransactionHistory, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull AppCompatTextView tvAmount,
            @NonNull AppCompatTextView tvAmountValue, @NonNull AppCompatTextView tvBalancedUnits,
            @NonNull AppCompatTextView tvBalancedUnitsValue,
            @NonNull AppCompatTextView tvDateText, @NonNull AppCompatTextView tvDateValue,
            @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceValue,
            @NonNull AppCompatTextView tvStampDuty, @NonNull AppCompatTextView tvStampValue,
            @NonNull AppCompatTextView tvStt, @NonNull AppCompatTextView tvSttValue,
            @NonNull AppCompatTextView tvTdsText, @NonNull AppCompatTextView tvTdsTextValue,
            @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView tvTypeValue,
            @NonNull AppCompatTextView tvUnits, @NonNull AppCompatTextView tvUnitsValue) {
        this.rootView = rootView;
        this.cvTransactionHistory = cvTransactionHistory;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.tvAmount = tvAmount;
        this.tvAmountValue = tvAmountValue;
        this.tvBalancedUnits = tvBalancedUnits;
        this.tvBalancedUnitsValue = tvBalancedUnitsValue;
        this.tvDateText = tvDateText;
        this.tvDateValue = tvDateValue;
        this.tvPrice = tvPrice;
        this.tvPriceValue = tvPriceValue;
        this.tvStampDuty = tvStampDuty;
        this.tvStampValue = tvStampValue;
        this.tvStt = tvStt;
        this.tvSttValue = tvSttValue;
        this.tvTdsText = tvTdsText;
        this.tvTdsTextValue = tvTdsTextValue;
        this.tvType = tvType;
        this.tvTypeValue = tvTypeValue;
        this.tvUnits = tvUnits;
        this.tvUnitsValue = tvUnitsValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MfPortfolioTransactionHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so root is the CardView, not parent.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.mf_portfolio_transaction_history_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MfPortfolioTransactionHistoryCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike the other lookups, this cast comes before id is ever set. A root that is not
            // a CardView throws a ClassCastException here instead of the missing-view error. id is
            // still always assigned before the code after the block reads it, because every break
            // follows an assignment.
            CardView cvTransactionHistory = (CardView) rootView;

            // Lookups run in field order, so when several views are missing the error names the
            // earliest one. If both guideline_1 and tv_amount are absent, the message names
            // guideline_1.
            id = R.id.guideline_1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_value;
            AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountValue == null) {
                break missingId;
            }

            id = R.id.tv_balanced_units;
            AppCompatTextView tvBalancedUnits = ViewBindings.findChildViewById(rootView, id);
            if (tvBalancedUnits == null) {
                break missingId;
            }

            id = R.id.tv_balanced_units_value;
            AppCompatTextView tvBalancedUnitsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBalancedUnitsValue == null) {
                break missingId;
            }

            id = R.id.tv_date_text;
            AppCompatTextView tvDateText = ViewBindings.findChildViewById(rootView, id);
            if (tvDateText == null) {
                break missingId;
            }

            id = R.id.tv_date_value;
            AppCompatTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDateValue == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_value;
            AppCompatTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_stamp_duty;
            AppCompatTextView tvStampDuty = ViewBindings.findChildViewById(rootView, id);
            if (tvStampDuty == null) {
                break missingId;
            }

            id = R.id.tv_stamp_value;
            AppCompatTextView tvStampValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStampValue == null) {
                break missingId;
            }

            id = R.id.tv_stt;
            AppCompatTextView tvStt = ViewBindings.findChildViewById(rootView, id);
            if (tvStt == null) {
                break missingId;
            }

            id = R.id.tv_stt_value;
            AppCompatTextView tvSttValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSttValue == null) {
                break missingId;
            }

            id = R.id.tv_tds_text;
            AppCompatTextView tvTdsText = ViewBindings.findChildViewById(rootView, id);
            if (tvTdsText == null) {
                break missingId;
            }

            id = R.id.tv_tds_text_value;
            AppCompatTextView tvTdsTextValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTdsTextValue == null) {
                break missingId;
            }

            id = R.id.tv_type;
            AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_type_value;
            AppCompatTextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeValue == null) {
                break missingId;
            }

            id = R.id.tv_units;
            AppCompatTextView tvUnits = ViewBindings.findChildViewById(rootView, id);
            if (tvUnits == null) {
                break missingId;
            }

            id = R.id.tv_units_value;
            AppCompatTextView tvUnitsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitsValue == null) {
                break missingId;
            }

            // rootView is passed twice, as the card root and as cvTransactionHistory, so both
            // fields refer to one view.
            return new MfPortfolioTransactionHistoryCardBinding((CardView) rootView,
                    cvTransactionHistory, guideline1, guideline2, tvAmount, tvAmountValue,
                    tvBalancedUnits, tvBalancedUnitsValue, tvDateText, tvDateValue, tvPrice,
                    tvPriceValue, tvStampDuty, tvStampValue, tvStt, tvSttValue, tvTdsText,
                    tvTdsTextValue, tvType, tvTypeValue, tvUnits, tvUnitsValue);
        }
        // Converts the last id set into its resource name, so a card lacking tv_units_value fails
        // with a message that ends in that id's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

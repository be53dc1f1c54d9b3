/*
 * Holds typed references to every required view of the row_sip_confirmation layout, so callers
 * reach them without repeated lookups. inflate builds the view tree from that layout resource and
 * hands its root to bind. bind looks up each required child by id, wraps each included sub-layout
 * in its own IncludePendingPaymentTvDropdownBinding, and passes everything to the private
 * constructor. If any lookup comes back null, bind throws an exception naming that id, so a
 * binding object only ever exists with all its fields filled. Fields are final and set once, so a
 * binding keeps pointing at the views it was bound to.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.AmountView;

/**
 * Instances come only from inflate or bind, because the constructor is private; holding one means
 * every lookup in bind succeeded against a single root.
 */
public final class RowSipConfirmationBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind passes the same cast root that it also stores
     * in container, so both return one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by the id cl_investment_basket among the root's descendants.
     */
    @NonNull
    public final ConstraintLayout clInvestmentBasket;

    @NonNull
    public final ConstraintLayout clSchemeHeader;

    /**
     * Not looked up by id: bind fills it by casting the root view itself, so it is identical to
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A CardView found by the id current_sip_card_container; bind fails if the layout lacks it.
     */
    @NonNull
    public final CardView currentSipCardContainer;

    /**
     * ConstraintLayout Group helpers; setting visibility on a Group applies it to every view the
     * Group references in the layout, which is the usual way to show or hide a labelled row as one
     * unit.
     */
    @NonNull
    public final Group grpAmount;

    @NonNull
    public final Group grpBank;

    @NonNull
    public final Group grpDividend;

    @NonNull
    public final Group grpEndDate;

    @NonNull
    public final Group grpFolio;

    @NonNull
    public final Group grpFrequency;

    @NonNull
    public final Group grpInstallments;

    @NonNull
    public final Group grpMaxSip;

    @NonNull
    public final Group grpPercentage;

    @NonNull
    public final Group grpSchemeHeader;

    @NonNull
    public final Group grpSipAmount;

    @NonNull
    public final Group grpSipDate;

    @NonNull
    public final Group grpStartDate;

    /**
     * Nested bindings rather than raw views: bind finds the root of each included layout by id and
     * passes it to IncludePendingPaymentTvDropdownBinding.bind, so that layout's own children are
     * reached through these objects.
     */
    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilAmountValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilBankValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilEndDateValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilFolioValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilFrequencyValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilInstallmentValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilInvestmentValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilMaxSipValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilPercentageValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilSipAmountValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilSipDateValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilSipTypeValue;

    @NonNull
    public final IncludePendingPaymentTvDropdownBinding ilStartDateValue;

    /**
     * An image view found by the id iv_scheme_logo.
     */
    @NonNull
    public final AppCompatImageView ivSchemeLogo;

    /**
     * Only the reference is stored; this class attaches no adapter or layout manager, so the
     * caller must supply both before the list shows anything.
     */
    @NonNull
    public final RecyclerView rvPortfolioRecyclerView;

    /**
     * Text views bound by id; this class sets no text on them.
     */
    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvBank;

    @NonNull
    public final AppCompatTextView tvEndDate;

    @NonNull
    public final AppCompatTextView tvFolio;

    @NonNull
    public final AppCompatTextView tvFrequency;

    @NonNull
    public final AppCompatTextView tvIncreaseSipBy;

    @NonNull
    public final AppCompatTextView tvInstallment;

    @NonNull
    public final AppCompatTextView tvInvestment;

    @NonNull
    public final AppCompatTextView tvInvestmentAssociated;

    @NonNull
    public final AppCompatTextView tvMaxSipNumber;

    @NonNull
    public final AppCompatTextView tvPercentage;

    @NonNull
    public final AppCompatTextView tvSchemeName;

    @NonNull
    public final AppCompatTextView tvSipAmount;

    @NonNull
    public final AppCompatTextView tvSipDate;

    @NonNull
    public final AppCompatTextView tvSipType;

    @NonNull
    public final AppCompatTextView tvStartDate;

    /**
     * Plain View references; bind requires each one to exist, but this class does nothing else
     * with them.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine10;

    @NonNull
    public final View vLine12;

    @NonNull
    public final View vLine13;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    @NonNull
    public final View vLine4;

    @NonNull
    public final View vLine5;

    @NonNull
    public final View vLine6;

    @NonNull
    public final View vLine7;

    @NonNull
    public final View vLine8;

    @NonNull
    public final View vLine9;

    /**
     * The custom AmountView found by the id view_scheme_amount; it is the last lookup bind
     * performs.
     */
    @NonNull
    public final AmountView viewSchemeAmount;

    private RowSipConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clInvestmentBasket,
            @NonNull ConstraintLayout clSchemeHeader, @NonNull ConstraintLayout container,
            @NonNull CardView currentSipCardContainer, @NonNull Group grpAmount, @NonNull Group grpBank,
            @NonNull Group grpDividend, @NonNull Group grpEndDate, @NonNull Group grpFolio,
            @NonNull Group grpFrequency, @NonNull Group grpInstallments, @NonNull Group grpMaxSip,
            @NonNull Group grpPercentage, @NonNull Group grpSchemeHeader, @NonNull Group grpSipAmount,
            @NonNull Group grpSipDate, @NonNull Group grpStartDate,
            @NonNull IncludePendingPaymentTvDropdownBinding ilAmountValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilBankValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilEndDateValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilFolioValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilFrequencyValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilInstallmentValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilInvestmentValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilMaxSipValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilPercentageValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilSipAmountValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilSipDateValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilSipTypeValue,
            @NonNull IncludePendingPaymentTvDropdownBinding ilStartDateValue,
            @NonNull AppCompatImageView ivSchemeLogo, @NonNull RecyclerView rvPortfolioRecyclerView,
            @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvBank,
            @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvFolio,
            @NonNull AppCompatTextView tvFrequency, @NonNull AppCompatTextView tvIncreaseSipBy,
            @NonNull AppCompatTextView tvInstallment, @NonNull AppCompatTextView tvInvestment,
            @NonNull AppCompatTextView tvInvestmentAssociated, @NonNull AppCompatTextView tvMaxSipNumber,
            @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvSchemeName,
            @NonNull AppCompatTextView tvSipAmount, @NonNull AppCompatTextView tvSipDate,
            @NonNull AppCompatTextView tvSipType, @NonNull AppCompatTextView tvStartDate, @NonNull View vLine,
            @NonNull View vLine1, @NonNull View vLine10, @NonNull View vLine12, @NonNull View vLine13,
            @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5,
            @NonNull View vLine6, @NonNull View vLine7, @NonNull View vLine8, @NonNull View vLine9,
            @NonNull AmountView viewSchemeAmount) {
        // Each argument is stored exactly once, with no copying or wrapping, so the fields refer
        // to the live views in the tree.
        this.rootView = rootView;
        this.clInvestmentBasket = clInvestmentBasket;
        this.clSchemeHeader = clSchemeHeader;
        this.container = container;
        this.currentSipCardContainer = currentSipCardContainer;
        this.grpAmount = grpAmount;
        this.grpBank = grpBank;
        this.grpDividend = grpDividend;
        this.grpEndDate = grpEndDate;
        this.grpFolio = grpFolio;
        this.grpFrequency = grpFrequency;
        this.grpInstallments = grpInstallments;
        this.grpMaxSip = grpMaxSip;
        this.grpPercentage = grpPercentage;
        this.grpSchemeHeader = grpSchemeHeader;
        this.grpSipAmount = grpSipAmount;
        this.grpSipDate = grpSipDate;
        this.grpStartDate = grpStartDate;
        this.ilAmountValue = ilAmountValue;
        this.ilBankValue = ilBankValue;
        this.ilEndDateValue = ilEndDateValue;
        this.ilFolioValue = ilFolioValue;
        this.ilFrequencyValue = ilFrequencyValue;
        this.ilInstallmentValue = ilInstallmentValue;
        this.ilInvestmentValue = ilInvestmentValue;
        this.ilMaxSipValue = ilMaxSipValue;
        this.ilPercentageValue = ilPercentageValue;
        this.ilSipAmountValue = ilSipAmountValue;
        this.ilSipDateValue = ilSipDateValue;
        this.ilSipTypeValue = ilSipTypeValue;
        this.ilStartDateValue = ilStartDateValue;
        this.ivSchemeLogo = ivSchemeLogo;
        this.rvPortfolioRecyclerView = rvPortfolioRecyclerView;
        this.tvAmount = tvAmount;
        this.tvBank = tvBank;
        this.tvEndDate = tvEndDate;
        this.tvFolio = tvFolio;
        this.tvFrequency = tvFrequency;
        this.tvIncreaseSipBy = tvIncreaseSipBy;
        this.tvInstallment = tvInstallment;
        this.tvInvestment = tvInvestment;
        this.tvInvestmentAssociated = tvInvestmentAssociated;
        this.tvMaxSipNumber = tvMaxSipNumber;
        this.tvPercentage = tvPercentage;
        this.tvSchemeName = tvSchemeName;
        this.tvSipAmount = tvSipAmount;
        this.tvSipDate = tvSipDate;
        this.tvSipType = tvSipType;
        this.tvStartDate = tvStartDate;
        this.vLine = vLine;
        this.vLine1 = vLine1;
        this.vLine10 = vLine10;
        this.vLine12 = vLine12;
        this.vLine13 = vLine13;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
        this.vLine5 = vLine5;
        this.vLine6 = vLine6;
        this.vLine7 = vLine7;
        this.vLine8 = vLine8;
        this.vLine9 = vLine9;
        this.viewSchemeAmount = viewSchemeAmount;
    }

    /**
     * Satisfies ViewBinding; callers use the returned layout as the row's view, for example when
     * handing it to a RecyclerView holder or a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the view tree and binds it in one step. When attachToParent is true, parent must be
     * non-null, because parent.addView is called on it directly.
     */
    @NonNull
    public static RowSipConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater returning the inflated layout root rather than the
        // parent, which bind needs; parent is still used so the root gets layout params that suit
        // that parent type.
        View root = inflater.inflate(R.layout.row_sip_confirmation, parent, false);
        if (attachToParent) {
            // Attachment is done by hand after inflation so that the root passed to bind stays the
            // inflated layout.
            parent.addView(root);
        }
        // Any required view missing from the inflated layout makes this call throw instead of
        // returning.
        return bind(root);
    }

    /**
     * Binds an existing view tree, such as one a RecyclerView holder already inflated. rootView
     * must be a ConstraintLayout, since it is cast twice. Each required child is checked in a
     * fixed order, and the first one missing ends the method with an exception.
     */
    @NonNull
    public static RowSipConfirmationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed and can be named in the message.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor call at
        // its end and falling through to the throw below; a successful run returns from inside the
        // block, so the throw is never reached.
        missingId: {
            id = R.id.cl_investment_basket;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // with this id is present, and that null is what triggers the break.
            ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
            if (clInvestmentBasket == null) {
                break missingId;
            }

            id = R.id.cl_scheme_header;
            ConstraintLayout clSchemeHeader = ViewBindings.findChildViewById(rootView, id);
            if (clSchemeHeader == null) {
                break missingId;
            }

            // Taken from the root itself with no lookup and without updating id; a root that is
            // not a ConstraintLayout fails here with ClassCastException rather than with the
            // missing-id message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.current_sip_card_container;
            CardView currentSipCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (currentSipCardContainer == null) {
                break missingId;
            }

            // Group lookups follow the same pattern; id is reassigned before every search so a
            // break always reports the current one.
            id = R.id.grp_amount;
            Group grpAmount = ViewBindings.findChildViewById(rootView, id);
            if (grpAmount == null) {
                break missingId;
            }

            id = R.id.grp_bank;
            Group grpBank = ViewBindings.findChildViewById(rootView, id);
            if (grpBank == null) {
                break missingId;
            }

            id = R.id.grp_dividend;
            Group grpDividend = ViewBindings.findChildViewById(rootView, id);
            if (grpDividend == null) {
                break missingId;
            }

            id = R.id.grp_end_date;
            Group grpEndDate = ViewBindings.findChildViewById(rootView, id);
            if (grpEndDate == null) {
                break missingId;
            }

            id = R.id.grp_folio;
            Group grpFolio = ViewBindings.findChildViewById(rootView, id);
            if (grpFolio == null) {
                break missingId;
            }

            id = R.id.grp_frequency;
            Group grpFrequency = ViewBindings.findChildViewById(rootView, id);
            if (grpFrequency == null) {
                break missingId;
            }

            id = R.id.grp_installments;
            Group grpInstallments = ViewBindings.findChildViewById(rootView, id);
            if (grpInstallments == null) {
                break missingId;
            }

            id = R.id.grp_max_sip;
            Group grpMaxSip = ViewBindings.findChildViewById(rootView, id);
            if (grpMaxSip == null) {
                break missingId;
            }

            id = R.id.grp_percentage;
            Group grpPercentage = ViewBindings.findChildViewById(rootView, id);
            if (grpPercentage == null) {
                break missingId;
            }

            // The resource id here is grpSchemeHeader, written in camel case unlike the
            // underscored ids around it, so it must be renamed in the layout and here together.
            id = R.id.grpSchemeHeader;
            Group grpSchemeHeader = ViewBindings.findChildViewById(rootView, id);
            if (grpSchemeHeader == null) {
                break missingId;
            }

            id = R.id.grp_sip_amount;
            Group grpSipAmount = ViewBindings.findChildViewById(rootView, id);
            if (grpSipAmount == null) {
                break missingId;
            }

            id = R.id.grp_sip_date;
            Group grpSipDate = ViewBindings.findChildViewById(rootView, id);
            if (grpSipDate == null) {
                break missingId;
            }

            id = R.id.grp_start_date;
            Group grpStartDate = ViewBindings.findChildViewById(rootView, id);
            if (grpStartDate == null) {
                break missingId;
            }

            // An include is found by the id it carries in this layout, and that view becomes the
            // root of the nested binding on the following lines.
            id = R.id.il_amount_value;
            View ilAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (ilAmountValue == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, and any exception it throws is not
            // caught here, so it propagates out of this method.
            IncludePendingPaymentTvDropdownBinding binding_ilAmountValue = IncludePendingPaymentTvDropdownBinding.bind(ilAmountValue);

            // Each remaining include repeats the find, null check and nested bind sequence with
            // its own id.
            id = R.id.il_bank_value;
            View ilBankValue = ViewBindings.findChildViewById(rootView, id);
            if (ilBankValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilBankValue = IncludePendingPaymentTvDropdownBinding.bind(ilBankValue);

            id = R.id.il_end_date_value;
            View ilEndDateValue = ViewBindings.findChildViewById(rootView, id);
            if (ilEndDateValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilEndDateValue = IncludePendingPaymentTvDropdownBinding.bind(ilEndDateValue);

            id = R.id.il_folio_value;
            View ilFolioValue = ViewBindings.findChildViewById(rootView, id);
            if (ilFolioValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilFolioValue = IncludePendingPaymentTvDropdownBinding.bind(ilFolioValue);

            id = R.id.il_frequency_value;
            View ilFrequencyValue = ViewBindings.findChildViewById(rootView, id);
            if (ilFrequencyValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilFrequencyValue = IncludePendingPaymentTvDropdownBinding.bind(ilFrequencyValue);

            id = R.id.il_installment_value;
            View ilInstallmentValue = ViewBindings.findChildViewById(rootView, id);
            if (ilInstallmentValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilInstallmentValue = IncludePendingPaymentTvDropdownBinding.bind(ilInstallmentValue);

            id = R.id.il_investment_value;
            View ilInvestmentValue = ViewBindings.findChildViewById(rootView, id);
            if (ilInvestmentValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilInvestmentValue = IncludePendingPaymentTvDropdownBinding.bind(ilInvestmentValue);

            id = R.id.il_max_sip_value;
            View ilMaxSipValue = ViewBindings.findChildViewById(rootView, id);
            if (ilMaxSipValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilMaxSipValue = IncludePendingPaymentTvDropdownBinding.bind(ilMaxSipValue);

            id = R.id.il_percentage_value;
            View ilPercentageValue = ViewBindings.findChildViewById(rootView, id);
            if (ilPercentageValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilPercentageValue = IncludePendingPaymentTvDropdownBinding.bind(ilPercentageValue);

            id = R.id.il_sip_amount_value;
            View ilSipAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (ilSipAmountValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilSipAmountValue = IncludePendingPaymentTvDropdownBinding.bind(ilSipAmountValue);

            id = R.id.il_sip_date_value;
            View ilSipDateValue = ViewBindings.findChildViewById(rootView, id);
            if (ilSipDateValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilSipDateValue = IncludePendingPaymentTvDropdownBinding.bind(ilSipDateValue);

            id = R.id.il_sip_type_value;
            View ilSipTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (ilSipTypeValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilSipTypeValue = IncludePendingPaymentTvDropdownBinding.bind(ilSipTypeValue);

            id = R.id.il_start_date_value;
            View ilStartDateValue = ViewBindings.findChildViewById(rootView, id);
            if (ilStartDateValue == null) {
                break missingId;
            }
            IncludePendingPaymentTvDropdownBinding binding_ilStartDateValue = IncludePendingPaymentTvDropdownBinding.bind(ilStartDateValue);

            // Lookup order decides which id is reported when several are missing: if both tv_bank
            // and v_line_3 were absent, the check for tv_bank runs first and its name appears in
            // the message.
            id = R.id.iv_scheme_logo;
            AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivSchemeLogo == null) {
                break missingId;
            }

            // Found like the other views; a RecyclerView is a ViewGroup, but only the view itself
            // is required here, not any children.
            id = R.id.rv_portfolio_recycler_view;
            RecyclerView rvPortfolioRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rvPortfolioRecyclerView == null) {
                break missingId;
            }

            // The text views are checked in alphabetical order of their names, from tv_amount to
            // tv_start_date.
            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_bank;
            AppCompatTextView tvBank = ViewBindings.findChildViewById(rootView, id);
            if (tvBank == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tv_folio;
            AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
            if (tvFolio == null) {
                break missingId;
            }

            id = R.id.tv_frequency;
            AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
            if (tvFrequency == null) {
                break missingId;
            }

            id = R.id.tv_increase_sip_by;
            AppCompatTextView tvIncreaseSipBy = ViewBindings.findChildViewById(rootView, id);
            if (tvIncreaseSipBy == null) {
                break missingId;
            }

            id = R.id.tv_installment;
            AppCompatTextView tvInstallment = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallment == null) {
                break missingId;
            }

            id = R.id.tv_investment;
            AppCompatTextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestment == null) {
                break missingId;
            }

            id = R.id.tv_investment_associated;
            AppCompatTextView tvInvestmentAssociated = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestmentAssociated == null) {
                break missingId;
            }

            id = R.id.tv_max_sip_number;
            AppCompatTextView tvMaxSipNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxSipNumber == null) {
                break missingId;
            }

            id = R.id.tv_percentage;
            AppCompatTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentage == null) {
                break missingId;
            }

            id = R.id.tv_scheme_name;
            AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
            if (tvSchemeName == null) {
                break missingId;
            }

            id = R.id.tv_sip_amount;
            AppCompatTextView tvSipAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSipAmount == null) {
                break missingId;
            }

            id = R.id.tv_sip_date;
            AppCompatTextView tvSipDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSipDate == null) {
                break missingId;
            }

            id = R.id.tv_sip_type;
            AppCompatTextView tvSipType = ViewBindings.findChildViewById(rootView, id);
            if (tvSipType == null) {
                break missingId;
            }

            id = R.id.tv_start_date;
            AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            // These ids are checked in string order, so v_line_10, v_line_12 and v_line_13 come
            // before v_line_2.
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_line_1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.v_line_10;
            View vLine10 = ViewBindings.findChildViewById(rootView, id);
            if (vLine10 == null) {
                break missingId;
            }

            id = R.id.v_line_12;
            View vLine12 = ViewBindings.findChildViewById(rootView, id);
            if (vLine12 == null) {
                break missingId;
            }

            id = R.id.v_line_13;
            View vLine13 = ViewBindings.findChildViewById(rootView, id);
            if (vLine13 == null) {
                break missingId;
            }

            id = R.id.v_line_2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.v_line_3;
            View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) {
                break missingId;
            }

            id = R.id.v_line_4;
            View vLine4 = ViewBindings.findChildViewById(rootView, id);
            if (vLine4 == null) {
                break missingId;
            }

            id = R.id.v_line_5;
            View vLine5 = ViewBindings.findChildViewById(rootView, id);
            if (vLine5 == null) {
                break missingId;
            }

            id = R.id.v_line_6;
            View vLine6 = ViewBindings.findChildViewById(rootView, id);
            if (vLine6 == null) {
                break missingId;
            }

            id = R.id.v_line_7;
            View vLine7 = ViewBindings.findChildViewById(rootView, id);
            if (vLine7 == null) {
                break missingId;
            }

            id = R.id.v_line_8;
            View vLine8 = ViewBindings.findChildViewById(rootView, id);
            if (vLine8 == null) {
                break missingId;
            }

            id = R.id.v_line_9;
            View vLine9 = ViewBindings.findChildViewById(rootView, id);
            if (vLine9 == null) {
                break missingId;
            }

            // This is the final lookup; once it passes, every required view has been found.
            id = R.id.view_scheme_amount;
            AmountView viewSchemeAmount = ViewBindings.findChildViewById(rootView, id);
            if (viewSchemeAmount == null) {
                break missingId;
            }

            // The root is cast once more for the private rootView field; container holds the same
            // object from the earlier cast.
            return new RowSipConfirmationBinding((ConstraintLayout) rootView, clInvestmentBasket,
                    clSchemeHeader, container, currentSipCardContainer, grpAmount, grpBank, grpDividend,
                    grpEndDate, grpFolio, grpFrequency, grpInstallments, grpMaxSip, grpPercentage,
                    grpSchemeHeader, grpSipAmount, grpSipDate, grpStartDate, binding_ilAmountValue,
                    binding_ilBankValue, binding_ilEndDateValue, binding_ilFolioValue,
                    binding_ilFrequencyValue, binding_ilInstallmentValue, binding_ilInvestmentValue,
                    binding_ilMaxSipValue, binding_ilPercentageValue, binding_ilSipAmountValue,
                    binding_ilSipDateValue, binding_ilSipTypeValue, binding_ilStartDateValue,
                    ivSchemeLogo, rvPortfolioRecyclerView, tvAmount, tvBank, tvEndDate, tvFolio,
                    tvFrequency, tvIncreaseSipBy, tvInstallment, tvInvestment, tvInvestmentAssociated,
                    tvMaxSipNumber, tvPercentage, tvSchemeName, tvSipAmount, tvSipDate, tvSipType,
                    tvStartDate, vLine, vLine1, vLine10, vLine12, vLine13, vLine2, vLine3, vLine4,
                    vLine5, vLine6, vLine7, vLine8, vLine9, viewSchemeAmount);
        }
        // getResourceName turns the int id into a readable name of the form package:id/name, such
        // as one ending in id/tv_bank, so the message identifies the view instead of showing a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException to match the null lookup that caused it; callers of
        // inflate and bind see the same exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

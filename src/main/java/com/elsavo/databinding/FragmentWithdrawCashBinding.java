/*
 * Wraps the inflated withdraw-cash screen so that callers reach each of its views through a typed
 * final field instead of repeated lookups. Callers either pass a LayoutInflater to inflate, which
 * builds the view tree and hands its root to bind, or pass an existing root straight to bind. bind
 * looks up every required child by resource ID in a fixed order and passes them all to the private
 * constructor. If any lookup comes back empty, it stops at that point and throws, naming the ID
 * that was not found. The binding holds no other state, and nothing changes once it has been
 * built.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * A view binding of the {@code fragment_withdraw_cash.xml} layout file.
 *
 * <p>When {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)} is invoked,
 * the views are populated automatically and the result is assigned to the properties.</p>
 */
public final class FragmentWithdrawCashBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; it is the same object that is also exposed publicly
     * as parentView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatAutoCompleteTextView tvBankSearch;
    @NonNull
    public final AppCompatEditText etAmountValue;
    @NonNull
    public final AppCompatEditText etComments;
    @NonNull
    public final ConstraintLayout parentView;
    @NonNull
    public final RadioButton rbAddCash;
    @NonNull
    public final AppCompatRadioButton rbModeNeft;


    @NonNull
    public final AppCompatTextView tvInvestor;
    @NonNull
    public final AppCompatTextView tvInvestorName;

    @NonNull
    public final AppCompatEditText etPaymentReferenceValue;
    /**
     * A ConstraintLayout helper that groups views by reference rather than holding them as
     * children, so toggling its visibility affects every view it lists.
     */
    @NonNull
    public final Group grpConfirmPayment;

    /**
     * Typed as a plain TextView, so code that uses it as a button relies on its click listener,
     * not on a Button subclass.
     */
    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final AppCompatImageView ivBankSpinner;

    @NonNull
    public final AppCompatImageView ivCalendar;
    @NonNull
    public final AppCompatRadioButton rbModeCheque;

    @NonNull
    public final AppCompatRadioButton rbModeRtgs;

    @NonNull
    public final RadioButton rbPrepaidBrokerage;
    /**
     * Holds rbAddCash and rbPrepaidBrokerage if the layout nests them in it; its checked-change
     * listener is the usual place to react to a choice between the two.
     */
    @NonNull
    public final RadioGroup rgAddCash;
    /**
     * Parent group for the cheque, NEFT and RTGS mode buttons when they are nested in it; it keeps
     * at most one of its direct RadioButton children checked.
     */
    @NonNull
    public final RadioGroup rgModeOfPayment;
    /**
     * Scrolling container for the form; its NestedScrollView type lets it cooperate with nested
     * scrolling children.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatTextView tvAccount;
    @NonNull
    public final AppCompatTextView tvAccountNumber;
    @NonNull
    public final AppCompatTextView tvAmount;
    @NonNull
    public final AppCompatTextView tvAvailableCashAmount;
    @NonNull
    public final AppCompatTextView tvBank;
    @NonNull
    public final AppCompatTextView tvBankName;
    @NonNull
    public final AppCompatTextView tvClientId;
    @NonNull
    public final AppCompatTextView tvClientIdValue;
    @NonNull
    public final AppCompatTextView tvComments;
    @NonNull
    public final AppCompatTextView tvFixedPrepaidBrokerage;
    @NonNull
    public final AppCompatTextView tvMakeOnlinePayment;
    @NonNull
    public final AppCompatTextView tvMaxCommentsLetters;
    @NonNull
    public final AppCompatTextView tvModeOfPayment;
    @NonNull
    public final AppCompatTextView tvModeOfPaymentHolder;
    @NonNull
    public final AppCompatTextView tvPaymentDate;
    @NonNull
    public final AppCompatTextView tvPaymentDateValue;
    @NonNull
    public final AppCompatTextView tvPaymentReferenceId;
    @NonNull
    public final ConstraintLayout clBankName;
    @NonNull
    public final ConstraintLayout clChild;
    @NonNull
    public final LinearLayout cvWithdraw;

    /**
     * Private, so bind is the only way to build an instance. Arguments are matched by position,
     * and many of them share a type; for example, 20 are AppCompatTextView. Swapping two of those
     * in the call at the end of bind would still compile but would put the wrong view in each
     * field, so any change must keep this parameter list and that call in the same order.
     */
    private FragmentWithdrawCashBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnContinue, @NonNull ConstraintLayout clBankName,
            @NonNull ConstraintLayout clChild, @NonNull LinearLayout cvWithdraw,
            @NonNull AppCompatEditText etAmountValue, @NonNull AppCompatEditText etComments,
            @NonNull AppCompatEditText etPaymentReferenceValue,
            @NonNull Group grpConfirmPayment, @NonNull AppCompatImageView ivBankSpinner,
            @NonNull AppCompatImageView ivCalendar, @NonNull ConstraintLayout parentView,
            @NonNull RadioButton rbAddCash, @NonNull AppCompatRadioButton rbModeCheque,
            @NonNull AppCompatRadioButton rbModeNeft, @NonNull AppCompatRadioButton rbModeRtgs,
            @NonNull RadioButton rbPrepaidBrokerage, @NonNull RadioGroup rgAddCash,
            @NonNull RadioGroup rgModeOfPayment, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView tvAccount, @NonNull AppCompatTextView tvAccountNumber,
            @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAvailableCashAmount,
            @NonNull AppCompatTextView tvBank, @NonNull AppCompatTextView tvBankName,
            @NonNull AppCompatAutoCompleteTextView tvBankSearch,
            @NonNull AppCompatTextView tvClientId, @NonNull AppCompatTextView tvClientIdValue,
            @NonNull AppCompatTextView tvComments,
            @NonNull AppCompatTextView tvFixedPrepaidBrokerage,
            @NonNull AppCompatTextView tvInvestor,
            @NonNull AppCompatTextView tvInvestorName,
            @NonNull AppCompatTextView tvMakeOnlinePayment,
            @NonNull AppCompatTextView tvMaxCommentsLetters,
            @NonNull AppCompatTextView tvModeOfPayment,
            @NonNull AppCompatTextView tvModeOfPaymentHolder,
            @NonNull AppCompatTextView tvPaymentDate,
            @NonNull AppCompatTextView tvPaymentDateValue,
            @NonNull AppCompatTextView tvPaymentReferenceId) {
        // Stores each argument in its final field; no null checks happen here because bind has
        // already rejected every null lookup before calling.
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.clBankName = clBankName;
        this.clChild = clChild;
        this.cvWithdraw = cvWithdraw;
        this.etAmountValue = etAmountValue;
        this.etComments = etComments;
        this.etPaymentReferenceValue = etPaymentReferenceValue;
        this.grpConfirmPayment = grpConfirmPayment;
        this.ivBankSpinner = ivBankSpinner;
        this.ivCalendar = ivCalendar;
        this.parentView = parentView;
        this.rbAddCash = rbAddCash;
        this.rbModeCheque = rbModeCheque;
        this.rbModeNeft = rbModeNeft;
        this.rbModeRtgs = rbModeRtgs;
        this.rbPrepaidBrokerage = rbPrepaidBrokerage;
        this.rgAddCash = rgAddCash;
        this.rgModeOfPayment = rgModeOfPayment;
        this.scrollView = scrollView;
        this.tvAccount = tvAccount;
        this.tvAccountNumber = tvAccountNumber;
        this.tvAmount = tvAmount;
        this.tvAvailableCashAmount = tvAvailableCashAmount;
        this.tvBank = tvBank;
        this.tvBankName = tvBankName;
        this.tvBankSearch = tvBankSearch;
        this.tvClientId = tvClientId;
        this.tvClientIdValue = tvClientIdValue;
        this.tvComments = tvComments;
        this.tvFixedPrepaidBrokerage = tvFixedPrepaidBrokerage;
        this.tvInvestor = tvInvestor;
        this.tvInvestorName = tvInvestorName;
        this.tvMakeOnlinePayment = tvMakeOnlinePayment;
        this.tvMaxCommentsLetters = tvMaxCommentsLetters;
        this.tvModeOfPayment = tvModeOfPayment;
        this.tvModeOfPaymentHolder = tvModeOfPaymentHolder;
        this.tvPaymentDate = tvPaymentDate;
        this.tvPaymentDateValue = tvPaymentDateValue;
        this.tvPaymentReferenceId = tvPaymentReferenceId;
    }

    /**
     * Satisfies ViewBinding by returning the typed root, so callers such as a fragment's
     * onCreateView can return it directly.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
     * non-null, because it is used to add the new root.
     */
    @NonNull
    public static FragmentWithdrawCashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated layout's own root; parent is still
        // given so the root receives layout params generated by that parent. With true, inflate
        // would return parent instead, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_withdraw_cash, parent, false);
        // Attaching by hand after inflation has the same effect as attachToRoot but still leaves
        // root pointing at the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind may throw if the inflated layout lacks a required ID, even though the view has
        // already been added to parent by this point.
        return bind(root);
    }

    /**
     * Binds to a root that has already been inflated; the root must be a ConstraintLayout, or the
     * cast below throws ClassCastException.
     */
    @NonNull
    public static FragmentWithdrawCashBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed, for use in the exception message.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and falling through to
        // the throw. For example, if btn_continue is found but cl_bank_name is not, id equals
        // R.id.cl_bank_name at the break, and only that ID is reported even if later ones are
        // missing too.
        missingId: {
            id = R.id.btn_continue;
            // findChildViewById is generic, so the target type is inferred from the local
            // variable; a view with this ID but a different class fails with ClassCastException at
            // this assignment rather than returning null.
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.cl_bank_name;
            ConstraintLayout clBankName = ViewBindings.findChildViewById(rootView, id);
            if (clBankName == null) {
                break missingId;
            }

            id = R.id.cl_child;
            ConstraintLayout clChild = ViewBindings.findChildViewById(rootView, id);
            if (clChild == null) {
                break missingId;
            }

            id = R.id.cv_withdraw;
            LinearLayout cvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (cvWithdraw == null) {
                break missingId;
            }

            id = R.id.et_amount_value;
            AppCompatEditText etAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (etAmountValue == null) {
                break missingId;
            }

            id = R.id.et_comments;
            AppCompatEditText etComments = ViewBindings.findChildViewById(rootView, id);
            if (etComments == null) {
                break missingId;
            }

            id = R.id.et_payment_reference_value;
            AppCompatEditText etPaymentReferenceValue = ViewBindings.findChildViewById(rootView, id);
            if (etPaymentReferenceValue == null) {
                break missingId;
            }

            id = R.id.grp_confirm_payment;
            Group grpConfirmPayment = ViewBindings.findChildViewById(rootView, id);
            if (grpConfirmPayment == null) {
                break missingId;
            }

            id = R.id.iv_bank_spinner;
            AppCompatImageView ivBankSpinner = ViewBindings.findChildViewById(rootView, id);
            if (ivBankSpinner == null) {
                break missingId;
            }

            id = R.id.iv_calendar;
            AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendar == null) {
                break missingId;
            }

            // Taken from the root directly rather than looked up; it can never be missing, so it
            // needs no null check and has no ID to report.
            ConstraintLayout parentView = (ConstraintLayout) rootView;

            id = R.id.rb_add_cash;
            RadioButton rbAddCash = ViewBindings.findChildViewById(rootView, id);
            if (rbAddCash == null) {
                break missingId;
            }

            id = R.id.rb_mode_cheque;
            AppCompatRadioButton rbModeCheque = ViewBindings.findChildViewById(rootView, id);
            if (rbModeCheque == null) {
                break missingId;
            }

            id = R.id.rb_mode_neft;
            AppCompatRadioButton rbModeNeft = ViewBindings.findChildViewById(rootView, id);
            if (rbModeNeft == null) {
                break missingId;
            }

            id = R.id.rb_mode_rtgs;
            AppCompatRadioButton rbModeRtgs = ViewBindings.findChildViewById(rootView, id);
            if (rbModeRtgs == null) {
                break missingId;
            }

            id = R.id.rb_prepaid_brokerage;
            RadioButton rbPrepaidBrokerage = ViewBindings.findChildViewById(rootView, id);
            if (rbPrepaidBrokerage == null) {
                break missingId;
            }

            id = R.id.rg_add_cash;
            RadioGroup rgAddCash = ViewBindings.findChildViewById(rootView, id);
            if (rgAddCash == null) {
                break missingId;
            }

            id = R.id.rg_mode_of_payment;
            RadioGroup rgModeOfPayment = ViewBindings.findChildViewById(rootView, id);
            if (rgModeOfPayment == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_account;
            AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_account_number;
            AppCompatTextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_available_cash_amount;
            AppCompatTextView tvAvailableCashAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableCashAmount == null) {
                break missingId;
            }

            id = R.id.tv_bank;
            AppCompatTextView tvBank = ViewBindings.findChildViewById(rootView, id);
            if (tvBank == null) {
                break missingId;
            }

            id = R.id.tv_bank_name;
            AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            id = R.id.tv_bank_search;
            AppCompatAutoCompleteTextView tvBankSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvBankSearch == null) {
                break missingId;
            }

            id = R.id.tv_client_id;
            AppCompatTextView tvClientId = ViewBindings.findChildViewById(rootView, id);
            if (tvClientId == null) {
                break missingId;
            }

            id = R.id.tv_client_id_value;
            AppCompatTextView tvClientIdValue = ViewBindings.findChildViewById(rootView, id);
            if (tvClientIdValue == null) {
                break missingId;
            }

            id = R.id.tv_comments;
            AppCompatTextView tvComments = ViewBindings.findChildViewById(rootView, id);
            if (tvComments == null) {
                break missingId;
            }

            id = R.id.tv_fixed_prepaid_brokerage;
            AppCompatTextView tvFixedPrepaidBrokerage = ViewBindings.findChildViewById(rootView, id);
            if (tvFixedPrepaidBrokerage == null) {
                break missingId;
            }

            id = R.id.tv_investor;
            AppCompatTextView tvInvestor = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestor == null) {
                break missingId;
            }

            id = R.id.tv_investor_name;
            AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestorName == null) {
                break missingId;
            }

            id = R.id.tv_make_online_payment;
            AppCompatTextView tvMakeOnlinePayment = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeOnlinePayment == null) {
                break missingId;
            }

            id = R.id.tv_max_comments_letters;
            AppCompatTextView tvMaxCommentsLetters = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxCommentsLetters == null) {
                break missingId;
            }

            id = R.id.tv_mode_of_payment;
            AppCompatTextView tvModeOfPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvModeOfPayment == null) {
                break missingId;
            }

            id = R.id.tv_mode_of_payment_holder;
            AppCompatTextView tvModeOfPaymentHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvModeOfPaymentHolder == null) {
                break missingId;
            }

            id = R.id.tv_payment_date;
            AppCompatTextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDate == null) {
                break missingId;
            }

            id = R.id.tv_payment_date_value;
            AppCompatTextView tvPaymentDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDateValue == null) {
                break missingId;
            }

            id = R.id.tv_payment_reference_id;
            AppCompatTextView tvPaymentReferenceId = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentReferenceId == null) {
                break missingId;
            }

            // Reached only when every lookup above has found a view, so every argument passed to
            // the private constructor is non-null.
            return new FragmentWithdrawCashBinding((ConstraintLayout) rootView, btnContinue,
                    clBankName, clChild, cvWithdraw, etAmountValue, etComments,
                    etPaymentReferenceValue, grpConfirmPayment, ivBankSpinner, ivCalendar,
                    parentView, rbAddCash, rbModeCheque, rbModeNeft, rbModeRtgs,
                    rbPrepaidBrokerage, rgAddCash, rgModeOfPayment, scrollView, tvAccount,
                    tvAccountNumber, tvAmount, tvAvailableCashAmount, tvBank, tvBankName,
                    tvBankSearch, tvClientId, tvClientIdValue, tvComments, tvFixedPrepaidBrokerage,
                    tvInvestor, tvInvestorName, tvMakeOnlinePayment, tvMaxCommentsLetters,
                    tvModeOfPayment, tvModeOfPaymentHolder, tvPaymentDate, tvPaymentDateValue,
                    tvPaymentReferenceId);
        }
        // Turns the numeric ID into its resource name, so the message shows a readable name rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown to signal that a required view is missing from the
        // inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the confirm-cash screen, rooted at a ConstraintLayout.
 * inflate creates the tree from R.layout.fragment_confirm_cash and passes its root to bind. bind
 * looks up twenty-two child views by ID in a fixed order and takes the root itself as parentView.
 * Only when every lookup succeeds does it call the private constructor, which stores each
 * reference in a final field. The first ID not found ends binding with a NullPointerException
 * carrying that ID's resource name.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Every view field is final and set once by the constructor, so a binding keeps pointing at one
 * view tree for its whole life. Binding a newly inflated tree requires a new inflate or bind call.
 */
public final class FragmentConfirmCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView, not a button type. Whatever view carries btn_continue must be a
   * TextView or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ConstraintLayout clChild;

  /**
   * Of the views held here, only etAmountValue, etComments and etPaymentReferenceValue are of an
   * editable type.
   */
  @NonNull
  public final AppCompatEditText etAmountValue;

  @NonNull
  public final AppCompatEditText etComments;

  @NonNull
  public final AppCompatEditText etPaymentReferenceValue;

  /**
   * Same object as rootView. bind takes it from the root by a cast rather than a child lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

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
  public final AppCompatTextView tvInvestor;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final AppCompatTextView tvMakeOnlinePayment;

  @NonNull
  public final AppCompatTextView tvModeOfPaymentHolder;

  @NonNull
  public final AppCompatTextView tvPaymentDate;

  @NonNull
  public final AppCompatTextView tvPaymentDateValue;

  @NonNull
  public final AppCompatTextView tvPaymentReferenceId;

  /**
   * Private, so a binding is built only by bind, after every argument has passed its null check.
   */
  private FragmentConfirmCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull ConstraintLayout clChild,
      @NonNull AppCompatEditText etAmountValue, @NonNull AppCompatEditText etComments,
      @NonNull AppCompatEditText etPaymentReferenceValue, @NonNull ConstraintLayout parentView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvAccount,
      @NonNull AppCompatTextView tvAccountNumber, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAvailableCashAmount, @NonNull AppCompatTextView tvBank,
      @NonNull AppCompatTextView tvBankName, @NonNull AppCompatTextView tvClientId,
      @NonNull AppCompatTextView tvClientIdValue, @NonNull AppCompatTextView tvComments,
      @NonNull AppCompatTextView tvInvestor, @NonNull AppCompatTextView tvInvestorName,
      @NonNull AppCompatTextView tvMakeOnlinePayment,
      @NonNull AppCompatTextView tvModeOfPaymentHolder, @NonNull AppCompatTextView tvPaymentDate,
      @NonNull AppCompatTextView tvPaymentDateValue,
      @NonNull AppCompatTextView tvPaymentReferenceId) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clChild = clChild;
    this.etAmountValue = etAmountValue;
    this.etComments = etComments;
    this.etPaymentReferenceValue = etPaymentReferenceValue;
    this.parentView = parentView;
    this.scrollView = scrollView;
    this.tvAccount = tvAccount;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAmount = tvAmount;
    this.tvAvailableCashAmount = tvAvailableCashAmount;
    this.tvBank = tvBank;
    this.tvBankName = tvBankName;
    this.tvClientId = tvClientId;
    this.tvClientIdValue = tvClientIdValue;
    this.tvComments = tvComments;
    this.tvInvestor = tvInvestor;
    this.tvInvestorName = tvInvestorName;
    this.tvMakeOnlinePayment = tvMakeOnlinePayment;
    this.tvModeOfPaymentHolder = tvModeOfPaymentHolder;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentDateValue = tvPaymentDateValue;
    this.tvPaymentReferenceId = tvPaymentReferenceId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when a parent is given. The parent is used only to
    // build the root's layout parameters, and the explicit addView keeps bind working on this
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_confirm_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just
    // searched, and the code after the block reports it.
    missingId: {
      // Lookups run in field order and stop at the first failure. If both tv_bank and tv_comments
      // were absent, only R.id.tv_bank would be reported, because the search never reaches
      // tv_comments.
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_child;
      ConstraintLayout clChild = ViewBindings.findChildViewById(rootView, id);
      if (clChild == null) {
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

      // The root is cast, not searched for, so it has no null check. A root of another type throws
      // ClassCastException here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      // The NestedScrollView is required like every other child. Its absence ends binding even
      // though the views before it were found.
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

      // The view's declared type is checked only by the cast in the assignment. An ID present on a
      // view of another type fails with ClassCastException, not with the missing-view message.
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

      // Reached only when all twenty-two lookups returned non-null. The root is cast again for the
      // private rootView field.
      return new FragmentConfirmCashBinding((ConstraintLayout) rootView, btnContinue, clChild,
          etAmountValue, etComments, etPaymentReferenceValue, parentView, scrollView, tvAccount,
          tvAccountNumber, tvAmount, tvAvailableCashAmount, tvBank, tvBankName, tvClientId,
          tvClientIdValue, tvComments, tvInvestor, tvInvestorName, tvMakeOnlinePayment,
          tvModeOfPaymentHolder, tvPaymentDate, tvPaymentDateValue, tvPaymentReferenceId);
    }
    // getResourceName maps the numeric ID kept in id to a package:type/entry string. For example,
    // a missing tv_payment_date yields a message ending in id/tv_payment_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

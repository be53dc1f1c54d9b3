/*
 * Gives typed access to the views of R.layout.fragment_manage_cash: inflate builds the tree and
 * delegates to bind, which finds each child by id and passes the results to the private
 * constructor. Two children are wrapped in ItemUserInfoLayoutBinding objects once found, and those
 * bindings are stored instead of the raw views. The root is also exposed a second time as
 * clParent. Any missing child makes bind throw, so a returned instance has every field set.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentManageCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvAccountInfo;

  @NonNull
  public final CardView cvAddCash;

  @NonNull
  public final CardView cvWithdrawCash;

  /**
   * Holds a nested binding, not a View; the sub-layout's own children are reached through it.
   */
  @NonNull
  public final ItemUserInfoLayoutBinding layoutAccountHolder;

  @NonNull
  public final ItemUserInfoLayoutBinding layoutAvailableCash;

  @NonNull
  public final TextView tvMakeOnlinePayment;

  @NonNull
  public final TextView tvViewTransactions;

  @NonNull
  public final TextView tvWithdrawToAccount;

  private FragmentManageCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvAccountInfo,
      @NonNull CardView cvAddCash, @NonNull CardView cvWithdrawCash,
      @NonNull ItemUserInfoLayoutBinding layoutAccountHolder,
      @NonNull ItemUserInfoLayoutBinding layoutAvailableCash,
      @NonNull TextView tvMakeOnlinePayment, @NonNull TextView tvViewTransactions,
      @NonNull TextView tvWithdrawToAccount) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvAccountInfo = cvAccountInfo;
    this.cvAddCash = cvAddCash;
    this.cvWithdrawCash = cvWithdrawCash;
    this.layoutAccountHolder = layoutAccountHolder;
    this.layoutAvailableCash = layoutAvailableCash;
    this.tvMakeOnlinePayment = tvMakeOnlinePayment;
    this.tvViewTransactions = tvViewTransactions;
    this.tvWithdrawToAccount = tvWithdrawToAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches manually, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageCashBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; `id` then names it in the exception.
    int id;
    missingId: {
      // Unlike in the other bind methods here, the root is cast before any lookup, so a root that
      // is not a ConstraintLayout fails with ClassCastException before any child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cv_account_info;
      CardView cvAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvAccountInfo == null) {
        break missingId;
      }

      id = R.id.cv_add_cash;
      CardView cvAddCash = ViewBindings.findChildViewById(rootView, id);
      if (cvAddCash == null) {
        break missingId;
      }

      id = R.id.cv_withdraw_cash;
      CardView cvWithdrawCash = ViewBindings.findChildViewById(rootView, id);
      if (cvWithdrawCash == null) {
        break missingId;
      }

      id = R.id.layout_account_holder;
      // Fetched as a plain View because only the nested binding needs it; if it is absent, the
      // method breaks before the nested bind is called, so that bind never receives null.
      View layoutAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountHolder == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method directly and
      // bypasses the missingId handling below.
      ItemUserInfoLayoutBinding binding_layoutAccountHolder = ItemUserInfoLayoutBinding.bind(layoutAccountHolder);

      id = R.id.layout_available_cash;
      // Uses the same view type and nested binding class as the account-holder child, with only
      // the id different, so each binding wraps its own separate child tree.
      View layoutAvailableCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailableCash == null) {
        break missingId;
      }
      ItemUserInfoLayoutBinding binding_layoutAvailableCash = ItemUserInfoLayoutBinding.bind(layoutAvailableCash);

      id = R.id.tv_make_online_payment;
      TextView tvMakeOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeOnlinePayment == null) {
        break missingId;
      }

      id = R.id.tv_view_transactions;
      TextView tvViewTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTransactions == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_to_account;
      TextView tvWithdrawToAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawToAccount == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving the same object already held in clParent.
      return new FragmentManageCashBinding((ConstraintLayout) rootView, clParent, cvAccountInfo,
          cvAddCash, cvWithdrawCash, binding_layoutAccountHolder, binding_layoutAvailableCash,
          tvMakeOnlinePayment, tvViewTransactions, tvWithdrawToAccount);
    }
    // Reached only through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

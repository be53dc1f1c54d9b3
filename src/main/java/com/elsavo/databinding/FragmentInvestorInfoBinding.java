/*
 * Gives typed, non-null access to the child views of R.layout.fragment_investor_info. Callers
 * either use inflate, which builds the view tree and passes its root to bind, or call bind
 * directly on a root they already hold. bind looks up each of the eighteen children by id in a
 * fixed order and hands them all to the private constructor, so every field is set exactly once.
 * If any child is absent, bind throws rather than returning a partly filled object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.CashMarginView;

public final class FragmentInvestorInfoBinding implements ViewBinding {
  /**
   * The top-level view given to bind, exposed only through getRoot; bind casts it to
   * ConstraintLayout only after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CashMarginView cmvInvestor;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ProgressBar progressDialog;

  @NonNull
  public final RecyclerView rvIndices;

  @NonNull
  public final TextView tvChangeValue;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvInvested;

  @NonNull
  public final TextView tvInvestedValue;

  @NonNull
  public final TextView tvInvestorName;

  @NonNull
  public final TextView tvPNL;

  @NonNull
  public final TextView tvPercentageChange;

  @NonNull
  public final TextView tvPnlValue;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewHorizontal;

  @NonNull
  public final View viewHorizontalNifty;

  @NonNull
  public final View viewHorizontalTop;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor just stores them.
   */
  private FragmentInvestorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CashMarginView cmvInvestor, @NonNull Guideline guideline1,
      @NonNull ProgressBar progressDialog, @NonNull RecyclerView rvIndices,
      @NonNull TextView tvChangeValue, @NonNull TextView tvCurrent,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvHello, @NonNull TextView tvInvested,
      @NonNull TextView tvInvestedValue, @NonNull TextView tvInvestorName, @NonNull TextView tvPNL,
      @NonNull TextView tvPercentageChange, @NonNull TextView tvPnlValue, @NonNull View viewBottom,
      @NonNull View viewHorizontal, @NonNull View viewHorizontalNifty,
      @NonNull View viewHorizontalTop) {
    this.rootView = rootView;
    this.cmvInvestor = cmvInvestor;
    this.guideline1 = guideline1;
    this.progressDialog = progressDialog;
    this.rvIndices = rvIndices;
    this.tvChangeValue = tvChangeValue;
    this.tvCurrent = tvCurrent;
    this.tvCurrentValue = tvCurrentValue;
    this.tvHello = tvHello;
    this.tvInvested = tvInvested;
    this.tvInvestedValue = tvInvestedValue;
    this.tvInvestorName = tvInvestorName;
    this.tvPNL = tvPNL;
    this.tvPercentageChange = tvPercentageChange;
    this.tvPnlValue = tvPnlValue;
    this.viewBottom = viewBottom;
    this.viewHorizontal = viewHorizontal;
    this.viewHorizontalNifty = viewHorizontalNifty;
    this.viewHorizontalTop = viewHorizontalTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, not a copy, so changes made through it and through
    // the fields act on one tree.
    return rootView;
  }

  @NonNull
  public static FragmentInvestorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params for the root
    // from parent without adding it; the actual attach, if requested, happens just below.
    View root = inflater.inflate(R.layout.fragment_investor_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing, bind throws while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInvestorInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; `id` then names it in the exception.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it; reaching
    // the return at its end means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order, and only the first missing child is reported. Example: if
      // tv_hello and view_bottom are both absent, bind stops at tv_hello with id holding
      // R.id.tv_hello and never checks view_bottom.
      id = R.id.cmv_investor;
      // findChildViewById returns null, rather than throwing, when no view with this id exists
      // under rootView, and the null check relies on that; a view of a different class would
      // instead fail with ClassCastException at this assignment.
      CashMarginView cmvInvestor = ViewBindings.findChildViewById(rootView, id);
      if (cmvInvestor == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.progress_dialog;
      ProgressBar progressDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressDialog == null) {
        break missingId;
      }

      id = R.id.rv_indices;
      RecyclerView rvIndices = ViewBindings.findChildViewById(rootView, id);
      if (rvIndices == null) {
        break missingId;
      }

      id = R.id.tv_change_value;
      TextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeValue == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_invested;
      TextView tvInvested = ViewBindings.findChildViewById(rootView, id);
      if (tvInvested == null) {
        break missingId;
      }

      id = R.id.tv_invested_value;
      TextView tvInvestedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedValue == null) {
        break missingId;
      }

      id = R.id.tv_investor_name;
      TextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorName == null) {
        break missingId;
      }

      // The field is tvPNL while the id is tv_p_n_l; tvPnlValue further down uses the separate id
      // tv_pnl_value.
      id = R.id.tv_p_n_l;
      TextView tvPNL = ViewBindings.findChildViewById(rootView, id);
      if (tvPNL == null) {
        break missingId;
      }

      id = R.id.tv_percentage_change;
      TextView tvPercentageChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageChange == null) {
        break missingId;
      }

      id = R.id.tv_pnl_value;
      TextView tvPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlValue == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      id = R.id.view_horizontal_nifty;
      View viewHorizontalNifty = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalNifty == null) {
        break missingId;
      }

      id = R.id.view_horizontal_top;
      View viewHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalTop == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups have passed, so a missing child is
      // reported before a root of the wrong type would fail with ClassCastException.
      return new FragmentInvestorInfoBinding((ConstraintLayout) rootView, cmvInvestor, guideline1,
          progressDialog, rvIndices, tvChangeValue, tvCurrent, tvCurrentValue, tvHello, tvInvested,
          tvInvestedValue, tvInvestorName, tvPNL, tvPercentageChange, tvPnlValue, viewBottom,
          viewHorizontal, viewHorizontalNifty, viewHorizontalTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so that the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException; only the message text says which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated transaction-history layout so callers reach its views through typed fields
 * instead of repeated id lookups. inflate builds the view tree and hands it to bind, which looks
 * up each required child by id, wraps the included empty-view section in its own binding, and
 * passes everything to the private constructor. Lookups run in a fixed order, and the first one
 * that comes back null stops binding with a NullPointerException naming that id, so a binding
 * object exists only when every view was found.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentTransactionHistoryBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is the same object that bind stores in
   * parentId.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Holds the ViewErrorDetailBinding built from the included view, not the raw view, so the
   * included layout's children are reached through it.
   */
  @NonNull
  public final ViewErrorDetailBinding includeEmptyView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Found by no lookup of its own, since bind fills it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout parentId;

  @NonNull
  public final RecyclerView rvTransactionHistory;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull ViewErrorDetailBinding includeEmptyView, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout parentId, @NonNull RecyclerView rvTransactionHistory,
      @NonNull AppCompatTextView tvExchange, @NonNull AppCompatTextView tvStockName,
      @NonNull AppCompatTextView tvSymbol, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.includeEmptyView = includeEmptyView;
    this.ivClose = ivClose;
    this.parentId = parentId;
    this.rvTransactionHistory = rvTransactionHistory;
    this.tvExchange = tvExchange;
    this.tvStockName = tvStockName;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is never attached.
   */
  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent without adding it. Attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the resource id
    // just tried, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.include_empty_view;
      View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyView == null) {
        break missingId;
      }
      ViewErrorDetailBinding binding_includeEmptyView = ViewErrorDetailBinding.bind(includeEmptyView);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This cast and the one at the return fail with ClassCastException if the layout's root is
      // not a ConstraintLayout.
      ConstraintLayout parentId = (ConstraintLayout) rootView;

      id = R.id.rv_transaction_history;
      RecyclerView rvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionHistory == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentTransactionHistoryBinding((ConstraintLayout) rootView, guidelineBegin,
          guidelineEnd, binding_includeEmptyView, ivClose, parentId, rvTransactionHistory,
          tvExchange, tvStockName, tvSymbol, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing tv_title
    // reports the name of R.id.tv_title rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

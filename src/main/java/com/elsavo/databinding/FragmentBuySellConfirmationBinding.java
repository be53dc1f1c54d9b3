/*
 * Gives typed references to the views of the fragment_buy_sell_confirmation layout, found once at
 * bind time. The one-argument inflate hands off to the three-argument form, which inflates the
 * layout unattached, adds it to the parent on request, and calls bind. bind casts the root, finds
 * each of the fifteen required children by ID, and builds the binding only if all are found.
 * Otherwise it throws a NullPointerException that names the first resource it could not find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * Its fields are final and set once by the private constructor, so each instance stays tied to the
 * layout instance it was built from.
 */
public final class FragmentBuySellConfirmationBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind passes the same root object here and to
   * clBuySellConfirmation.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind uses the root view itself, so this and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clBuySellConfirmation;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView pledgetxt;

  /**
   * Shows nothing until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvBuySell;

  @NonNull
  public final AppCompatTextView transactionType;

  @NonNull
  public final AppCompatTextView tvChangePercent;

  @NonNull
  public final AppCompatTextView tvConfirmOrder;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvLtp;

  @NonNull
  public final AppCompatTextView tvStockName;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView fields, so AppCompatTextView-only
   * methods are not available here without a cast.
   */
  @NonNull
  public final TextView tvUnpledgeCount;

  @NonNull
  public final View viewDottedLine;

  @NonNull
  public final View viewVerticalLine;

  /**
   * Only stores the references; bind has already checked that none is null.
   */
  private FragmentBuySellConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuySellConfirmation, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView pledgetxt, @NonNull RecyclerView rvBuySell,
      @NonNull AppCompatTextView transactionType, @NonNull AppCompatTextView tvChangePercent,
      @NonNull AppCompatTextView tvConfirmOrder, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvExchange, @NonNull AppCompatTextView tvLtp,
      @NonNull AppCompatTextView tvStockName, @NonNull TextView tvUnpledgeCount,
      @NonNull View viewDottedLine, @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.clBuySellConfirmation = clBuySellConfirmation;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ivClose = ivClose;
    this.pledgetxt = pledgetxt;
    this.rvBuySell = rvBuySell;
    this.transactionType = transactionType;
    this.tvChangePercent = tvChangePercent;
    this.tvConfirmOrder = tvConfirmOrder;
    this.tvEdit = tvEdit;
    this.tvExchange = tvExchange;
    this.tvLtp = tvLtp;
    this.tvStockName = tvStockName;
    this.tvUnpledgeCount = tvUnpledgeCount;
    this.viewDottedLine = viewDottedLine;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuySellConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root element are not resolved; whoever adds
    // the root must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuySellConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than parent; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_buy_sell_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is this layout's root. It stops at the first absent child, so a message
   * names just one ID even if more are missing.
   */
  @NonNull
  public static FragmentBuySellConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id set to that
    // lookup's resource.
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException at once,
      // before any ID is checked.
      ConstraintLayout clBuySellConfirmation = (ConstraintLayout) rootView;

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

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pledgetxt;
      AppCompatTextView pledgetxt = ViewBindings.findChildViewById(rootView, id);
      if (pledgetxt == null) {
        break missingId;
      }

      id = R.id.rv_buy_sell;
      RecyclerView rvBuySell = ViewBindings.findChildViewById(rootView, id);
      if (rvBuySell == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      AppCompatTextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.tv_change_percent;
      AppCompatTextView tvChangePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePercent == null) {
        break missingId;
      }

      id = R.id.tv_confirm_order;
      AppCompatTextView tvConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOrder == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_ltp;
      AppCompatTextView tvLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvLtp == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      AppCompatTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_unpledge_count;
      TextView tvUnpledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpledgeCount == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new FragmentBuySellConfirmationBinding((ConstraintLayout) rootView,
          clBuySellConfirmation, guidelineBegin, guidelineEnd, ivClose, pledgetxt, rvBuySell,
          transactionType, tvChangePercent, tvConfirmOrder, tvEdit, tvExchange, tvLtp, tvStockName,
          tvUnpledgeCount, viewDottedLine, viewVerticalLine);
    }
    // Turns the numeric id into its package:type/entry name so the error tells which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the views of the fragment_baskets_stock_list layout, so callers look
 * each view up by ID only once. The one-argument inflate hands off to the three-argument one,
 * which inflates the layout unattached, adds it to the parent if asked, then passes the new root
 * to bind. bind finds every required child below the root and passes them all to the private
 * constructor, which only stores them. If any child cannot be found, bind throws a
 * NullPointerException that names that resource. It never returns a binding with some views unset.
 * The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.BasketsQuantityView;

/**
 * All public fields are final and set only by the constructor, so a binding always points at one
 * inflated layout instance; binding a fresh layout needs a new bind call.
 */
public final class FragmentBasketsStockListBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind passes the same root object here and to parentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; by that library's rules, visibility set on the Group is applied to
   * every view it references.
   */
  @NonNull
  public final Group confirmationGroupIds;

  /**
   * Guidelines act only as layout anchors and draw nothing, yet bind still requires them to exist.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mtfView;

  /**
   * Not found by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final AppCompatRadioButton rbModeDelivery;

  @NonNull
  public final AppCompatRadioButton rbModeMargin;

  @NonNull
  public final AppCompatRadioButton rbModeMtf;

  @NonNull
  public final RadioGroup rgMode;

  /**
   * A RecyclerView displays nothing until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvBaskets;

  @NonNull
  public final AppCompatTextView tvBuyConfirm;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvEditCustomBasket;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final AppCompatTextView tvMinBasket;

  @NonNull
  public final AppCompatTextView tvMinBasketValue;

  @NonNull
  public final AppCompatTextView tvNoOfBaskets;

  @NonNull
  public final AppCompatTextView tvNoOfBasketsValue;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatTextView tvSymbolValue;

  @NonNull
  public final View viewDottedLine;

  @NonNull
  public final View viewDottedLine1;

  /**
   * Declared as BasketsQuantityView, so if the view with this ID is another class, bind fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final BasketsQuantityView viewNoOfBaskets;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentBasketsStockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group confirmationGroupIds, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull View mtfView, @NonNull ConstraintLayout parentView,
      @NonNull AppCompatRadioButton rbModeDelivery, @NonNull AppCompatRadioButton rbModeMargin,
      @NonNull AppCompatRadioButton rbModeMtf, @NonNull RadioGroup rgMode,
      @NonNull RecyclerView rvBaskets, @NonNull AppCompatTextView tvBuyConfirm,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvEditCustomBasket,
      @NonNull AppCompatTextView tvInvestorName, @NonNull AppCompatTextView tvMinBasket,
      @NonNull AppCompatTextView tvMinBasketValue, @NonNull AppCompatTextView tvNoOfBaskets,
      @NonNull AppCompatTextView tvNoOfBasketsValue, @NonNull AppCompatTextView tvOrderType,
      @NonNull AppCompatTextView tvSymbol, @NonNull AppCompatTextView tvSymbolValue,
      @NonNull View viewDottedLine, @NonNull View viewDottedLine1,
      @NonNull BasketsQuantityView viewNoOfBaskets) {
    this.rootView = rootView;
    this.confirmationGroupIds = confirmationGroupIds;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.mtfView = mtfView;
    this.parentView = parentView;
    this.rbModeDelivery = rbModeDelivery;
    this.rbModeMargin = rbModeMargin;
    this.rbModeMtf = rbModeMtf;
    this.rgMode = rgMode;
    this.rvBaskets = rvBaskets;
    this.tvBuyConfirm = tvBuyConfirm;
    this.tvEdit = tvEdit;
    this.tvEditCustomBasket = tvEditCustomBasket;
    this.tvInvestorName = tvInvestorName;
    this.tvMinBasket = tvMinBasket;
    this.tvMinBasketValue = tvMinBasketValue;
    this.tvNoOfBaskets = tvNoOfBaskets;
    this.tvNoOfBasketsValue = tvNoOfBasketsValue;
    this.tvOrderType = tvOrderType;
    this.tvSymbol = tvSymbol;
    this.tvSymbolValue = tvSymbolValue;
    this.viewDottedLine = viewDottedLine;
    this.viewDottedLine1 = viewDottedLine1;
    this.viewNoOfBaskets = viewNoOfBaskets;
  }

  /**
   * Returns the outermost view of the layout, which is what goes into a view hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root element's layout_ attributes; the caller
   * must attach the returned root and supply layout params itself.
   */
  @NonNull
  public static FragmentBasketsStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentBasketsStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root; with true it would return
    // parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_baskets_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was attached above.
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, as long as it is this layout's root. The lookups run
   * in a fixed order and stop at the first missing view, so only that one is reported even when
   * several are absent.
   */
  @NonNull
  public static FragmentBasketsStockListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failing
    // resource. Control cannot fall off the end normally, because the block ends in a return.
    missingId: {
      id = R.id.confirmation_group_ids;
      Group confirmationGroupIds = ViewBindings.findChildViewById(rootView, id);
      if (confirmationGroupIds == null) {
        break missingId;
      }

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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mtf_view;
      View mtfView = ViewBindings.findChildViewById(rootView, id);
      if (mtfView == null) {
        break missingId;
      }

      // The root itself becomes parentView without a lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here, after the six lookups above have succeeded.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.rb_mode_delivery;
      AppCompatRadioButton rbModeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rbModeDelivery == null) {
        break missingId;
      }

      id = R.id.rb_mode_margin;
      AppCompatRadioButton rbModeMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbModeMargin == null) {
        break missingId;
      }

      id = R.id.rb_mode_mtf;
      AppCompatRadioButton rbModeMtf = ViewBindings.findChildViewById(rootView, id);
      if (rbModeMtf == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.rv_baskets;
      RecyclerView rvBaskets = ViewBindings.findChildViewById(rootView, id);
      if (rvBaskets == null) {
        break missingId;
      }

      id = R.id.tv_buy_confirm;
      AppCompatTextView tvBuyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyConfirm == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_custom_basket;
      AppCompatTextView tvEditCustomBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCustomBasket == null) {
        break missingId;
      }

      id = R.id.tv_investor_name;
      AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorName == null) {
        break missingId;
      }

      id = R.id.tv_min_basket;
      AppCompatTextView tvMinBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBasket == null) {
        break missingId;
      }

      id = R.id.tv_min_basket_value;
      AppCompatTextView tvMinBasketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBasketValue == null) {
        break missingId;
      }

      id = R.id.tv_no_of_baskets;
      AppCompatTextView tvNoOfBaskets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfBaskets == null) {
        break missingId;
      }

      id = R.id.tv_no_of_baskets_value;
      AppCompatTextView tvNoOfBasketsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfBasketsValue == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_symbol_value;
      AppCompatTextView tvSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolValue == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_1;
      View viewDottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine1 == null) {
        break missingId;
      }

      id = R.id.view_no_of_baskets;
      BasketsQuantityView viewNoOfBaskets = ViewBindings.findChildViewById(rootView, id);
      if (viewNoOfBaskets == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again to fill the private
      // rootView field.
      return new FragmentBasketsStockListBinding((ConstraintLayout) rootView, confirmationGroupIds,
          guidelineBegin, guidelineEnd, ivBack, ivClose, mtfView, parentView, rbModeDelivery,
          rbModeMargin, rbModeMtf, rgMode, rvBaskets, tvBuyConfirm, tvEdit, tvEditCustomBasket,
          tvInvestorName, tvMinBasket, tvMinBasketValue, tvNoOfBaskets, tvNoOfBasketsValue,
          tvOrderType, tvSymbol, tvSymbolValue, viewDottedLine, viewDottedLine1, viewNoOfBaskets);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, because every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

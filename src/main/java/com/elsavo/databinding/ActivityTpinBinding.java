/*
 * Binds the activity_tpin layout: it inflates the layout or takes a root that is already inflated,
 * finds each required child by resource ID, and keeps typed references to them in public final
 * fields. Both inflate overloads end in bind, and bind is the only path to the private
 * constructor, so every instance has all nineteen public view fields set. If any required view is
 * absent, bind throws rather than returning a partial object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ActivityTpinBinding implements ViewBinding {
  /**
   * Root of the hierarchy and the value getRoot returns; it is the same object as llTpinParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect100;

  @NonNull
  public final CardView cvSegment;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to the views it
   * references, so setting this one shows or hides them together.
   */
  @NonNull
  public final Group grpManageAuth;

  @NonNull
  public final AppCompatImageView ivFiLogo;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it and getRoot() give the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llTpinParent;

  @NonNull
  public final RecyclerView rvHoldings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvContinueCdsl;

  @NonNull
  public final AppCompatTextView tvCreateTpin;

  @NonNull
  public final AppCompatTextView tvInstrument;

  @NonNull
  public final AppCompatTextView tvManageAuth;

  @NonNull
  public final AppCompatTextView tvQtyToAuth;

  @NonNull
  public final AppCompatTextView tvSort;

  @NonNull
  public final AppCompatTextView tvTpinAuth;

  @NonNull
  public final AppCompatTextView tvTpinAuthDescription;

  @NonNull
  public final AppCompatTextView tvUnselectAll;

  @NonNull
  public final View viewHorizontal;

  @NonNull
  public final View viewHorizontal1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given and does no checks of its own.
   */
  private ActivityTpinBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelect100, @NonNull CardView cvSegment,
      @NonNull Group grpManageAuth, @NonNull AppCompatImageView ivFiLogo,
      @NonNull AppCompatImageView ivInfoIcon, @NonNull LinearLayout llTpinParent,
      @NonNull RecyclerView rvHoldings, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvContinueCdsl, @NonNull AppCompatTextView tvCreateTpin,
      @NonNull AppCompatTextView tvInstrument, @NonNull AppCompatTextView tvManageAuth,
      @NonNull AppCompatTextView tvQtyToAuth, @NonNull AppCompatTextView tvSort,
      @NonNull AppCompatTextView tvTpinAuth, @NonNull AppCompatTextView tvTpinAuthDescription,
      @NonNull AppCompatTextView tvUnselectAll, @NonNull View viewHorizontal,
      @NonNull View viewHorizontal1) {
    this.rootView = rootView;
    this.cbSelect100 = cbSelect100;
    this.cvSegment = cvSegment;
    this.grpManageAuth = grpManageAuth;
    this.ivFiLogo = ivFiLogo;
    this.ivInfoIcon = ivInfoIcon;
    this.llTpinParent = llTpinParent;
    this.rvHoldings = rvHoldings;
    this.toolbar = toolbar;
    this.tvContinueCdsl = tvContinueCdsl;
    this.tvCreateTpin = tvCreateTpin;
    this.tvInstrument = tvInstrument;
    this.tvManageAuth = tvManageAuth;
    this.tvQtyToAuth = tvQtyToAuth;
    this.tvSort = tvSort;
    this.tvTpinAuth = tvTpinAuth;
    this.tvTpinAuthDescription = tvTpinAuthDescription;
    this.tvUnselectAll = tvUnselectAll;
    this.viewHorizontal = viewHorizontal;
    this.viewHorizontal1 = viewHorizontal1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the returned
   * root is detached and has no layout params from a parent.
   */
  @NonNull
  public static ActivityTpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root and use parent only to build
    // layout params; attaching is done separately below, so bind gets that root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_tpin, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from activity_tpin by any means and resolves every child;
   * rootView must be a LinearLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityTpinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    // Lookup order decides which ID is reported: if both toolbar and tv_sort are absent, only
    // toolbar is named because it is checked first.
    missingId: {
      id = R.id.cb_select_100;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID; a match of the wrong type fails with ClassCastException at this assignment instead of
      // giving null.
      AppCompatCheckBox cbSelect100 = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect100 == null) {
        break missingId;
      }

      id = R.id.cv_segment;
      CardView cvSegment = ViewBindings.findChildViewById(rootView, id);
      if (cvSegment == null) {
        break missingId;
      }

      id = R.id.grp_manage_auth;
      Group grpManageAuth = ViewBindings.findChildViewById(rootView, id);
      if (grpManageAuth == null) {
        break missingId;
      }

      id = R.id.iv_fi_logo;
      AppCompatImageView ivFiLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFiLogo == null) {
        break missingId;
      }

      id = R.id.iv_info_icon;
      AppCompatImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      // No ID lookup or null check is needed here, since the parent layout is the root itself.
      LinearLayout llTpinParent = (LinearLayout) rootView;

      id = R.id.rv_holdings;
      RecyclerView rvHoldings = ViewBindings.findChildViewById(rootView, id);
      if (rvHoldings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_continue_cdsl;
      AppCompatTextView tvContinueCdsl = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueCdsl == null) {
        break missingId;
      }

      id = R.id.tv_create_tpin;
      AppCompatTextView tvCreateTpin = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTpin == null) {
        break missingId;
      }

      id = R.id.tv_instrument;
      AppCompatTextView tvInstrument = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrument == null) {
        break missingId;
      }

      id = R.id.tv_manage_auth;
      AppCompatTextView tvManageAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvManageAuth == null) {
        break missingId;
      }

      id = R.id.tv_qty_to_auth;
      AppCompatTextView tvQtyToAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyToAuth == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_tpin_auth;
      AppCompatTextView tvTpinAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvTpinAuth == null) {
        break missingId;
      }

      id = R.id.tv_tpin_auth_description;
      AppCompatTextView tvTpinAuthDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTpinAuthDescription == null) {
        break missingId;
      }

      id = R.id.tv_unselect_all;
      AppCompatTextView tvUnselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectAll == null) {
        break missingId;
      }

      id = R.id.view_horizontal;
      View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      id = R.id.view_horizontal_1;
      View viewHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal1 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new ActivityTpinBinding((LinearLayout) rootView, cbSelect100, cvSegment, grpManageAuth,
          ivFiLogo, ivInfoIcon, llTpinParent, rvHoldings, toolbar, tvContinueCdsl, tvCreateTpin,
          tvInstrument, tvManageAuth, tvQtyToAuth, tvSort, tvTpinAuth, tvTpinAuthDescription,
          tvUnselectAll, viewHorizontal, viewHorizontal1);
    }
    // id still holds the ID that failed; getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch show up at bind time, and the caller never gets an
    // object with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the brokerage layout under a ConstraintLayout root: a nested
 * ConstraintLayout, a constraint Group, an arrow image and eleven text views. inflate creates the
 * tree and passes it to bind. bind resolves every child by id in a fixed order and throws, naming
 * the first one missing. Otherwise it hands all fourteen references to the private constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewBrokerageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is separate from clBrokerageInfo, which is a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrokerageInfo;

  /**
   * A constraint Group applies visibility to the views it references as a unit. It is still a
   * child view and must be present for bind to succeed.
   */
  @NonNull
  public final Group grpViews;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Two of these fields are AppCompatTextView and nine are plain TextView. Because each lookup
   * result is assigned with an implicit cast, the view the layout creates must be of the declared
   * type or a subclass of it, or bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvAddCash;

  @NonNull
  public final AppCompatTextView tvBrokerage;

  @NonNull
  public final TextView tvBrokeragePrice;

  @NonNull
  public final TextView tvBrokerageTxt;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvOtherPrice;

  @NonNull
  public final TextView tvOtherTxt;

  @NonNull
  public final TextView tvStatutoryPrice;

  @NonNull
  public final TextView tvStatutoryTxt;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalTxt;

  /**
   * Stores the references as given. bind has already checked every argument for null, and because
   * the constructor is private, no other path creates an instance.
   */
  private ViewBrokerageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrokerageInfo, @NonNull Group grpViews,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvAddCash,
      @NonNull AppCompatTextView tvBrokerage, @NonNull TextView tvBrokeragePrice,
      @NonNull TextView tvBrokerageTxt, @NonNull TextView tvNoData, @NonNull TextView tvOtherPrice,
      @NonNull TextView tvOtherTxt, @NonNull TextView tvStatutoryPrice,
      @NonNull TextView tvStatutoryTxt, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalTxt) {
    this.rootView = rootView;
    this.clBrokerageInfo = clBrokerageInfo;
    this.grpViews = grpViews;
    this.ivArrow = ivArrow;
    this.tvAddCash = tvAddCash;
    this.tvBrokerage = tvBrokerage;
    this.tvBrokeragePrice = tvBrokeragePrice;
    this.tvBrokerageTxt = tvBrokerageTxt;
    this.tvNoData = tvNoData;
    this.tvOtherPrice = tvOtherPrice;
    this.tvOtherTxt = tvOtherTxt;
    this.tvStatutoryPrice = tvStatutoryPrice;
    this.tvStatutoryTxt = tvStatutoryTxt;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTxt = tvTotalTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrokerageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout parameters. Attaching happens next and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_brokerage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrokerageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break the failing view can be named.
    int id;
    missingId: {
      // The first null result ends the block. With tv_noData and tv_total_txt both absent, the
      // lookups before tv_noData succeed, the break fires there, and the later ids are never
      // tried.
      id = R.id.cl_brokerage_info;
      ConstraintLayout clBrokerageInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBrokerageInfo == null) {
        break missingId;
      }

      id = R.id.grp_views;
      Group grpViews = ViewBindings.findChildViewById(rootView, id);
      if (grpViews == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_addCash;
      AppCompatTextView tvAddCash = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCash == null) {
        break missingId;
      }

      id = R.id.tv_brokerage;
      AppCompatTextView tvBrokerage = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerage == null) {
        break missingId;
      }

      id = R.id.tv_brokerage_price;
      TextView tvBrokeragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokeragePrice == null) {
        break missingId;
      }

      id = R.id.tv_brokerage_txt;
      TextView tvBrokerageTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerageTxt == null) {
        break missingId;
      }

      id = R.id.tv_noData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_other_price;
      TextView tvOtherPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPrice == null) {
        break missingId;
      }

      id = R.id.tv_other_txt;
      TextView tvOtherTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTxt == null) {
        break missingId;
      }

      id = R.id.tv_statutory_price;
      TextView tvStatutoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_statutory_txt;
      TextView tvStatutoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutoryTxt == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_txt;
      TextView tvTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTxt == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout top-level view. Any other type throws a
      // ClassCastException, even when every child was found.
      return new ViewBrokerageBinding((ConstraintLayout) rootView, clBrokerageInfo, grpViews,
          ivArrow, tvAddCash, tvBrokerage, tvBrokeragePrice, tvBrokerageTxt, tvNoData,
          tvOtherPrice, tvOtherTxt, tvStatutoryPrice, tvStatutoryTxt, tvTotalPrice, tvTotalTxt);
    }
    // Turns the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_plegde layout: a ConstraintLayout root also exposed as
 * bottomSheet, a check box, three nested bindings, an image view, three radio buttons with a
 * RadioGroup, five text views and two plain views. inflate creates the tree and passes it to bind.
 * bind checks each id in the order of the fields and stops at the first one absent. It either
 * returns an instance with every public field non-null or throws a NullPointerException that
 * carries that id's resource name.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentPlegdeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatCheckBox cbPledgeAuthorize;

  @NonNull
  public final IncludePledgeAuthBinding ilPledgeAuth;

  @NonNull
  public final IncludePledgeViewBinding ilPledgeStockValue;

  @NonNull
  public final IncludePledgeTopViewBinding ilSymbol;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatRadioButton rbSegmentBoth;

  @NonNull
  public final AppCompatRadioButton rbSegmentCash;

  @NonNull
  public final AppCompatRadioButton rbSegmentFno;

  /**
   * bind finds the group and its radio buttons independently from the root, and it does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgSegmentType;

  @NonNull
  public final AppCompatTextView tvAddCollateralMargin;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvPledge;

  @NonNull
  public final AppCompatTextView tvPledgeSegment;

  @NonNull
  public final AppCompatTextView tvStockPledgeTime;

  /**
   * Plain View fields accept any widget class the layout uses for these ids, since no cast
   * narrower than View is applied.
   */
  @NonNull
  public final View viewDottedLine1;

  @NonNull
  public final View viewDottedLine2;

  /**
   * This constructor is reachable only through bind, which supplies non-null arguments in the
   * order of the parameter list.
   */
  private FragmentPlegdeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatCheckBox cbPledgeAuthorize,
      @NonNull IncludePledgeAuthBinding ilPledgeAuth,
      @NonNull IncludePledgeViewBinding ilPledgeStockValue,
      @NonNull IncludePledgeTopViewBinding ilSymbol, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatRadioButton rbSegmentBoth, @NonNull AppCompatRadioButton rbSegmentCash,
      @NonNull AppCompatRadioButton rbSegmentFno, @NonNull RadioGroup rgSegmentType,
      @NonNull AppCompatTextView tvAddCollateralMargin, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvPledge, @NonNull AppCompatTextView tvPledgeSegment,
      @NonNull AppCompatTextView tvStockPledgeTime, @NonNull View viewDottedLine1,
      @NonNull View viewDottedLine2) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cbPledgeAuthorize = cbPledgeAuthorize;
    this.ilPledgeAuth = ilPledgeAuth;
    this.ilPledgeStockValue = ilPledgeStockValue;
    this.ilSymbol = ilSymbol;
    this.ivClose = ivClose;
    this.rbSegmentBoth = rbSegmentBoth;
    this.rbSegmentCash = rbSegmentCash;
    this.rbSegmentFno = rbSegmentFno;
    this.rgSegmentType = rgSegmentType;
    this.tvAddCollateralMargin = tvAddCollateralMargin;
    this.tvEdit = tvEdit;
    this.tvPledge = tvPledge;
    this.tvPledgeSegment = tvPledgeSegment;
    this.tvStockPledgeTime = tvStockPledgeTime;
    this.viewDottedLine1 = viewDottedLine1;
    this.viewDottedLine2 = viewDottedLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlegdeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attaching means the root's layout params from the XML
    // are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlegdeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even with a parent given. When attachToParent is true, the
    // addView call below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_plegde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlegdeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.cb_pledge_authorize;
      // findChildViewById returns whatever type the assignment asks for. If the layout declares a
      // different widget class for this id, the assignment throws ClassCastException instead of
      // reaching the null check.
      AppCompatCheckBox cbPledgeAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (cbPledgeAuthorize == null) {
        break missingId;
      }

      id = R.id.il_pledge_auth;
      View ilPledgeAuth = ViewBindings.findChildViewById(rootView, id);
      if (ilPledgeAuth == null) {
        break missingId;
      }
      // The view found by the include tag's id is handed to IncludePledgeAuthBinding.bind. The
      // field stores that nested binding, not the raw view.
      IncludePledgeAuthBinding binding_ilPledgeAuth = IncludePledgeAuthBinding.bind(ilPledgeAuth);

      id = R.id.il_pledge_stock_value;
      View ilPledgeStockValue = ViewBindings.findChildViewById(rootView, id);
      if (ilPledgeStockValue == null) {
        break missingId;
      }
      IncludePledgeViewBinding binding_ilPledgeStockValue = IncludePledgeViewBinding.bind(ilPledgeStockValue);

      id = R.id.il_symbol;
      View ilSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ilSymbol == null) {
        break missingId;
      }
      IncludePledgeTopViewBinding binding_ilSymbol = IncludePledgeTopViewBinding.bind(ilSymbol);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_segment_both;
      AppCompatRadioButton rbSegmentBoth = ViewBindings.findChildViewById(rootView, id);
      if (rbSegmentBoth == null) {
        break missingId;
      }

      id = R.id.rb_segment_cash;
      AppCompatRadioButton rbSegmentCash = ViewBindings.findChildViewById(rootView, id);
      if (rbSegmentCash == null) {
        break missingId;
      }

      id = R.id.rb_segment_fno;
      AppCompatRadioButton rbSegmentFno = ViewBindings.findChildViewById(rootView, id);
      if (rbSegmentFno == null) {
        break missingId;
      }

      id = R.id.rg_segment_type;
      RadioGroup rgSegmentType = ViewBindings.findChildViewById(rootView, id);
      if (rgSegmentType == null) {
        break missingId;
      }

      id = R.id.tv_add_collateral_margin;
      AppCompatTextView tvAddCollateralMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCollateralMargin == null) {
        break missingId;
      }

      // Worked case: if tv_edit is absent, every earlier lookup succeeds and id is left at
      // R.id.tv_edit. The break then skips the constructor, the exception names tv_edit, and later
      // ids such as tv_pledge are never checked.
      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_pledge;
      AppCompatTextView tvPledge = ViewBindings.findChildViewById(rootView, id);
      if (tvPledge == null) {
        break missingId;
      }

      id = R.id.tv_pledge_segment;
      AppCompatTextView tvPledgeSegment = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeSegment == null) {
        break missingId;
      }

      id = R.id.tv_stock_pledge_time;
      AppCompatTextView tvStockPledgeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPledgeTime == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_1;
      View viewDottedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine1 == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_2;
      View viewDottedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine2 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several neighbours share a
      // type, so swapping rbSegmentCash with rbSegmentFno would still compile but store each
      // button in the other's field.
      return new FragmentPlegdeBinding((ConstraintLayout) rootView, bottomSheet, cbPledgeAuthorize,
          binding_ilPledgeAuth, binding_ilPledgeStockValue, binding_ilSymbol, ivClose, rbSegmentBoth,
          rbSegmentCash, rbSegmentFno, rgSegmentType, tvAddCollateralMargin, tvEdit, tvPledge,
          tvPledgeSegment, tvStockPledgeTime, viewDottedLine1, viewDottedLine2);
    }
    // The message combines the fixed prefix with the full resource name of the id left over from
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

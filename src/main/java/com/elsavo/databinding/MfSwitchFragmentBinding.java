/*
 * Holds direct references to the views of a ConstraintLayout screen layout, including three nested
 * bindings for included layouts and a fourth for the switch overlay handled by
 * MfSwitchEditOverlayViewBinding. The inflate method builds the view tree from the
 * mf_switch_fragment layout, optionally attaches it to a parent, and then hands it to bind. bind
 * resolves each required child in a fixed order and delegates included views to their own bind
 * methods. A NullPointerException naming the first unresolved id ends binding, so any instance
 * holds a complete set of non-null references.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Instances come from inflate or bind only, because the constructor is private. The root reference
 * is stored twice: in rootView and in the public field tv.
 */
public final class MfSwitchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbMfTc;

  @NonNull
  public final Group grpFolio;

  @NonNull
  public final Group grpTotalAmtUnt;

  /**
   * Unlike the other fields starting with il, this one is a plain AppCompatTextView found by id,
   * with no nested binding.
   */
  @NonNull
  public final AppCompatTextView ilFolioValue;

  /**
   * A nested binding whose root is the view found under il_loader. Its own fields reach the
   * included loading layout's children.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final IncludePowerStpFromBinding ilSwitchSearchScheme;

  @NonNull
  public final MfEditSchemeSearchHeaderBinding llSourceScheme;

  /**
   * The whole overlay binding. Its fields reach the overlay's views, all found inside the view
   * with the ll_switch_detail_view id rather than directly under this root.
   */
  @NonNull
  public final MfSwitchEditOverlayViewBinding llSwitchDetailView;

  @NonNull
  public final ImageView statusImage;

  /**
   * A ConstraintLayout found among the children by id. It is a different object from rootView and
   * tv.
   */
  @NonNull
  public final ConstraintLayout switchEdit;

  /**
   * The same object as rootView and getRoot: bind assigns the cast root here instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout tv;

  @NonNull
  public final AppCompatTextView tvAvlAmountUnits;

  @NonNull
  public final AppCompatTextView tvAvlAmountUnitsValue;

  @NonNull
  public final AppCompatTextView tvFolio;

  @NonNull
  public final AppCompatTextView tvGoalName;

  @NonNull
  public final AppCompatTextView tvInvestor;

  /**
   * Typed as a plain TextView, unlike the AppCompat text fields around it, so only TextView
   * methods are available without a cast.
   */
  @NonNull
  public final TextView tvMfMoveTo;

  @NonNull
  public final AppCompatTextView tvProceed;

  @NonNull
  public final AppCompatTextView tvSourceSchemeTitle;

  @NonNull
  public final AppCompatTextView tvTermsConditions;

  @NonNull
  public final AppCompatTextView tvTtlAmountUnits;

  @NonNull
  public final AppCompatTextView tvTtlAmountUnitsValue;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine6;

  /**
   * Stores the arguments unchanged. Both rootView and tv receive the same root object from bind.
   */
  private MfSwitchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbMfTc, @NonNull Group grpFolio, @NonNull Group grpTotalAmtUnt,
      @NonNull AppCompatTextView ilFolioValue, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull IncludePowerStpFromBinding ilSwitchSearchScheme,
      @NonNull MfEditSchemeSearchHeaderBinding llSourceScheme,
      @NonNull MfSwitchEditOverlayViewBinding llSwitchDetailView, @NonNull ImageView statusImage,
      @NonNull ConstraintLayout switchEdit, @NonNull ConstraintLayout tv,
      @NonNull AppCompatTextView tvAvlAmountUnits,
      @NonNull AppCompatTextView tvAvlAmountUnitsValue, @NonNull AppCompatTextView tvFolio,
      @NonNull AppCompatTextView tvGoalName, @NonNull AppCompatTextView tvInvestor,
      @NonNull TextView tvMfMoveTo, @NonNull AppCompatTextView tvProceed,
      @NonNull AppCompatTextView tvSourceSchemeTitle,
      @NonNull AppCompatTextView tvTermsConditions, @NonNull AppCompatTextView tvTtlAmountUnits,
      @NonNull AppCompatTextView tvTtlAmountUnitsValue, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine6) {
    this.rootView = rootView;
    this.cbMfTc = cbMfTc;
    this.grpFolio = grpFolio;
    this.grpTotalAmtUnt = grpTotalAmtUnt;
    this.ilFolioValue = ilFolioValue;
    this.ilLoader = ilLoader;
    this.ilSwitchSearchScheme = ilSwitchSearchScheme;
    this.llSourceScheme = llSourceScheme;
    this.llSwitchDetailView = llSwitchDetailView;
    this.statusImage = statusImage;
    this.switchEdit = switchEdit;
    this.tv = tv;
    this.tvAvlAmountUnits = tvAvlAmountUnits;
    this.tvAvlAmountUnitsValue = tvAvlAmountUnitsValue;
    this.tvFolio = tvFolio;
    this.tvGoalName = tvGoalName;
    this.tvInvestor = tvInvestor;
    this.tvMfMoveTo = tvMfMoveTo;
    this.tvProceed = tvProceed;
    this.tvSourceSchemeTitle = tvSourceSchemeTitle;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTtlAmountUnits = tvTtlAmountUnits;
    this.tvTtlAmountUnitsValue = tvTtlAmountUnitsValue;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine6 = vLine6;
  }

  /**
   * Returns the same object held in tv, which is the view passed to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is then used for
   * addView. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static MfSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view. The call then returns the layout's own root rather
    // than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.mf_switch_fragment, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the inflated layout
    // while still honouring attachToParent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. The cast for tv runs midway through the
   * lookups, so a wrong root type throws ClassCastException before the later ids are checked.
   */
  @NonNull
  public static MfSwitchFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id and ends in the exception below.
    int id;
    // The ids are checked in this order, and the first missing one is the only one reported. For
    // example, if both grp_folio and tv_folio are absent, the error names grp_folio.
    missingId: {
      id = R.id.cb_mf_tc;
      AppCompatCheckBox cbMfTc = ViewBindings.findChildViewById(rootView, id);
      if (cbMfTc == null) {
        break missingId;
      }

      id = R.id.grp_folio;
      Group grpFolio = ViewBindings.findChildViewById(rootView, id);
      if (grpFolio == null) {
        break missingId;
      }

      id = R.id.grp_total_amt_unt;
      Group grpTotalAmtUnt = ViewBindings.findChildViewById(rootView, id);
      if (grpTotalAmtUnt == null) {
        break missingId;
      }

      id = R.id.il_folio_value;
      AppCompatTextView ilFolioValue = ViewBindings.findChildViewById(rootView, id);
      if (ilFolioValue == null) {
        break missingId;
      }

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.il_switch_search_scheme;
      View ilSwitchSearchScheme = ViewBindings.findChildViewById(rootView, id);
      if (ilSwitchSearchScheme == null) {
        break missingId;
      }
      IncludePowerStpFromBinding binding_ilSwitchSearchScheme = IncludePowerStpFromBinding.bind(ilSwitchSearchScheme);

      id = R.id.ll_source_scheme;
      View llSourceScheme = ViewBindings.findChildViewById(rootView, id);
      if (llSourceScheme == null) {
        break missingId;
      }
      MfEditSchemeSearchHeaderBinding binding_llSourceScheme = MfEditSchemeSearchHeaderBinding.bind(llSourceScheme);

      id = R.id.ll_switch_detail_view;
      View llSwitchDetailView = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchDetailView == null) {
        break missingId;
      }
      // Delegates to the overlay's own bind. If a view inside the overlay is missing, that
      // method's NullPointerException passes through here unchanged, naming the overlay's missing
      // id rather than one of this layout's.
      MfSwitchEditOverlayViewBinding binding_llSwitchDetailView = MfSwitchEditOverlayViewBinding.bind(llSwitchDetailView);

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.switch_edit;
      ConstraintLayout switchEdit = ViewBindings.findChildViewById(rootView, id);
      if (switchEdit == null) {
        break missingId;
      }

      // No lookup is made here. ViewBindings.findChildViewById searches only below rootView, so
      // the root's own id could not be found that way, and the root is cast directly instead.
      ConstraintLayout tv = (ConstraintLayout) rootView;

      id = R.id.tv_avl_amount_units;
      AppCompatTextView tvAvlAmountUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvAvlAmountUnits == null) {
        break missingId;
      }

      id = R.id.tv_avl_amount_units_value;
      AppCompatTextView tvAvlAmountUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvlAmountUnitsValue == null) {
        break missingId;
      }

      id = R.id.tv_folio;
      AppCompatTextView tvFolio = ViewBindings.findChildViewById(rootView, id);
      if (tvFolio == null) {
        break missingId;
      }

      id = R.id.tv_goal_name;
      AppCompatTextView tvGoalName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalName == null) {
        break missingId;
      }

      id = R.id.tv_investor;
      AppCompatTextView tvInvestor = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestor == null) {
        break missingId;
      }

      id = R.id.tv_mf_move_to;
      TextView tvMfMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMfMoveTo == null) {
        break missingId;
      }

      id = R.id.tv_proceed;
      AppCompatTextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.tv_source_scheme_title;
      AppCompatTextView tvSourceSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSchemeTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      AppCompatTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_ttl_amount_units;
      AppCompatTextView tvTtlAmountUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvTtlAmountUnits == null) {
        break missingId;
      }

      id = R.id.tv_ttl_amount_units_value;
      AppCompatTextView tvTtlAmountUnitsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTtlAmountUnitsValue == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line_6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root argument and once through tv, so both
      // fields end up holding the same object.
      return new MfSwitchFragmentBinding((ConstraintLayout) rootView, cbMfTc, grpFolio,
          grpTotalAmtUnt, ilFolioValue, binding_ilLoader, binding_ilSwitchSearchScheme,
          binding_llSourceScheme, binding_llSwitchDetailView, statusImage, switchEdit, tv,
          tvAvlAmountUnits, tvAvlAmountUnitsValue, tvFolio, tvGoalName, tvInvestor, tvMfMoveTo,
          tvProceed, tvSourceSchemeTitle, tvTermsConditions, tvTtlAmountUnits,
          tvTtlAmountUnitsValue, vLine1, vLine2, vLine3, vLine6);
    }
    // getResourceName turns the id left by the break into its full name, for example
    // "<package>:id/grp_folio" when grp_folio is missing. It throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps direct references to every view of an overlay whose root is a ConstraintLayout, so callers
 * can reach them without repeated lookups. The static bind method searches the root's children in
 * a fixed order and resolves each required id. The four include entries are found as plain views
 * and passed to their own binding classes, which bind the nested content rooted at each found
 * view. When every lookup succeeds, the private constructor stores the results in final fields and
 * getRoot returns the root. The first id that cannot be found stops binding with a
 * NullPointerException naming that id, so an instance exists only when every reference is present.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.UnitView;

/**
 * The constructor is private, so instances come only from bind, and the view tree must already be
 * inflated elsewhere. MfSwitchFragmentBinding.bind is one caller: it passes the view it finds
 * under its ll_switch_detail_view id.
 */
public final class MfSwitchEditOverlayViewBinding implements ViewBinding {
  /**
   * The overlay's root. It is kept private and exposed only through getRoot, and bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: visibility set on the group applies to each view it references, so
   * callers can toggle several views through this one field.
   */
  @NonNull
  public final Group grpDividend;

  @NonNull
  public final Group grpSwitch;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding rather than a view. Its root is the view found under il_dividend_type_value,
   * and its own fields reach that included layout's children. The same type also backs
   * ilSwitchTypeValue, bound to a different view.
   */
  @NonNull
  public final IncludeTextviewDropdownBinding ilDividendTypeValue;

  @NonNull
  public final IncludeViewInvestmentTypeToggleBinding ilInvestmentType;

  /**
   * Three fields share IncludeSwitchValueLayoutBinding, each bound to a different included view.
   * They hold separate sets of views built from the same layout type, so a change made through one
   * does not reach the others.
   */
  @NonNull
  public final IncludeSwitchValueLayoutBinding ilSwitchAmountConfrimationView;

  @NonNull
  public final IncludeSwitchValueLayoutBinding ilSwitchCommonConfrimationView;

  @NonNull
  public final IncludeSwitchConfrimationLayoutBinding ilSwitchConfrimationView;

  @NonNull
  public final IncludeTextviewDropdownBinding ilSwitchTypeValue;

  @NonNull
  public final IncludeSwitchValueLayoutBinding ilSwitchUnitsConfrimationView;

  @NonNull
  public final AppCompatImageView ivToSchemeEdit;

  @NonNull
  public final AppCompatImageView ivToSchemeLogo;

  @NonNull
  public final AppCompatTextView tvDividendType;

  @NonNull
  public final AppCompatTextView tvSwitchMode;

  @NonNull
  public final AppCompatTextView tvSwitchType;

  @NonNull
  public final AppCompatTextView tvToSchemeName;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final UnitView viewSwitchAmountUnits;

  /**
   * Only stores the arguments and does no lookup or null check of its own. It relies on bind to
   * supply every reference, which bind guarantees by returning only after each lookup is non-null.
   */
  private MfSwitchEditOverlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group grpDividend, @NonNull Group grpSwitch, @NonNull Guideline guideline,
      @NonNull IncludeTextviewDropdownBinding ilDividendTypeValue,
      @NonNull IncludeViewInvestmentTypeToggleBinding ilInvestmentType,
      @NonNull IncludeSwitchValueLayoutBinding ilSwitchAmountConfrimationView,
      @NonNull IncludeSwitchValueLayoutBinding ilSwitchCommonConfrimationView,
      @NonNull IncludeSwitchConfrimationLayoutBinding ilSwitchConfrimationView,
      @NonNull IncludeTextviewDropdownBinding ilSwitchTypeValue,
      @NonNull IncludeSwitchValueLayoutBinding ilSwitchUnitsConfrimationView,
      @NonNull AppCompatImageView ivToSchemeEdit, @NonNull AppCompatImageView ivToSchemeLogo,
      @NonNull AppCompatTextView tvDividendType, @NonNull AppCompatTextView tvSwitchMode,
      @NonNull AppCompatTextView tvSwitchType, @NonNull AppCompatTextView tvToSchemeName,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3,
      @NonNull UnitView viewSwitchAmountUnits) {
    this.rootView = rootView;
    this.grpDividend = grpDividend;
    this.grpSwitch = grpSwitch;
    this.guideline = guideline;
    this.ilDividendTypeValue = ilDividendTypeValue;
    this.ilInvestmentType = ilInvestmentType;
    this.ilSwitchAmountConfrimationView = ilSwitchAmountConfrimationView;
    this.ilSwitchCommonConfrimationView = ilSwitchCommonConfrimationView;
    this.ilSwitchConfrimationView = ilSwitchConfrimationView;
    this.ilSwitchTypeValue = ilSwitchTypeValue;
    this.ilSwitchUnitsConfrimationView = ilSwitchUnitsConfrimationView;
    this.ivToSchemeEdit = ivToSchemeEdit;
    this.ivToSchemeLogo = ivToSchemeLogo;
    this.tvDividendType = tvDividendType;
    this.tvSwitchMode = tvSwitchMode;
    this.tvSwitchType = tvSwitchType;
    this.tvToSchemeName = tvToSchemeName;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.viewSwitchAmountUnits = viewSwitchAmountUnits;
  }

  /**
   * Returns the same object that was passed to bind, so every view held in the fields is a
   * descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the cast in the return throws
   * ClassCastException after all lookups have passed. ViewBindings.findChildViewById searches only
   * below rootView, so a match on rootView's own id does not count.
   */
  @NonNull
  public static MfSwitchEditOverlayViewBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id and ends in the exception below.
    int id;
    // The checks run in this order, so when several views are missing only the first one in this
    // sequence is reported. For example, if grp_switch and guideline are both absent, the error
    // names grp_switch.
    missingId: {
      id = R.id.grp_dividend;
      Group grpDividend = ViewBindings.findChildViewById(rootView, id);
      if (grpDividend == null) {
        break missingId;
      }

      id = R.id.grp_switch;
      Group grpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (grpSwitch == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.il_dividend_type_value;
      View ilDividendTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (ilDividendTypeValue == null) {
        break missingId;
      }
      // The include's binding is created as soon as its root is found. A view missing inside the
      // included layout therefore throws from the nested bind before any later id in this block is
      // checked.
      IncludeTextviewDropdownBinding binding_ilDividendTypeValue = IncludeTextviewDropdownBinding.bind(ilDividendTypeValue);

      id = R.id.il_investment_type;
      View ilInvestmentType = ViewBindings.findChildViewById(rootView, id);
      if (ilInvestmentType == null) {
        break missingId;
      }
      IncludeViewInvestmentTypeToggleBinding binding_ilInvestmentType = IncludeViewInvestmentTypeToggleBinding.bind(ilInvestmentType);

      id = R.id.il_switch_amount_confrimation_view;
      View ilSwitchAmountConfrimationView = ViewBindings.findChildViewById(rootView, id);
      if (ilSwitchAmountConfrimationView == null) {
        break missingId;
      }
      IncludeSwitchValueLayoutBinding binding_ilSwitchAmountConfrimationView = IncludeSwitchValueLayoutBinding.bind(ilSwitchAmountConfrimationView);

      id = R.id.il_switch_common_confrimation_view;
      View ilSwitchCommonConfrimationView = ViewBindings.findChildViewById(rootView, id);
      if (ilSwitchCommonConfrimationView == null) {
        break missingId;
      }
      IncludeSwitchValueLayoutBinding binding_ilSwitchCommonConfrimationView = IncludeSwitchValueLayoutBinding.bind(ilSwitchCommonConfrimationView);

      id = R.id.il_switch_confrimation_view;
      View ilSwitchConfrimationView = ViewBindings.findChildViewById(rootView, id);
      if (ilSwitchConfrimationView == null) {
        break missingId;
      }
      IncludeSwitchConfrimationLayoutBinding binding_ilSwitchConfrimationView = IncludeSwitchConfrimationLayoutBinding.bind(ilSwitchConfrimationView);

      id = R.id.il_switch_type_value;
      View ilSwitchTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (ilSwitchTypeValue == null) {
        break missingId;
      }
      IncludeTextviewDropdownBinding binding_ilSwitchTypeValue = IncludeTextviewDropdownBinding.bind(ilSwitchTypeValue);

      id = R.id.il_switch_units_confrimation_view;
      View ilSwitchUnitsConfrimationView = ViewBindings.findChildViewById(rootView, id);
      if (ilSwitchUnitsConfrimationView == null) {
        break missingId;
      }
      IncludeSwitchValueLayoutBinding binding_ilSwitchUnitsConfrimationView = IncludeSwitchValueLayoutBinding.bind(ilSwitchUnitsConfrimationView);

      id = R.id.iv_to_scheme_edit;
      AppCompatImageView ivToSchemeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivToSchemeEdit == null) {
        break missingId;
      }

      id = R.id.iv_to_scheme_logo;
      AppCompatImageView ivToSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivToSchemeLogo == null) {
        break missingId;
      }

      id = R.id.tv_dividend_type;
      AppCompatTextView tvDividendType = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendType == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode;
      AppCompatTextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMode == null) {
        break missingId;
      }

      id = R.id.tv_switch_type;
      AppCompatTextView tvSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchType == null) {
        break missingId;
      }

      id = R.id.tv_to_scheme_name;
      AppCompatTextView tvToSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvToSchemeName == null) {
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

      id = R.id.view_switch_amount_units;
      UnitView viewSwitchAmountUnits = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchAmountUnits == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type (three IncludeSwitchValueLayoutBinding, four AppCompatTextView, three View),
      // so a swap would still compile but would wire the wrong views.
      return new MfSwitchEditOverlayViewBinding((ConstraintLayout) rootView, grpDividend, grpSwitch,
          guideline, binding_ilDividendTypeValue, binding_ilInvestmentType,
          binding_ilSwitchAmountConfrimationView, binding_ilSwitchCommonConfrimationView,
          binding_ilSwitchConfrimationView, binding_ilSwitchTypeValue,
          binding_ilSwitchUnitsConfrimationView, ivToSchemeEdit, ivToSchemeLogo, tvDividendType,
          tvSwitchMode, tvSwitchType, tvToSchemeName, vLine1, vLine2, vLine3, viewSwitchAmountUnits);
    }
    // getResourceName turns the numeric id into its full resource name, for example
    // "<package>:id/grp_switch" when grp_switch is missing, and the message appends that name.
    // getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps a typed reference to each view with an ID in the fragment_current_swp_edit layout, so
 * callers reach them without their own lookups. inflate builds the view tree against a parent and
 * hands it to bind. bind checks each required child in a fixed order, wraps the two included
 * layouts in their own binding objects and passes everything to the private constructor. If any
 * lookup comes back null, bind throws a NullPointerException naming that resource, so an instance
 * exists only when every view was found. Every field is final and set once, in the constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.customviews.AmountView;

/** A view binding for the {@code fragment_current_swp_edit} resource layout file. */
public final class FragmentCurrentSwpEditBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind obtains it by casting the View it receives, so the
   * layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  /**
   * As a ConstraintLayout Group, changing this view's visibility applies to every view the Group
   * references in the layout.
   */
  @NonNull
  public final Group grpSipAmount;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * Holds the binding for the included layout, not the included View, so the included layout's
   * inner views are reached through this object's own fields.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  /**
   * Also a nested binding, built by IncludeInNoOfInstallmentsBinding.bind from the included view
   * with ID installment_edit.
   */
  @NonNull
  public final IncludeInNoOfInstallmentsBinding installmentEdit;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final AppCompatTextView stpInstruction;

  /**
   * Same object as rootView: the layout's top element is this container, so bind assigns it by a
   * cast instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout swpEditContainer;

  @NonNull
  public final AppCompatTextView tvAssociated;

  @NonNull
  public final AppCompatTextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvFrequencyValue;

  @NonNull
  public final AppCompatTextView tvNoOfInstallment;

  @NonNull
  public final AppCompatTextView tvProceed;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvSipAmount;

  @NonNull
  public final AppCompatTextView tvSwpDate;

  @NonNull
  public final AppCompatTextView tvSwpDateValue;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final AmountView viewSchemeAmount;

  @NonNull
  public final AppCompatImageView warningIcon;

  /**
   * Private, so instances come only from bind, which passes a checked, non-null value for each
   * parameter.
   */
  private FragmentCurrentSwpEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull Group grpSipAmount,
      @NonNull Guideline guideline1, @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull IncludeInNoOfInstallmentsBinding installmentEdit,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull AppCompatTextView stpInstruction,
      @NonNull ConstraintLayout swpEditContainer, @NonNull AppCompatTextView tvAssociated,
      @NonNull AppCompatTextView tvFrequency, @NonNull AppCompatTextView tvFrequencyValue,
      @NonNull AppCompatTextView tvNoOfInstallment, @NonNull AppCompatTextView tvProceed,
      @NonNull AppCompatTextView tvSchemeName, @NonNull AppCompatTextView tvSipAmount,
      @NonNull AppCompatTextView tvSwpDate, @NonNull AppCompatTextView tvSwpDateValue,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4,
      @NonNull AmountView viewSchemeAmount, @NonNull AppCompatImageView warningIcon) {
    this.rootView = rootView;
    this.clInvestmentBasket = clInvestmentBasket;
    this.grpSipAmount = grpSipAmount;
    this.guideline1 = guideline1;
    this.ilLoader = ilLoader;
    this.installmentEdit = installmentEdit;
    this.ivSchemeLogo = ivSchemeLogo;
    this.stpInstruction = stpInstruction;
    this.swpEditContainer = swpEditContainer;
    this.tvAssociated = tvAssociated;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvNoOfInstallment = tvNoOfInstallment;
    this.tvProceed = tvProceed;
    this.tvSchemeName = tvSchemeName;
    this.tvSipAmount = tvSipAmount;
    this.tvSwpDate = tvSwpDate;
    this.tvSwpDateValue = tvSwpDateValue;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.viewSchemeAmount = viewSchemeAmount;
    this.warningIcon = warningIcon;
  }

  /**
   * Returns the stored root with the narrower ConstraintLayout type, so callers can use its layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_current_swp_edit and binds it in one call; when attachToParent is true,
   * parent must be non-null, because it is dereferenced to add the root.
   */
  @NonNull
  public static FragmentCurrentSwpEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // holding off attachment; the root is added explicitly below only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_current_swp_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID in the new tree surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentSwpEditBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step stores the ID it is about to look up in id before the lookup, so when a break
      // leaves the block, id still holds the ID that failed, and the code after the block turns
      // that into the message.
      id = R.id.cl_investment_basket;
      // findChildViewById is generic, so the declared type is applied by a cast at assignment; a
      // view of another class carrying this ID throws ClassCastException rather than yielding
      // null.
      ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket == null) {
        break missingId;
      }

      id = R.id.grp_sip_amount;
      Group grpSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (grpSipAmount == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.il_loader;
      // The include is first found as a plain View; a null here reports il_loader itself as the
      // missing ID.
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout throws from
      // that class before any later ID here is checked.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.installment_edit;
      View installmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (installmentEdit == null) {
        break missingId;
      }
      IncludeInNoOfInstallmentsBinding binding_installmentEdit = IncludeInNoOfInstallmentsBinding.bind(installmentEdit);

      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      id = R.id.stp_instruction;
      AppCompatTextView stpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (stpInstruction == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root that is not a ConstraintLayout raises a
      // ClassCastException before tvAssociated and the later IDs are looked up.
      ConstraintLayout swpEditContainer = (ConstraintLayout) rootView;

      id = R.id.tvAssociated;
      AppCompatTextView tvAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociated == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      AppCompatTextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_no_of_installment;
      AppCompatTextView tvNoOfInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfInstallment == null) {
        break missingId;
      }

      id = R.id.tv_proceed;
      AppCompatTextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_sip_amount;
      AppCompatTextView tvSipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSipAmount == null) {
        break missingId;
      }

      id = R.id.tv_swp_date;
      AppCompatTextView tvSwpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpDate == null) {
        break missingId;
      }

      id = R.id.tv_swp_date_value;
      AppCompatTextView tvSwpDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpDateValue == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      // Typed as a plain View, so a widget of any class with the ID v_line_1 passes; the four
      // v_line lookups differ only in their ID.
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

      id = R.id.v_line_4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.view_scheme_amount;
      AmountView viewSchemeAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemeAmount == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root object is passed twice, once as
      // the root and once as swpEditContainer.
      return new FragmentCurrentSwpEditBinding((ConstraintLayout) rootView, clInvestmentBasket,
          grpSipAmount, guideline1, binding_ilLoader, binding_installmentEdit, ivSchemeLogo,
          stpInstruction, swpEditContainer, tvAssociated, tvFrequency, tvFrequencyValue,
          tvNoOfInstallment, tvProceed, tvSchemeName, tvSipAmount, tvSwpDate, tvSwpDateValue, vLine1,
          vLine2, vLine3, vLine4, viewSchemeAmount, warningIcon);
    }
    // Turns the numeric ID left in id into its full package:type/entry resource name; if both
    // tv_frequency and warning_icon are absent, the message names tv_frequency, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

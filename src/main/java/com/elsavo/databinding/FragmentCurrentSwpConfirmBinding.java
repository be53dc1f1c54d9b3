/*
 * Gives typed access to the views of the fragment_current_swp_confirm layout. inflate builds the
 * tree from the layout resource, optionally adds it to a parent, and hands the root to bind. bind
 * finds each required child by ID in one fixed order, wraps the included loading indicator in its
 * own binding, and reuses the root itself as swpEditContainer. The result is either a fully filled
 * binding or a NullPointerException naming the first ID that was absent. Every field is final and
 * assigned once in the private constructor, so the references never change after binding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * A view binding class for the layout {@code fragment_current_swp_confirm.xml}.
 */
public final class FragmentCurrentSwpConfirmBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it is the same object as swpEditContainer, because bind passes the
   * root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is marked non-null because bind refuses to construct an instance while any
   * required view is missing.
   */
  @NonNull
  public final ConstraintLayout clInvestmentBasket;

  @NonNull
  public final CardView container;

  /**
   * A ConstraintLayout Group is itself a View found like the others; changing its visibility
   * changes the visibility of the views it references together.
   */
  @NonNull
  public final Group grpSipAmount;

  /**
   * The Guideline is bound as a View too, so a layout without guideline1 fails in bind even though
   * the guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * Built by IncludeViewLoadingIndicatorBinding.bind on the view found under il_loader, so callers
   * reach the indicator's own children through this object.
   */
  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatTextView installmentEdit;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  /**
   * Not a looked-up child but the layout's root, cast in bind; it and getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout swpEditContainer;

  @NonNull
  public final AppCompatTextView tvAssociated;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvEndDateValue;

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
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStartDateValue;

  @NonNull
  public final AppCompatTextView tvSwpAmount;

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
  public final View vLine6;

  @NonNull
  public final View vLine7;

  @NonNull
  public final AppCompatTextView viewSchemeAmount;

  /**
   * Private so that bind is the only way in; the argument order must match the call at the end of
   * bind, since many parameters share the AppCompatTextView or View type and a swap would still
   * compile.
   */
  private FragmentCurrentSwpConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvestmentBasket, @NonNull CardView container,
      @NonNull Group grpSipAmount, @NonNull Guideline guideline1, @NonNull
      IncludeViewLoadingIndicatorBinding ilLoader, @NonNull AppCompatTextView installmentEdit,
      @NonNull AppCompatImageView ivSchemeLogo, @NonNull ConstraintLayout swpEditContainer,
      @NonNull AppCompatTextView tvAssociated, @NonNull AppCompatTextView tvEndDate,
      @NonNull AppCompatTextView tvEndDateValue, @NonNull AppCompatTextView tvFrequency,
      @NonNull AppCompatTextView tvFrequencyValue, @NonNull AppCompatTextView tvNoOfInstallment,
      @NonNull AppCompatTextView tvProceed, @NonNull AppCompatTextView tvSchemeName,
      @NonNull AppCompatTextView tvStartDate, @NonNull AppCompatTextView tvStartDateValue,
      @NonNull AppCompatTextView tvSwpAmount, @NonNull AppCompatTextView tvSwpDate,
      @NonNull AppCompatTextView tvSwpDateValue, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine6, @NonNull View vLine7,
      @NonNull AppCompatTextView viewSchemeAmount) {
    this.rootView = rootView;
    this.clInvestmentBasket = clInvestmentBasket;
    this.container = container;
    this.grpSipAmount = grpSipAmount;
    this.guideline1 = guideline1;
    this.ilLoader = ilLoader;
    this.installmentEdit = installmentEdit;
    this.ivSchemeLogo = ivSchemeLogo;
    this.swpEditContainer = swpEditContainer;
    this.tvAssociated = tvAssociated;
    this.tvEndDate = tvEndDate;
    this.tvEndDateValue = tvEndDateValue;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvNoOfInstallment = tvNoOfInstallment;
    this.tvProceed = tvProceed;
    this.tvSchemeName = tvSchemeName;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.tvSwpAmount = tvSwpAmount;
    this.tvSwpDate = tvSwpDate;
    this.tvSwpDateValue = tvSwpDateValue;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
    this.viewSchemeAmount = viewSchemeAmount;
  }

  /**
   * Returns the root typed as ConstraintLayout, which is narrower than the View that ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a new tree each call; the returned binding owns references into that tree only.
   */
  @NonNull
  public static FragmentCurrentSwpConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies the root's layout
    // parameters; the attach, if wanted, follows.
    View root = inflater.inflate(R.layout.fragment_current_swp_confirm, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout; the root must be a ConstraintLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentCurrentSwpConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block.
    int id;
    // The block is left early by the first failed lookup. Because id is set just before each
    // lookup, it still holds the failing ID afterward; with tv_frequency absent, id equals
    // R.id.tv_frequency and the message ends with that resource name.
    missingId: {
      id = R.id.cl_investment_basket;
      ConstraintLayout clInvestmentBasket = ViewBindings.findChildViewById(rootView, id);
      if (clInvestmentBasket == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // The include's root is found as a plain View first, because its binding class, not this
      // one, knows its type and children.
      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The nested bind checks the indicator's own children and can throw for one of them before
      // the lookups below run.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.installment_edit;
      AppCompatTextView installmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (installmentEdit == null) {
        break missingId;
      }

      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      // Placed between the lookups in the same order as the constructor's parameters; the root
      // needs no null check, since it is the argument itself.
      ConstraintLayout swpEditContainer = (ConstraintLayout) rootView;

      // This ID is camel-case, unlike the snake_case IDs around it, so renaming it in the layout
      // means updating this reference as well.
      id = R.id.tvAssociated;
      AppCompatTextView tvAssociated = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociated == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date_value;
      AppCompatTextView tvEndDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateValue == null) {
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

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_value;
      AppCompatTextView tvStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateValue == null) {
        break missingId;
      }

      id = R.id.tv_swp_amount;
      AppCompatTextView tvSwpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwpAmount == null) {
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

      id = R.id.v_line6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.v_line7;
      View vLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vLine7 == null) {
        break missingId;
      }

      id = R.id.view_scheme_amount;
      AppCompatTextView viewSchemeAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemeAmount == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view; the root is passed both as
      // rootView and as swpEditContainer.
      return new FragmentCurrentSwpConfirmBinding((ConstraintLayout) rootView, clInvestmentBasket,
          container, grpSipAmount, guideline1, binding_ilLoader, installmentEdit, ivSchemeLogo,
          swpEditContainer, tvAssociated, tvEndDate, tvEndDateValue, tvFrequency, tvFrequencyValue,
          tvNoOfInstallment, tvProceed, tvSchemeName, tvStartDate, tvStartDateValue, tvSwpAmount,
          tvSwpDate, tvSwpDateValue, vLine1, vLine2, vLine3, vLine4, vLine6, vLine7,
          viewSchemeAmount);
    }
    // Converts the numeric ID left by the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

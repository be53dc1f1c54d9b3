/*
 * Maps layout item_trigger_child_card, which contains three included layouts, to typed fields.
 * bind finds each required child by id in a fixed order and, for each included layout, immediately
 * wraps the found view with that layout's own bind. The root itself serves as clCurrentTrigger, so
 * only seven children are searched for. Once all are found, the private constructor stores the
 * plain views and the nested bindings in final fields; a missing child ends binding with an
 * exception naming its id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemTriggerChildCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final ConstraintLayout clCurrentTrigger;

  @NonNull
  public final View currentSipDivider1;

  /**
   * Nested binding built over the view found at current_stp_layout_container; its children are
   * reached through this object without searching again.
   */
  @NonNull
  public final FragmentCurrentStpContainerBinding currentStpLayoutContainer;

  @NonNull
  public final View currentTriggerDivider;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding includeSipHeader;

  @NonNull
  public final VTriggerCardFooterBinding includeTriggerFooter;

  @NonNull
  public final TextView tvMfSwitchTo;

  @NonNull
  public final View vPortfolioDivider;

  private ItemTriggerChildCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCurrentTrigger, @NonNull View currentSipDivider1,
      @NonNull FragmentCurrentStpContainerBinding currentStpLayoutContainer,
      @NonNull View currentTriggerDivider,
      @NonNull MfSchemeSearchRowHeaderBinding includeSipHeader,
      @NonNull VTriggerCardFooterBinding includeTriggerFooter, @NonNull TextView tvMfSwitchTo,
      @NonNull View vPortfolioDivider) {
    this.rootView = rootView;
    this.clCurrentTrigger = clCurrentTrigger;
    this.currentSipDivider1 = currentSipDivider1;
    this.currentStpLayoutContainer = currentStpLayoutContainer;
    this.currentTriggerDivider = currentTriggerDivider;
    this.includeSipHeader = includeSipHeader;
    this.includeTriggerFooter = includeTriggerFooter;
    this.tvMfSwitchTo = tvMfSwitchTo;
    this.vPortfolioDivider = vPortfolioDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriggerChildCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trigger_child_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriggerChildCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView. Here the cast runs before any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException first.
      ConstraintLayout clCurrentTrigger = (ConstraintLayout) rootView;

      id = R.id.current_sip_divider_1;
      View currentSipDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (currentSipDivider1 == null) {
        break missingId;
      }

      id = R.id.current_stp_layout_container;
      View currentStpLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentStpLayoutContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found and sees only that container's
      // subtree; anything it throws propagates before the later ids are checked.
      FragmentCurrentStpContainerBinding binding_currentStpLayoutContainer = FragmentCurrentStpContainerBinding.bind(currentStpLayoutContainer);

      id = R.id.current_trigger_divider;
      View currentTriggerDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentTriggerDivider == null) {
        break missingId;
      }

      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_includeSipHeader = MfSchemeSearchRowHeaderBinding.bind(includeSipHeader);

      id = R.id.include_trigger_footer;
      View includeTriggerFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeTriggerFooter == null) {
        break missingId;
      }
      VTriggerCardFooterBinding binding_includeTriggerFooter = VTriggerCardFooterBinding.bind(includeTriggerFooter);

      id = R.id.tv_mf_switch_to;
      TextView tvMfSwitchTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMfSwitchTo == null) {
        break missingId;
      }

      id = R.id.v_portfolio_divider;
      View vPortfolioDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPortfolioDivider == null) {
        break missingId;
      }

      // Casting rootView here yields the same object as clCurrentTrigger, so getRoot and
      // clCurrentTrigger return the same view.
      return new ItemTriggerChildCardBinding((ConstraintLayout) rootView, clCurrentTrigger,
          currentSipDivider1, binding_currentStpLayoutContainer, currentTriggerDivider,
          binding_includeSipHeader, binding_includeTriggerFooter, tvMfSwitchTo, vPortfolioDivider);
    }
    // id holds the last id assigned before the break; for example, if include_trigger_footer is
    // missing, the message names include_trigger_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

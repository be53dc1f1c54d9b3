/*
 * Holds typed references to a CardView row with a ConstraintLayout, two plain views and three
 * included layouts, each exposed through its own binding type. inflate creates the row detached,
 * optionally adds it to the parent, and binds it. bind finds each child id in a fixed order and
 * wraps the included layouts by calling their bind methods. It throws an exception naming the
 * first id that is absent. The include_swp_footer layout is bound with
 * FragmentCurrentSwpRowFooterBinding.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowPendingPaymentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCurrentSip;

  /**
   * Refers to the root card itself, not to a separate child.
   */
  @NonNull
  public final CardView currentSipCardContainer;

  @NonNull
  public final FragmentCurrentSipRowFooterBinding includeSipFooter;

  @NonNull
  public final RowAuthorisationBinding includeSipHeader;

  @NonNull
  public final FragmentCurrentSwpRowFooterBinding includeSwpFooter;

  @NonNull
  public final View sipDivider;

  @NonNull
  public final View viewFooter;

  private RowPendingPaymentBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCurrentSip, @NonNull CardView currentSipCardContainer,
      @NonNull FragmentCurrentSipRowFooterBinding includeSipFooter,
      @NonNull RowAuthorisationBinding includeSipHeader,
      @NonNull FragmentCurrentSwpRowFooterBinding includeSwpFooter, @NonNull View sipDivider,
      @NonNull View viewFooter) {
    this.rootView = rootView;
    this.clCurrentSip = clCurrentSip;
    this.currentSipCardContainer = currentSipCardContainer;
    this.includeSipFooter = includeSipFooter;
    this.includeSipHeader = includeSipHeader;
    this.includeSwpFooter = includeSwpFooter;
    this.sipDivider = sipDivider;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPendingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root its layout params without attaching it.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_pending_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPendingPaymentBinding bind(@NonNull View rootView) {
    // Holds the last id attempted, so after a break it names the view not found. For example, an
    // absent sip_divider gives a message ending id/sip_divider, and view_footer is never looked
    // up.
    int id;
    missingId: {
      id = R.id.cl_current_sip;
      ConstraintLayout clCurrentSip = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentSip == null) {
        break missingId;
      }

      // This cast comes before the include lookups, so a root that is not a CardView throws
      // ClassCastException at this step.
      CardView currentSipCardContainer = (CardView) rootView;

      id = R.id.include_sip_footer;
      View includeSipFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSipFooter == null) {
        break missingId;
      }
      // Wraps the include's root; any exception from the nested bind propagates before
      // include_sip_header is searched.
      FragmentCurrentSipRowFooterBinding binding_includeSipFooter = FragmentCurrentSipRowFooterBinding.bind(includeSipFooter);

      id = R.id.include_sip_header;
      View includeSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSipHeader == null) {
        break missingId;
      }
      RowAuthorisationBinding binding_includeSipHeader = RowAuthorisationBinding.bind(includeSipHeader);

      id = R.id.include_swp_footer;
      View includeSwpFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSwpFooter == null) {
        break missingId;
      }
      // Each include id resolves to the included layout's root, which the matching binding then
      // searches for its own children.
      FragmentCurrentSwpRowFooterBinding binding_includeSwpFooter = FragmentCurrentSwpRowFooterBinding.bind(includeSwpFooter);

      id = R.id.sip_divider;
      View sipDivider = ViewBindings.findChildViewById(rootView, id);
      if (sipDivider == null) {
        break missingId;
      }

      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      return new RowPendingPaymentBinding((CardView) rootView, clCurrentSip, currentSipCardContainer,
          binding_includeSipFooter, binding_includeSipHeader, binding_includeSwpFooter, sipDivider,
          viewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

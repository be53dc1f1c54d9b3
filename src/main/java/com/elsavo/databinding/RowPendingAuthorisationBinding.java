/*
 * Holds typed references to a CardView row whose content includes a ConstraintLayout, a Group, two
 * plain views and three included layouts, each wrapped in its own binding type. inflate builds the
 * row detached, optionally attaches it, and passes it to bind. bind looks up each id in a fixed
 * order. For each included layout, it finds the include's root view and delegates to that layout's
 * own bind, so a nested failure surfaces from the nested binding. The root is exposed twice,
 * through getRoot() and through currentSipCardContainer.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowPendingAuthorisationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCurrentSip;

  /**
   * Same object as rootView; bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final CardView currentSipCardContainer;

  @NonNull
  public final Group groupSwpFooter;

  @NonNull
  public final FragmentCurrentSipRowFooterBinding includeSipFooter;

  @NonNull
  public final RowAuthorisationBinding includeSipHeader;

  @NonNull
  public final FragmentCurrentInvestornameFooterBinding includeSwpFooter;

  @NonNull
  public final View sipDivider;

  @NonNull
  public final View viewFooter;

  /**
   * Private; bind is the only caller and passes the nested bindings, not the raw include views.
   */
  private RowPendingAuthorisationBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCurrentSip, @NonNull CardView currentSipCardContainer,
      @NonNull Group groupSwpFooter, @NonNull FragmentCurrentSipRowFooterBinding includeSipFooter,
      @NonNull RowAuthorisationBinding includeSipHeader,
      @NonNull FragmentCurrentInvestornameFooterBinding includeSwpFooter,
      @NonNull View sipDivider, @NonNull View viewFooter) {
    this.rootView = rootView;
    this.clCurrentSip = clCurrentSip;
    this.currentSipCardContainer = currentSipCardContainer;
    this.groupSwpFooter = groupSwpFooter;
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
  public static RowPendingAuthorisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but not attached. Calling with
    // attachToParent true and a null parent throws from addView.
    View root = inflater.inflate(R.layout.row_pending_authorisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPendingAuthorisationBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the message after the block names the first one not found. For
    // example, if cl_current_sip is absent, the method stops at once and group_swp_footer is never
    // searched.
    int id;
    missingId: {
      id = R.id.cl_current_sip;
      ConstraintLayout clCurrentSip = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentSip == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here once cl_current_sip has been
      // found, before the later children are checked.
      CardView currentSipCardContainer = (CardView) rootView;

      id = R.id.group_swp_footer;
      Group groupSwpFooter = ViewBindings.findChildViewById(rootView, id);
      if (groupSwpFooter == null) {
        break missingId;
      }

      id = R.id.include_sip_footer;
      View includeSipFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeSipFooter == null) {
        break missingId;
      }
      // The nested bind may throw its own exception naming an id inside the included layout; in
      // that case include_sip_header and the ids after it are not checked.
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
      FragmentCurrentInvestornameFooterBinding binding_includeSwpFooter = FragmentCurrentInvestornameFooterBinding.bind(includeSwpFooter);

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

      return new RowPendingAuthorisationBinding((CardView) rootView, clCurrentSip,
          currentSipCardContainer, groupSwpFooter, binding_includeSipFooter, binding_includeSipHeader,
          binding_includeSwpFooter, sipDivider, viewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

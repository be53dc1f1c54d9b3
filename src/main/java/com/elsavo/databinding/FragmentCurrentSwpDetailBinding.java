/*
 * Gives typed access to the views of the fragment_current_swp_detail layout. inflate creates the
 * tree, can add it to a parent, and delegates to bind. bind checks each required child in order
 * and binds the three includes through their own binding classes. It then either builds the
 * instance or throws, naming the first absent ID. The root itself doubles as cvSipDetails.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * A view binding class for the layout {@code fragment_current_swp_detail.xml}.
 */
public final class FragmentCurrentSwpDetailBinding implements ViewBinding {
  /**
   * Backing field for getRoot, holding the same object as cvSipDetails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCurrentSipDetails;

  @NonNull
  public final ConstraintLayout cvSipDetails;

  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final MfSchemeSearchRowHeaderBinding layoutSchemeRowHeader;

  /**
   * Built by VCurrentSwpDetailBinding.bind on the view found under layout_sip_header, so its
   * fields reach that include's children.
   */
  @NonNull
  public final VCurrentSwpDetailBinding layoutSipHeader;

  @NonNull
  public final AppCompatTextView tvCancelAction;

  private FragmentCurrentSwpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCurrentSipDetails, @NonNull ConstraintLayout cvSipDetails,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader, @NonNull AppCompatImageView ivEdit,
      @NonNull MfSchemeSearchRowHeaderBinding layoutSchemeRowHeader,
      @NonNull VCurrentSwpDetailBinding layoutSipHeader,
      @NonNull AppCompatTextView tvCancelAction) {
    this.rootView = rootView;
    this.cvCurrentSipDetails = cvCurrentSipDetails;
    this.cvSipDetails = cvSipDetails;
    this.ilLoader = ilLoader;
    this.ivEdit = ivEdit;
    this.layoutSchemeRowHeader = layoutSchemeRowHeader;
    this.layoutSipHeader = layoutSipHeader;
    this.tvCancelAction = tvCancelAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentSwpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout parameters without attaching; when attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_current_swp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentSwpDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block.
    int id;
    // id is set before each lookup, so a break leaves the failing ID in it. For example, if
    // iv_edit is absent, id equals R.id.iv_edit and the exception names that resource.
    missingId: {
      id = R.id.cv_current_sip_details;
      CardView cvCurrentSipDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentSipDetails == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout cvSipDetails = (ConstraintLayout) rootView;

      id = R.id.il_loader;
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_scheme_row_header;
      View layoutSchemeRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchemeRowHeader == null) {
        break missingId;
      }
      MfSchemeSearchRowHeaderBinding binding_layoutSchemeRowHeader = MfSchemeSearchRowHeaderBinding.bind(layoutSchemeRowHeader);

      id = R.id.layout_sip_header;
      View layoutSipHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSipHeader == null) {
        break missingId;
      }
      // Each nested bind checks its own include's children and may throw before tv_cancel_action
      // is examined.
      VCurrentSwpDetailBinding binding_layoutSipHeader = VCurrentSwpDetailBinding.bind(layoutSipHeader);

      id = R.id.tv_cancel_action;
      AppCompatTextView tvCancelAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAction == null) {
        break missingId;
      }

      return new FragmentCurrentSwpDetailBinding((ConstraintLayout) rootView, cvCurrentSipDetails,
          cvSipDetails, binding_ilLoader, ivEdit, binding_layoutSchemeRowHeader,
          binding_layoutSipHeader, tvCancelAction);
    }
    // Turns the numeric ID into its resource name for the message of the NullPointerException
    // thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the pending payment authorisation screen's views. inflate builds the tree
 * from the layout resource and passes its root to bind, which finds five required children, binds
 * the nested footer, and stores them in an immutable instance; a missing id ends in a
 * NullPointerException naming it.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMfPendingPaymentAuthorisationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the footer's own children are reached through its fields.
   */
  @NonNull
  public final MfTransactionFooterBinding btnFooter;

  @NonNull
  public final FrameLayout flEmptyState;

  @NonNull
  public final RecyclerView rvPendingPaymentList;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final ConstraintLayout tabContainerView;

  private FragmentMfPendingPaymentAuthorisationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MfTransactionFooterBinding btnFooter, @NonNull FrameLayout flEmptyState,
      @NonNull RecyclerView rvPendingPaymentList, @NonNull AppCompatImageView statusImage,
      @NonNull ConstraintLayout tabContainerView) {
    this.rootView = rootView;
    this.btnFooter = btnFooter;
    this.flEmptyState = flEmptyState;
    this.rvPendingPaymentList = rvPendingPaymentList;
    this.statusImage = statusImage;
    this.tabContainerView = tabContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfPendingPaymentAuthorisationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the returned root the layout's top view;
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_mf_pending_payment_authorisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfPendingPaymentAuthorisationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id holding the first one not found;
    // if fl_empty_state and status_image are both absent, only fl_empty_state is named.
    missingId: {
      id = R.id.btnFooter;
      View btnFooter = ViewBindings.findChildViewById(rootView, id);
      if (btnFooter == null) {
        break missingId;
      }
      // The footer's inner binding is built before the remaining ids are checked.
      MfTransactionFooterBinding binding_btnFooter = MfTransactionFooterBinding.bind(btnFooter);

      id = R.id.fl_empty_state;
      FrameLayout flEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_pending_payment_list;
      RecyclerView rvPendingPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingPaymentList == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tab_container_view;
      ConstraintLayout tabContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new FragmentMfPendingPaymentAuthorisationBinding((ConstraintLayout) rootView,
          binding_btnFooter, flEmptyState, rvPendingPaymentList, statusImage, tabContainerView);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

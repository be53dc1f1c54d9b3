/*
 * Holds typed references to the views of the mf_recent_transactions_fragment layout, rooted at a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up five
 * required children in a fixed order, wrapping fl_empty_state_sip in a VErrorStateBinding, and
 * only then constructs the binding. A lookup that returns null aborts bind with an exception
 * naming that view, so a half-filled instance is never returned.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfRecentTransactionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VErrorStateBinding flEmptyStateSip;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ConstraintLayout tabContainerView;

  private MfRecentTransactionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull VErrorStateBinding flEmptyStateSip, @NonNull RecyclerView rvTransactions,
      @NonNull AppCompatImageView statusImage, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ConstraintLayout tabContainerView) {
    this.rootView = rootView;
    this.flEmptyStateSip = flEmptyStateSip;
    this.rvTransactions = rvTransactions;
    this.statusImage = statusImage;
    this.swipeContainer = swipeContainer;
    this.tabContainerView = tabContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfRecentTransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value, and passing parent still gives it
    // matching layout params.
    View root = inflater.inflate(R.layout.mf_recent_transactions_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfRecentTransactionsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // id is set just before each lookup, so after a break it names the lookup that failed. For
    // example, if rv_transactions is absent, the break at its check leaves id equal to
    // R.id.rv_transactions, and the message reports that resource.
    missingId: {
      id = R.id.fl_empty_state_sip;
      View flEmptyStateSip = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyStateSip == null) {
        break missingId;
      }
      // The field stores the VErrorStateBinding built from the found view, not the raw view
      // itself.
      VErrorStateBinding binding_flEmptyStateSip = VErrorStateBinding.bind(flEmptyStateSip);

      id = R.id.rv_transactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tab_container_view;
      ConstraintLayout tabContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast assumes the root is a
      // ConstraintLayout.
      return new MfRecentTransactionsFragmentBinding((ConstraintLayout) rootView,
          binding_flEmptyStateSip, rvTransactions, statusImage, swipeContainer, tabContainerView);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

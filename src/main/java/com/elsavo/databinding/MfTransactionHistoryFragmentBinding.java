/*
 * Binds the transaction history layout. inflate builds the view tree from the layout resource, and
 * bind resolves each required child into a typed field, including two nested bindings for included
 * sub-layouts. Lookups run in a fixed order and stop at the first missing view, which is reported
 * by resource name in a NullPointerException. Every field is final, so one binding always refers
 * to the same view tree, whose root is exposed through getRoot.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfTransactionHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTransactionHistory;

  @NonNull
  public final View divider;

  /**
   * Binding over the view found under mf_no_transaction, built by that layout's own bind.
   */
  @NonNull
  public final MfNoNetworkBinding mfNoTransaction;

  /**
   * Same object as rootView: bind assigns the cast root here rather than looking up a child by id.
   */
  @NonNull
  public final ConstraintLayout mfSchemeContainer;

  @NonNull
  public final AppCompatImageView paginationImage;

  @NonNull
  public final RecyclerView rvTransactionHistory;

  @NonNull
  public final IncludePortfolioTransactionHistoryHeaderBinding schemeHeader;

  @NonNull
  public final ImageView statusImage;

  private MfTransactionHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTransactionHistory, @NonNull View divider,
      @NonNull MfNoNetworkBinding mfNoTransaction, @NonNull ConstraintLayout mfSchemeContainer,
      @NonNull AppCompatImageView paginationImage, @NonNull RecyclerView rvTransactionHistory,
      @NonNull IncludePortfolioTransactionHistoryHeaderBinding schemeHeader,
      @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.clTransactionHistory = clTransactionHistory;
    this.divider = divider;
    this.mfNoTransaction = mfNoTransaction;
    this.mfSchemeContainer = mfSchemeContainer;
    this.paginationImage = paginationImage;
    this.rvTransactionHistory = rvTransactionHistory;
    this.schemeHeader = schemeHeader;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, adds the view
   * afterwards if asked, then binds it. parent must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static MfTransactionHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mf_transaction_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfTransactionHistoryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id set to the view being sought, which skips the
    // constructor and reaches the throw. The checks run in field order, so if two views are absent
    // only the earlier one is named.
    missingId: {
      id = R.id.cl_transaction_history;
      ConstraintLayout clTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (clTransactionHistory == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mf_no_transaction;
      View mfNoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (mfNoTransaction == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root is found, and it can throw its own
      // missing-view error for children inside the include.
      MfNoNetworkBinding binding_mfNoTransaction = MfNoNetworkBinding.bind(mfNoTransaction);

      // No lookup and no break: this field reuses the root, and the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mfSchemeContainer = (ConstraintLayout) rootView;

      id = R.id.pagination_image;
      AppCompatImageView paginationImage = ViewBindings.findChildViewById(rootView, id);
      if (paginationImage == null) {
        break missingId;
      }

      id = R.id.rv_transaction_history;
      RecyclerView rvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionHistory == null) {
        break missingId;
      }

      id = R.id.scheme_header;
      View schemeHeader = ViewBindings.findChildViewById(rootView, id);
      if (schemeHeader == null) {
        break missingId;
      }
      IncludePortfolioTransactionHistoryHeaderBinding binding_schemeHeader = IncludePortfolioTransactionHistoryHeaderBinding.bind(schemeHeader);

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      return new MfTransactionHistoryFragmentBinding((ConstraintLayout) rootView,
          clTransactionHistory, divider, binding_mfNoTransaction, mfSchemeContainer,
          paginationImage, rvTransactionHistory, binding_schemeHeader, statusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

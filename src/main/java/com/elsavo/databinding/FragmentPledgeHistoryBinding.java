/*
 * Maps the fragment_pledge_history layout to typed references: a ConstraintLayout root exposed
 * both by getRoot and as bottomSheet, two nested bindings, two image views and a RecyclerView.
 * Both inflate overloads create the tree and pass it to bind. bind resolves the children in a
 * fixed order and throws a NullPointerException naming the first missing id, so a returned
 * instance has every reference set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentPledgeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final IncludePledgeTopViewBinding ilSymbol;

  @NonNull
  public final ViewErrorDetailBinding includeErrorContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView paginationImage;

  @NonNull
  public final RecyclerView rvPledges;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views for
   * every parameter.
   */
  private FragmentPledgeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull IncludePledgeTopViewBinding ilSymbol,
      @NonNull ViewErrorDetailBinding includeErrorContainer,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView paginationImage,
      @NonNull RecyclerView rvPledges) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ilSymbol = ilSymbol;
    this.includeErrorContainer = includeErrorContainer;
    this.ivClose = ivClose;
    this.paginationImage = paginationImage;
    this.rvPledges = rvPledges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPledgeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand inflates with no parent and no attaching, so the root gets no layout params
    // from a parent until something else adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPledgeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pledge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPledgeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so when a lookup yields null and breaks out, id still
    // holds that view's id for the message built after the block. If several views are missing,
    // only the first one in this order is reported.
    missingId: {
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.il_symbol;
      // findChildViewById searches the root's descendants rather than the root itself. For that
      // reason the root is cast directly above instead of being looked up.
      View ilSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ilSymbol == null) {
        break missingId;
      }
      IncludePledgeTopViewBinding binding_ilSymbol = IncludePledgeTopViewBinding.bind(ilSymbol);

      id = R.id.include_error_container;
      View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainer == null) {
        break missingId;
      }
      // This is a second include, bound the same way as il_symbol. It is found by the include
      // tag's id and passed to its own binding's bind.
      ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pagination_image;
      AppCompatImageView paginationImage = ViewBindings.findChildViewById(rootView, id);
      if (paginationImage == null) {
        break missingId;
      }

      id = R.id.rv_pledges;
      RecyclerView rvPledges = ViewBindings.findChildViewById(rootView, id);
      if (rvPledges == null) {
        break missingId;
      }

      return new FragmentPledgeHistoryBinding((ConstraintLayout) rootView, bottomSheet,
          binding_ilSymbol, binding_includeErrorContainer, ivClose, paginationImage, rvPledges);
    }
    // getResourceName turns the int id back into its package:type/entry name, so a layout without
    // the close image gives a message ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

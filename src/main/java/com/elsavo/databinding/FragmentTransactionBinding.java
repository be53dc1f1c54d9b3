/*
 * Holds the views of the transaction fragment layout: a FrameLayout root and the nested
 * tab-and-pager binding found under it. inflate builds the tree and hands it to bind, which looks
 * up the required child and throws with the child's resource name when it is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentTransactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewTablayoutWithViewpagerBinding vpTransaction;

  private FragmentTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull ViewTablayoutWithViewpagerBinding vpTransaction) {
    this.rootView = rootView;
    this.vpTransaction = vpTransaction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because inflating with attach true returns
    // the parent rather than the new root. The root is added to the parent separately.
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, so reaching the code after it means the
    // view was not found.
    missingId: {
      id = R.id.vp_transaction;
      View vpTransaction = ViewBindings.findChildViewById(rootView, id);
      if (vpTransaction == null) {
        break missingId;
      }
      ViewTablayoutWithViewpagerBinding binding_vpTransaction = ViewTablayoutWithViewpagerBinding.bind(vpTransaction);

      return new FragmentTransactionBinding((FrameLayout) rootView, binding_vpTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

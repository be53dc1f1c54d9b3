/*
 * Binds the fixed-deposit screen layout to a holder that exposes its empty-state text and deposit
 * list under a LinearLayout root. inflate creates the tree, and bind checks both children by id in
 * order, throwing with the resource name of the first one missing.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentFixedDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view for the empty state; the holder sets no visibility on it or on the list, it only
   * exposes them.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView rvFdView;

  private FragmentFixedDepositBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull RecyclerView rvFdView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.rvFdView = rvFdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixedDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation with addView, so passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_fixed_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixedDepositBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked before the list, so if both views are absent empty_text is the one named in the
      // exception.
      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
      if (emptyText == null) {
        id = R.id.empty_text;
        break missingId;
      }

      RecyclerView rvFdView = ViewBindings.findChildViewById(rootView, R.id.rv_fd_view);
      if (rvFdView == null) {
        id = R.id.rv_fd_view;
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException.
      return new FragmentFixedDepositBinding((LinearLayout) rootView, emptyText, rvFdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

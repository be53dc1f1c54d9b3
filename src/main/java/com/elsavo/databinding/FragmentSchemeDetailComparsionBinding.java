/*
 * Binds R.layout.fragment_scheme_detail_comparsion to its single RecyclerView field. inflate
 * builds the tree and optionally adds it to the parent, and bind finds rv_scheme_comparsion among
 * the root's descendants, then casts the root to ConstraintLayout and stores both.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentSchemeDetailComparsionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSchemeComparsion;

  private FragmentSchemeDetailComparsionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSchemeComparsion) {
    this.rootView = rootView;
    this.rvSchemeComparsion = rvSchemeComparsion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchemeDetailComparsionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so inflate returns the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_scheme_detail_comparsion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchemeDetailComparsionBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // With one lookup, a break here always means rv_scheme_comparsion was missing, and that name
    // goes into the exception below.
    missingId: {
      id = R.id.rv_scheme_comparsion;
      RecyclerView rvSchemeComparsion = ViewBindings.findChildViewById(rootView, id);
      if (rvSchemeComparsion == null) {
        break missingId;
      }

      return new FragmentSchemeDetailComparsionBinding((ConstraintLayout) rootView,
          rvSchemeComparsion);
    }
    // Reached only through the break above, so id still holds R.id.rv_scheme_comparsion when it is
    // resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

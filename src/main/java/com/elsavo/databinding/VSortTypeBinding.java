/*
 * Binds the sort type layout's text view and checkbox into one object whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind, which requires both children
 * and throws, naming the first one that is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class VSortTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sort;

  @NonNull
  public final AppCompatCheckBox zeroHolding;

  private VSortTypeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView sort,
      @NonNull AppCompatCheckBox zeroHolding) {
    this.rootView = rootView;
    this.sort = sort;
    this.zeroHolding = zeroHolding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSortTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The root is added by hand afterwards when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.v_sort_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSortTypeBinding bind(@NonNull View rootView) {
    int id;
    // sort is checked before zero_holding, so if both are absent the error names sort.
    missingId: {
      id = R.id.sort;
      AppCompatTextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.zero_holding;
      AppCompatCheckBox zeroHolding = ViewBindings.findChildViewById(rootView, id);
      if (zeroHolding == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if the layout's top-level view is
      // of another type.
      return new VSortTypeBinding((ConstraintLayout) rootView, sort, zeroHolding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

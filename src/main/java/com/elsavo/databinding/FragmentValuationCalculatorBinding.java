/*
 * Binds the fragment_valuation_calculator layout, whose only required child is an included
 * calculator section exposed through its own binding. inflate creates the tree and passes its root
 * to bind, which either wraps the root or throws, naming the missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentValuationCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeFeaturesCalculatorViewBinding includeViewValuationCalculator;

  private FragmentValuationCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeFeaturesCalculatorViewBinding includeViewValuationCalculator) {
    this.rootView = rootView;
    this.includeViewValuationCalculator = includeViewValuationCalculator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValuationCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_valuation_calculator, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, because addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValuationCalculatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_view_valuation_calculator;
      View includeViewValuationCalculator = ViewBindings.findChildViewById(rootView, id);
      if (includeViewValuationCalculator == null) {
        break missingId;
      }
      // Only the include's binding is kept, not the raw view. The include's bind can itself throw
      // if that layout lacks its own required children.
      IncludeFeaturesCalculatorViewBinding binding_includeViewValuationCalculator = IncludeFeaturesCalculatorViewBinding.bind(includeViewValuationCalculator);

      // This cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentValuationCalculatorBinding((ConstraintLayout) rootView, binding_includeViewValuationCalculator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

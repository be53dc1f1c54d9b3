/*
 * Binds the fno chain screen: a RecyclerView plus two included blocks, each wrapped in its own
 * nested binding. bind finds each included view by id and wraps it at once with that block's bind
 * method, then finds the list. The first absent id stops the lookups and is reported by resource
 * name in a NullPointerException. inflate builds the tree and goes through the same bind.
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

public final class FragmentFnoChainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a nested binding rather than a raw view, so callers reach the included layout's
   * children through its own fields.
   */
  @NonNull
  public final IncludeViewFnoChainFeatureLabelsBinding includeViewFnoContractLabel;

  @NonNull
  public final IncludeFeaturesCalculatorViewBinding includeViewValuationCalculator;

  @NonNull
  public final RecyclerView rvFnoChain;

  private FragmentFnoChainBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeViewFnoChainFeatureLabelsBinding includeViewFnoContractLabel,
      @NonNull IncludeFeaturesCalculatorViewBinding includeViewValuationCalculator,
      @NonNull RecyclerView rvFnoChain) {
    this.rootView = rootView;
    this.includeViewFnoContractLabel = includeViewFnoContractLabel;
    this.includeViewValuationCalculator = includeViewValuationCalculator;
    this.rvFnoChain = rvFnoChain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFnoChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation with addView, so passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_fno_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFnoChainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      View includeViewFnoContractLabel = ViewBindings.findChildViewById(rootView, R.id.include_view_fno_contract_label);
      if (includeViewFnoContractLabel == null) {
        id = R.id.include_view_fno_contract_label;
        break missingId;
      }
      // The label block is wrapped right after its null check, before the calculator block is
      // looked up, so the nested bind never receives null.
      IncludeViewFnoChainFeatureLabelsBinding binding_includeViewFnoContractLabel = IncludeViewFnoChainFeatureLabelsBinding.bind(includeViewFnoContractLabel);

      View includeViewValuationCalculator = ViewBindings.findChildViewById(rootView, R.id.include_view_valuation_calculator);
      if (includeViewValuationCalculator == null) {
        id = R.id.include_view_valuation_calculator;
        break missingId;
      }
      IncludeFeaturesCalculatorViewBinding binding_includeViewValuationCalculator = IncludeFeaturesCalculatorViewBinding.bind(includeViewValuationCalculator);

      // Looked up last; if it is absent, the two nested bindings built above are dropped and only
      // rv_fno_chain is reported.
      RecyclerView rvFnoChain = ViewBindings.findChildViewById(rootView, R.id.rv_fno_chain);
      if (rvFnoChain == null) {
        id = R.id.rv_fno_chain;
        break missingId;
      }

      return new FragmentFnoChainBinding((ConstraintLayout) rootView,
          binding_includeViewFnoContractLabel, binding_includeViewValuationCalculator, rvFnoChain);
    }
    // id is set here because each break is preceded by an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

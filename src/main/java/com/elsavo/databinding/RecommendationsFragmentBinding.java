/*
 * Gives typed access to a layout rooted at a ConstraintLayout that holds an included section, a
 * filter view, a RecyclerView and a text label. inflate creates the layout from its resource and
 * passes it to bind. bind looks up each child by ID in order, wraps the included section in a
 * ViewErrorDetailBinding and throws NullPointerException naming the first absent ID. The private
 * constructor only stores the results.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.portfolio.HorizontalFilterView;

public final class RecommendationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included section's root rather than the bare view.
   */
  @NonNull
  public final ViewErrorDetailBinding includeErrorContainer;

  @NonNull
  public final HorizontalFilterView llFilterView;

  @NonNull
  public final RecyclerView rvRecommendation;

  @NonNull
  public final TextView tvMarketRiskLabel;

  private RecommendationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewErrorDetailBinding includeErrorContainer,
      @NonNull HorizontalFilterView llFilterView, @NonNull RecyclerView rvRecommendation,
      @NonNull TextView tvMarketRiskLabel) {
    this.rootView = rootView;
    this.includeErrorContainer = includeErrorContainer;
    this.llFilterView = llFilterView;
    this.rvRecommendation = rvRecommendation;
    this.tvMarketRiskLabel = tvMarketRiskLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent before bind runs, so if bind then throws, the view stays
    // attached; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recommendations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_error_container;
      // The include is found by its include ID as a plain View, then passed to
      // ViewErrorDetailBinding.bind as that binding's root.
      View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainer == null) {
        break missingId;
      }
      // Built only after the null check, and before the later lookups, so the nested binding is
      // created even when a later view turns out absent and bind throws.
      ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

      id = R.id.ll_filter_view;
      // The assigned type must match: a view under ll_filter_view that is not a
      // HorizontalFilterView throws ClassCastException here.
      HorizontalFilterView llFilterView = ViewBindings.findChildViewById(rootView, id);
      if (llFilterView == null) {
        break missingId;
      }

      id = R.id.rv_recommendation;
      RecyclerView rvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_market_risk_label;
      TextView tvMarketRiskLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketRiskLabel == null) {
        break missingId;
      }

      return new RecommendationsFragmentBinding((ConstraintLayout) rootView,
          binding_includeErrorContainer, llFilterView, rvRecommendation, tvMarketRiskLabel);
    }
    // For example, with rv_recommendation absent, the message names id/rv_recommendation and
    // tv_market_risk_label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

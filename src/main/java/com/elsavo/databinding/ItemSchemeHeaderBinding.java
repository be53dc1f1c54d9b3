package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Binds item_scheme_header, including the nested RecyclerView; its adapter and layout manager are
 * left to the caller.
 */
public final class ItemSchemeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSchemeLogo;

  @NonNull
  public final RecyclerView rvPortfolioRecyclerView;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  private ItemSchemeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSchemeLogo,
      @NonNull RecyclerView rvPortfolioRecyclerView, @NonNull AppCompatTextView tvSchemeName) {
    this.rootView = rootView;
    this.ivSchemeLogo = ivSchemeLogo;
    this.rvPortfolioRecyclerView = rvPortfolioRecyclerView;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied, and the row is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchemeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is this row; attaching to parent happens
    // separately below.
    View root = inflater.inflate(R.layout.item_scheme_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_scheme_logo;
      AppCompatImageView ivSchemeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeLogo == null) {
        break missingId;
      }

      id = R.id.rv_portfolio_recycler_view;
      // The lookup result takes its type from the variable, so a view of another class under this
      // id throws ClassCastException.
      RecyclerView rvPortfolioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      return new ItemSchemeHeaderBinding((ConstraintLayout) rootView, ivSchemeLogo,
          rvPortfolioRecyclerView, tvSchemeName);
    }
    // Reached only by break; id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

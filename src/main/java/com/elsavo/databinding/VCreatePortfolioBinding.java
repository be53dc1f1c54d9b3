/*
 * Wraps a layout with an image and a text under a ConstraintLayout root in an object with typed
 * fields. inflate creates the tree from the layout resource and passes it to bind. bind finds the
 * image and then the text by id, and either builds the binding or throws NullPointerException
 * naming the first absent id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class VCreatePortfolioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPortfolio;

  @NonNull
  public final AppCompatTextView tvCreatePortfolio;

  private VCreatePortfolioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPortfolio, @NonNull AppCompatTextView tvCreatePortfolio) {
    this.rootView = rootView;
    this.ivPortfolio = ivPortfolio;
    this.tvCreatePortfolio = tvCreatePortfolio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCreatePortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater only borrows parent's layout params; the explicit
    // addView adds the view exactly once when asked, and fails with NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.v_create_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCreatePortfolioBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_portfolio;
      AppCompatImageView ivPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (ivPortfolio == null) {
        break missingId;
      }

      id = R.id.tv_create_portfolio;
      AppCompatTextView tvCreatePortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePortfolio == null) {
        break missingId;
      }

      // Runs only after both children are found; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new VCreatePortfolioBinding((ConstraintLayout) rootView, ivPortfolio,
          tvCreatePortfolio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

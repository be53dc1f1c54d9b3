/*
 * Binds the fragment_portfolio layout, whose FrameLayout root contains one include, and exposes
 * that include as a nested tab-and-pager binding. inflate passes the new tree to bind. bind either
 * returns an instance or throws a NullPointerException naming vp_portfolio.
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

public final class FragmentPortfolioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewTablayoutWithViewpagerBinding vpPortfolio;

  private FragmentPortfolioBinding(@NonNull FrameLayout rootView,
      @NonNull ViewTablayoutWithViewpagerBinding vpPortfolio) {
    this.rootView = rootView;
    this.vpPortfolio = vpPortfolio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioBinding bind(@NonNull View rootView) {
    int id;
    // The root's type is checked only by the cast in the constructor call, so a missing
    // vp_portfolio is reported before a wrong root type would be.
    missingId: {
      id = R.id.vp_portfolio;
      View vpPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (vpPortfolio == null) {
        break missingId;
      }
      // The include's root view is wrapped by its own binding, and the field exposes that binding
      // rather than the view.
      ViewTablayoutWithViewpagerBinding binding_vpPortfolio = ViewTablayoutWithViewpagerBinding.bind(vpPortfolio);

      return new FragmentPortfolioBinding((FrameLayout) rootView, binding_vpPortfolio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

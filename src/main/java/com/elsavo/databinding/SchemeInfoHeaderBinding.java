/*
 * Holds typed references to a LinearLayout-rooted layout that contains a ConstraintLayout, a
 * nested RecyclerView and two text views. It is built either by inflate, which creates
 * R.layout.scheme_info_header and then binds it, or by bind on a view that already exists. Both
 * paths end in the same ordered lookup, which reports the first missing id through a
 * NullPointerException.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class SchemeInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvSchemeInfoChild;

  @NonNull
  public final AppCompatTextView tvStickyPortfolioHeader;

  @NonNull
  public final AppCompatTextView tvTotalScheme;

  private SchemeInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvSchemeInfoChild,
      @NonNull AppCompatTextView tvStickyPortfolioHeader,
      @NonNull AppCompatTextView tvTotalScheme) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvSchemeInfoChild = rvSchemeInfoChild;
    this.tvStickyPortfolioHeader = tvStickyPortfolioHeader;
    this.tvTotalScheme = tvTotalScheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attach set to false and added afterwards, so parent only
   * supplies layout parameters unless attachToParent is true. attachToParent may be true only when
   * parent is non-null, because addView is then called on it.
   */
  @NonNull
  public static SchemeInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheme_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four lookups run in a fixed order, with id set before each. When clRoot, rv_scheme_info_child
   * and tvStickyPortfolioHeader are found but tvTotalScheme is not, id is left at
   * R.id.tvTotalScheme and that name is reported.
   */
  @NonNull
  public static SchemeInfoHeaderBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to report its id.
    int id;
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.rv_scheme_info_child;
      RecyclerView rvSchemeInfoChild = ViewBindings.findChildViewById(rootView, id);
      if (rvSchemeInfoChild == null) {
        break missingId;
      }

      id = R.id.tvStickyPortfolioHeader;
      AppCompatTextView tvStickyPortfolioHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyPortfolioHeader == null) {
        break missingId;
      }

      id = R.id.tvTotalScheme;
      AppCompatTextView tvTotalScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScheme == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a root of any other type throws ClassCastException
      // here.
      return new SchemeInfoHeaderBinding((LinearLayout) rootView, clRoot, rvSchemeInfoChild,
          tvStickyPortfolioHeader, tvTotalScheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

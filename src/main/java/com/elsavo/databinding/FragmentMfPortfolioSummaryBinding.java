/*
 * Gives typed access to the portfolio summary views for a root that the caller has already
 * inflated, since only bind is offered here. bind looks up six required children in a fixed order,
 * including a SwipeRefreshLayout, a RecyclerView and two status images, and stores them with the
 * root in an immutable instance. The first id that cannot be found stops the lookups and is
 * reported in a NullPointerException.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMfPortfolioSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mfStartSip;

  @NonNull
  public final RecyclerView rvPortfolioList;

  @NonNull
  public final AppCompatImageView statusImage;

  /**
   * A second, separate image view with its own id status_image1; it is not an alias of
   * statusImage.
   */
  @NonNull
  public final AppCompatImageView statusImage1;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewTransparent;

  private FragmentMfPortfolioSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mfStartSip, @NonNull RecyclerView rvPortfolioList,
      @NonNull AppCompatImageView statusImage, @NonNull AppCompatImageView statusImage1,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.mfStartSip = mfStartSip;
    this.rvPortfolioList = rvPortfolioList;
    this.statusImage = statusImage;
    this.statusImage1 = statusImage1;
    this.swipeContainer = swipeContainer;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfPortfolioSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and each writes id first; if status_image1 and
    // view_transparent are both absent, the message names status_image1.
    missingId: {
      id = R.id.mf_start_sip;
      AppCompatTextView mfStartSip = ViewBindings.findChildViewById(rootView, id);
      if (mfStartSip == null) {
        break missingId;
      }

      id = R.id.rvPortfolio_list;
      RecyclerView rvPortfolioList = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolioList == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_image1;
      AppCompatImageView statusImage1 = ViewBindings.findChildViewById(rootView, id);
      if (statusImage1 == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentMfPortfolioSummaryBinding((ConstraintLayout) rootView, mfStartSip,
          rvPortfolioList, statusImage, statusImage1, swipeContainer, viewTransparent);
    }
    // getResourceName gives the package-qualified name, so the message points at the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

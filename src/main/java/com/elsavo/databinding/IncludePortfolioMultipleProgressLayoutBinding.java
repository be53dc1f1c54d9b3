/*
 * Binds a card layout that holds an FIMultipleProgressBar, a RecyclerView and a TextView. inflate
 * builds the layout from include_portfolio_multiple_progress_layout and passes the result to bind.
 * bind resolves the three children by id and reuses the root card itself as mfCardExpand. Any
 * absent child makes bind throw with that child's resource name.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.mutualfund.utils.fimultipleprogressbar.FIMultipleProgressBar;

public final class IncludePortfolioMultipleProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FIMultipleProgressBar fiMultipleProgressBar;

  /**
   * Same object as rootView: bind assigns the root card here instead of looking up an id.
   */
  @NonNull
  public final CardView mfCardExpand;

  @NonNull
  public final RecyclerView multipleProgressBar;

  @NonNull
  public final TextView tvMonthlySip;

  private IncludePortfolioMultipleProgressLayoutBinding(@NonNull CardView rootView,
      @NonNull FIMultipleProgressBar fiMultipleProgressBar, @NonNull CardView mfCardExpand,
      @NonNull RecyclerView multipleProgressBar, @NonNull TextView tvMonthlySip) {
    this.rootView = rootView;
    this.fiMultipleProgressBar = fiMultipleProgressBar;
    this.mfCardExpand = mfCardExpand;
    this.multipleProgressBar = multipleProgressBar;
    this.tvMonthlySip = tvMonthlySip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePortfolioMultipleProgressLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the card rather than parent; the addView
    // call below attaches it when asked.
    View root = inflater.inflate(R.layout.include_portfolio_multiple_progress_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePortfolioMultipleProgressLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fi_multiple_progress_bar;
      FIMultipleProgressBar fiMultipleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fiMultipleProgressBar == null) {
        break missingId;
      }

      // This cast sits between lookups: a missing fi_multiple_progress_bar is reported before a
      // non-CardView root fails with ClassCastException, while a missing multiple_progress_bar or
      // tv_monthly_sip is reported only after the cast succeeds.
      CardView mfCardExpand = (CardView) rootView;

      id = R.id.multiple_progress_bar;
      RecyclerView multipleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (multipleProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_monthly_sip;
      TextView tvMonthlySip = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlySip == null) {
        break missingId;
      }

      return new IncludePortfolioMultipleProgressLayoutBinding((CardView) rootView,
          fiMultipleProgressBar, mfCardExpand, multipleProgressBar, tvMonthlySip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

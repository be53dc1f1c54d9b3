/*
 * Builds a holder for the views of the fragment_portfolio_view_pager_item layout, either by
 * inflating that layout or by wrapping a tree that is already inflated. inflate creates the root
 * and hands it to bind. bind resolves ten child ids in a fixed order, wraps three included
 * sub-layouts in their own binding classes, and only then calls the private constructor. Every
 * field is final and set once, so callers read views directly instead of repeating lookups. A tree
 * that lacks any of these ids never yields an instance, because bind throws instead.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.portfolio.HorizontalFilterView;

public final class FragmentPortfolioViewPagerItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the View
   * that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalFilterView horizontalFilterViewTabs;

  /**
   * This field and the two nested bindings below wrap included sub-layouts, and their inner views
   * are reached through them rather than through this class.
   */
  @NonNull
  public final IncludePoaAuthorisationItemBinding ilAuthorization;

  @NonNull
  public final IncludeDownloadCsvItemBinding ilDownloadCsv;

  @NonNull
  public final AppCompatImageView ilDownloadOption;

  @NonNull
  public final ViewErrorDetailBinding includeErrorContainer;

  @NonNull
  public final AppCompatImageView ivExit;

  /**
   * Points at the same ConstraintLayout object as rootView, because bind fills it by casting the
   * root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RecyclerView rvPortfolio;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvExit;

  /**
   * Only bind calls this, after every lookup has succeeded; several parameters share a type, so a
   * reordered argument would still compile.
   */
  private FragmentPortfolioViewPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalFilterView horizontalFilterViewTabs,
      @NonNull IncludePoaAuthorisationItemBinding ilAuthorization,
      @NonNull IncludeDownloadCsvItemBinding ilDownloadCsv,
      @NonNull AppCompatImageView ilDownloadOption,
      @NonNull ViewErrorDetailBinding includeErrorContainer, @NonNull AppCompatImageView ivExit,
      @NonNull ConstraintLayout parentView, @NonNull RelativeLayout rlLayout,
      @NonNull RecyclerView rvPortfolio, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvExit) {
    this.rootView = rootView;
    this.horizontalFilterViewTabs = horizontalFilterViewTabs;
    this.ilAuthorization = ilAuthorization;
    this.ilDownloadCsv = ilDownloadCsv;
    this.ilDownloadOption = ilDownloadOption;
    this.includeErrorContainer = includeErrorContainer;
    this.ivExit = ivExit;
    this.parentView = parentView;
    this.rlLayout = rlLayout;
    this.rvPortfolio = rvPortfolio;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioViewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from it
    // without attaching; addView then does any attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_portfolio_view_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioViewPagerItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // which is what the error path reports.
    missingId: {
      id = R.id.horizontal_filter_view_tabs;
      // findChildViewById searches only the root's descendants, never the root itself, which is
      // why parentView is taken by a cast further down.
      HorizontalFilterView horizontalFilterViewTabs = ViewBindings.findChildViewById(rootView, id);
      if (horizontalFilterViewTabs == null) {
        break missingId;
      }

      id = R.id.il_authorization;
      View ilAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (ilAuthorization == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as it is found, before the later lookups run; if a
      // later id is missing, this nested binding is discarded.
      IncludePoaAuthorisationItemBinding binding_ilAuthorization = IncludePoaAuthorisationItemBinding.bind(ilAuthorization);

      id = R.id.il_download_csv;
      View ilDownloadCsv = ViewBindings.findChildViewById(rootView, id);
      if (ilDownloadCsv == null) {
        break missingId;
      }
      IncludeDownloadCsvItemBinding binding_ilDownloadCsv = IncludeDownloadCsvItemBinding.bind(ilDownloadCsv);

      id = R.id.il_download_option;
      AppCompatImageView ilDownloadOption = ViewBindings.findChildViewById(rootView, id);
      if (ilDownloadOption == null) {
        break missingId;
      }

      id = R.id.include_error_container;
      View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainer == null) {
        break missingId;
      }
      ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

      id = R.id.iv_exit;
      AppCompatImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here and does not update id, so the missing-view message is not produced.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rv_portfolio;
      RecyclerView rvPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (rvPortfolio == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      return new FragmentPortfolioViewPagerItemBinding((ConstraintLayout) rootView,
          horizontalFilterViewTabs, binding_ilAuthorization, binding_ilDownloadCsv,
          ilDownloadOption, binding_includeErrorContainer, ivExit, parentView, rlLayout,
          rvPortfolio, swipeRefreshLayout, tvExit);
    }
    // getResourceName turns the int id into its package:type/entry name; a missing rv_portfolio,
    // for example, gives a message ending in id/rv_portfolio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_search_layout layout to typed final fields, so callers reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or from bind on a tree that is already inflated. bind resolves every id,
 * stops at the first absent one, and passes the results to the private constructor. Once built, an
 * instance does not change.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included error layout rather than a plain View, so that
   * layout's children are reached through the nested binding's own fields.
   */
  @NonNull
  public final ViewErrorDetailBinding includeErrorContainer;

  @NonNull
  public final IncludeSearchFilterViewBinding llFilterView;

  @NonNull
  public final LinearLayout llFilterView1;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView rvEqSearch;

  @NonNull
  public final TextView tvBse;

  @NonNull
  public final TextView tvCds;

  @NonNull
  public final TextView tvNfo;

  @NonNull
  public final TextView tvNse;

  private FragmentSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewErrorDetailBinding includeErrorContainer,
      @NonNull IncludeSearchFilterViewBinding llFilterView, @NonNull LinearLayout llFilterView1,
      @NonNull ConstraintLayout parentView, @NonNull RecyclerView rvEqSearch,
      @NonNull TextView tvBse, @NonNull TextView tvCds, @NonNull TextView tvNfo,
      @NonNull TextView tvNse) {
    this.rootView = rootView;
    this.includeErrorContainer = includeErrorContainer;
    this.llFilterView = llFilterView;
    this.llFilterView1 = llFilterView1;
    this.parentView = parentView;
    this.rvEqSearch = rvEqSearch;
    this.tvBse = tvBse;
    this.tvCds = tvCds;
    this.tvNfo = tvNfo;
    this.tvNse = tvNse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and the view
    // is added by hand afterward. That requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labelled block sends every failed lookup to one error path. id is reassigned before each
    // lookup, so on break it holds the id that failed.
    missingId: {
      id = R.id.include_error_container;
      View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainer == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a view inside the included layout
      // is missing, and then the later ids here are never checked.
      ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

      id = R.id.ll_filter_view;
      View llFilterView = ViewBindings.findChildViewById(rootView, id);
      if (llFilterView == null) {
        break missingId;
      }
      IncludeSearchFilterViewBinding binding_llFilterView = IncludeSearchFilterViewBinding.bind(llFilterView);

      id = R.id.ll_filter_view1;
      LinearLayout llFilterView1 = ViewBindings.findChildViewById(rootView, id);
      if (llFilterView1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // before the remaining lookups.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.rv_eq_search;
      RecyclerView rvEqSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvEqSearch == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are absent the error names the
      // earliest. With tv_cds and tv_nse both gone, id ends as tv_cds.
      id = R.id.tv_bse;
      TextView tvBse = ViewBindings.findChildViewById(rootView, id);
      if (tvBse == null) {
        break missingId;
      }

      id = R.id.tv_cds;
      TextView tvCds = ViewBindings.findChildViewById(rootView, id);
      if (tvCds == null) {
        break missingId;
      }

      id = R.id.tv_nfo;
      TextView tvNfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNfo == null) {
        break missingId;
      }

      id = R.id.tv_nse;
      TextView tvNse = ViewBindings.findChildViewById(rootView, id);
      if (tvNse == null) {
        break missingId;
      }

      return new FragmentSearchLayoutBinding((ConstraintLayout) rootView, binding_includeErrorContainer,
          binding_llFilterView, llFilterView1, parentView, rvEqSearch, tvBse, tvCds, tvNfo, tvNse);
    }
    // Reached only through break. getResourceName turns the int id into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_mtf_stocks layout, whose root is a CoordinatorLayout, to typed fields: an
 * included error-detail sub-layout, a list, a search box, a sort label and a toolbar. inflate
 * creates the tree and delegates to bind. bind resolves each child by ID in order and throws at
 * the first one that is missing, so a returned binding never holds a null field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentMtfStocksBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds the binding object of an included layout. Its children come from a nested bind call
     * rather than from this class.
     */
    @NonNull
    public final ViewErrorDetailBinding includeErrorContainer;

    @NonNull
    public final RecyclerView mtfRecyclerview;

    @NonNull
    public final SearchView mtfSearch;

    @NonNull
    public final AppCompatTextView mtfSort;

    @NonNull
    public final Toolbar toolbar;

    private FragmentMtfStocksBinding(@NonNull CoordinatorLayout rootView,
        @NonNull ViewErrorDetailBinding includeErrorContainer,
        @NonNull RecyclerView mtfRecyclerview, @NonNull SearchView mtfSearch,
        @NonNull AppCompatTextView mtfSort, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.includeErrorContainer = includeErrorContainer;
      this.mtfRecyclerview = mtfRecyclerview;
      this.mtfSearch = mtfSearch;
      this.mtfSort = mtfSort;
      this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is attached with a
     * direct addView call after inflation.
     */
    @NonNull
    public static FragmentMtfStocksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_mtf_stocks, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentMtfStocksBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.include_error_container;
        View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
        if (includeErrorContainer == null) {
          break missingId;
        }
        // The nested bind runs only after the included view is found. Any child missing inside it
        // throws from that call, before the remaining lookups here run.
        ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

        id = R.id.mtf_recyclerview;
        RecyclerView mtfRecyclerview = ViewBindings.findChildViewById(rootView, id);
        if (mtfRecyclerview == null) {
          break missingId;
        }

        id = R.id.mtf_search;
        SearchView mtfSearch = ViewBindings.findChildViewById(rootView, id);
        if (mtfSearch == null) {
          break missingId;
        }

        id = R.id.mtf_sort;
        AppCompatTextView mtfSort = ViewBindings.findChildViewById(rootView, id);
        if (mtfSort == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // The root cast happens last, after all children are resolved, so a non-CoordinatorLayout
        // root raises ClassCastException here.
        return new FragmentMtfStocksBinding((CoordinatorLayout) rootView,
            binding_includeErrorContainer, mtfRecyclerview, mtfSearch, mtfSort, toolbar);
      }
      // Reached only via break, with id still holding the ID whose lookup returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

/*
 * Binds the fragment_watch_list_tab layout, which holds an included error section, a separator
 * view, a TabLayout and a ViewPager2. inflate creates the tree without attaching it and hands the
 * root to bind. bind looks up the four required ids in order. It either returns a binding with all
 * four set or throws, naming the first one that is absent.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fiadvisor.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentWatchListTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewErrorDetailBinding includeErrorContainer;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final TabLayout viewTabLayout;

  @NonNull
  public final ViewPager2 viewViewPager;

  private FragmentWatchListTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewErrorDetailBinding includeErrorContainer, @NonNull View viewSeparator,
      @NonNull TabLayout viewTabLayout, @NonNull ViewPager2 viewViewPager) {
    this.rootView = rootView;
    this.includeErrorContainer = includeErrorContainer;
    this.viewSeparator = viewSeparator;
    this.viewTabLayout = viewTabLayout;
    this.viewViewPager = viewViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own root, which is what bind
    // needs. Attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_watch_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchListTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_error_container;
      View includeErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainer == null) {
        break missingId;
      }
      // The included section is exposed through its own binding. That bind can throw for the
      // include's missing children before the later ids are checked.
      ViewErrorDetailBinding binding_includeErrorContainer = ViewErrorDetailBinding.bind(includeErrorContainer);

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_tab_layout;
      TabLayout viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      id = R.id.view_view_pager;
      ViewPager2 viewViewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentWatchListTabBinding((ConstraintLayout) rootView,
          binding_includeErrorContainer, viewSeparator, viewTabLayout, viewViewPager);
    }
    // id holds the last id tried, which is the one that failed, and it is turned into its
    // package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

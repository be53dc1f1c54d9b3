/*
 * Binds the views of the activity_equity layout, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the layout and passes its root to bind. bind finds each required child by
 * ID in a fixed order and throws, naming the first one missing. One child is an included layout,
 * which bind finds as a plain view and wraps in ViewErrorDetailBinding. The root itself also fills
 * equityParent, so that field needs no lookup.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.utils.SimpleSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityEquityBinding implements ViewBinding {
  /**
   * The same object as equityParent; both are the view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout equityParent;

  @NonNull
  public final FrameLayout includeErrorContainerMain;

  /**
   * A nested binding over the included error detail layout; views inside it are reached through
   * this field.
   */
  @NonNull
  public final ViewErrorDetailBinding includeViewFullScreen;

  @NonNull
  public final BottomNavigationView llBottomBar;

  @NonNull
  public final MaterialToolbar llToolbar;

  @NonNull
  public final FragmentContainerView navEqFragment;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ActivityEquityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout equityParent, @NonNull FrameLayout includeErrorContainerMain,
      @NonNull ViewErrorDetailBinding includeViewFullScreen,
      @NonNull BottomNavigationView llBottomBar, @NonNull MaterialToolbar llToolbar,
      @NonNull FragmentContainerView navEqFragment, @NonNull SimpleSearchView searchView,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.equityParent = equityParent;
    this.includeErrorContainerMain = includeErrorContainerMain;
    this.includeViewFullScreen = includeViewFullScreen;
    this.llBottomBar = llBottomBar;
    this.llToolbar = llToolbar;
    this.navEqFragment = navEqFragment;
    this.searchView = searchView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is left unattached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters be generated, while attachToRoot false
    // leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_equity, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // id holds the ID being looked up, so after a break it names the missing view. The return is
    // reached only when all seven lookups succeed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root fills this field directly, so no ID can be reported missing for it. The cast
      // comes after the appbar lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout equityParent = (ConstraintLayout) rootView;

      id = R.id.include_error_container_main;
      FrameLayout includeErrorContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainerMain == null) {
        break missingId;
      }

      id = R.id.include_view_full_screen;
      // The included layout's root is found as a plain View and is handed to the nested bind only
      // after this null check.
      View includeViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (includeViewFullScreen == null) {
        break missingId;
      }
      ViewErrorDetailBinding binding_includeViewFullScreen = ViewErrorDetailBinding.bind(includeViewFullScreen);

      id = R.id.ll_bottom_bar;
      BottomNavigationView llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      MaterialToolbar llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.nav_eq_fragment;
      FragmentContainerView navEqFragment = ViewBindings.findChildViewById(rootView, id);
      if (navEqFragment == null) {
        break missingId;
      }

      id = R.id.searchView;
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as equityParent.
      return new ActivityEquityBinding((ConstraintLayout) rootView, appbar, equityParent,
          includeErrorContainerMain, binding_includeViewFullScreen, llBottomBar, llToolbar,
          navEqFragment, searchView, toolbarContainer);
    }
    // Example: if appbar and include_error_container_main exist but include_view_full_screen does
    // not, id is R.id.include_view_full_screen. The message then ends with its full name, in the
    // form package:id/include_view_full_screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

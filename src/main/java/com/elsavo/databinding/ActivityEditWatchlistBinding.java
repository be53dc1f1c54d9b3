/*
 * Binds the views of the activity_edit_watchlist layout, whose root is a ConstraintLayout, to
 * typed fields. inflate builds the layout and passes its root to bind. bind finds each required
 * child by ID in a fixed order, stops at the first one missing and throws with that ID's name. Two
 * children are included layouts: bind finds their roots as plain views and wraps them in
 * ToolbarEditWatchlistBinding and EditwatchlistErrorDetailBinding, so those fields hold nested
 * bindings rather than views. equityParent is not looked up; it is the root view itself.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.EditWatchListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityEditWatchlistBinding implements ViewBinding {
  /**
   * The same object as equityParent; both refer to the view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final ConstraintLayout equityParent;

  /**
   * A nested binding over the included toolbar layout; the views inside that layout are reached
   * through it, not through this class.
   */
  @NonNull
  public final ToolbarEditWatchlistBinding ilToolbar;

  @NonNull
  public final FrameLayout includeErrorContainerMain;

  /**
   * A nested binding over the included error detail layout, built from the view found under
   * include_view_full_screen.
   */
  @NonNull
  public final EditwatchlistErrorDetailBinding includeViewFullScreen;

  @NonNull
  public final MaterialToolbar llToolbar;

  @NonNull
  public final RecyclerView rvWatchlist;

  @NonNull
  public final EditWatchListView searchView;

  @NonNull
  public final AppCompatCheckBox selectAll;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityEditWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatTextView btnDelete,
      @NonNull ConstraintLayout equityParent, @NonNull ToolbarEditWatchlistBinding ilToolbar,
      @NonNull FrameLayout includeErrorContainerMain,
      @NonNull EditwatchlistErrorDetailBinding includeViewFullScreen,
      @NonNull MaterialToolbar llToolbar, @NonNull RecyclerView rvWatchlist,
      @NonNull EditWatchListView searchView, @NonNull AppCompatCheckBox selectAll,
      @NonNull FrameLayout toolbarContainer, @NonNull AppCompatTextView tvSymbol) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDelete = btnDelete;
    this.equityParent = equityParent;
    this.ilToolbar = ilToolbar;
    this.includeErrorContainerMain = includeErrorContainerMain;
    this.includeViewFullScreen = includeViewFullScreen;
    this.llToolbar = llToolbar;
    this.rvWatchlist = rvWatchlist;
    this.searchView = searchView;
    this.selectAll = selectAll;
    this.toolbarContainer = toolbarContainer;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters be generated for it, while attachToRoot
    // false leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_edit_watchlist, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWatchlistBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // id tracks the ID currently being looked up, so after a break it names the missing view.
    // Reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is done and no ID can be reported missing
      // for it. The cast runs only after appbar and btn_delete were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout equityParent = (ConstraintLayout) rootView;

      id = R.id.il_toolbar;
      // The included layout's root is found as a plain View, and it is passed to the nested bind
      // only after this null check, so the nested binding never receives null.
      View ilToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ilToolbar == null) {
        break missingId;
      }
      ToolbarEditWatchlistBinding binding_ilToolbar = ToolbarEditWatchlistBinding.bind(ilToolbar);

      id = R.id.include_error_container_main;
      FrameLayout includeErrorContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorContainerMain == null) {
        break missingId;
      }

      id = R.id.include_view_full_screen;
      View includeViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (includeViewFullScreen == null) {
        break missingId;
      }
      EditwatchlistErrorDetailBinding binding_includeViewFullScreen = EditwatchlistErrorDetailBinding.bind(includeViewFullScreen);

      id = R.id.ll_toolbar;
      MaterialToolbar llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rv_watchlist;
      RecyclerView rvWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchlist == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditWatchListView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      return new ActivityEditWatchlistBinding((ConstraintLayout) rootView, appbar, btnDelete,
          equityParent, binding_ilToolbar, includeErrorContainerMain, binding_includeViewFullScreen,
          llToolbar, rvWatchlist, searchView, selectAll, toolbarContainer, tvSymbol);
    }
    // Example: if appbar and btn_delete exist but il_toolbar does not, id is R.id.il_toolbar here.
    // The message then ends with its full name, in the form package:id/il_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the exit-positions screen layout to a holder of typed view references. inflate builds the
 * view tree from the layout resource and passes it to bind. bind looks up each required child by
 * id and either returns a holder with every field set or throws, naming the first id it could not
 * find. The nested error detail block is wrapped in its own binding, so callers reach its children
 * through includeViewFullScreen.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class FragmentExitPositionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout equityParent;

  @NonNull
  public final FrameLayout includeErrorContainerMain;

  /**
   * Binding for the included error detail block, built from the child view found under
   * include_view_full_screen.
   */
  @NonNull
  public final EditwatchlistErrorDetailBinding includeViewFullScreen;

  @NonNull
  public final RecyclerView rvWatchlist;

  @NonNull
  public final AppCompatTextView tvExitPos;

  private FragmentExitPositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout equityParent, @NonNull FrameLayout includeErrorContainerMain,
      @NonNull EditwatchlistErrorDetailBinding includeViewFullScreen,
      @NonNull RecyclerView rvWatchlist, @NonNull AppCompatTextView tvExitPos) {
    this.rootView = rootView;
    this.equityParent = equityParent;
    this.includeErrorContainerMain = includeErrorContainerMain;
    this.includeViewFullScreen = includeViewFullScreen;
    this.rvWatchlist = rvWatchlist;
    this.tvExitPos = tvExitPos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root; attaching is a
    // separate step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_exit_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitPositionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // equityParent is the root view itself cast to ConstraintLayout, not a child lookup, so it
      // and getRoot() return the same object; a root of another type throws ClassCastException
      // here, before any id is recorded.
      ConstraintLayout equityParent = (ConstraintLayout) rootView;

      // id is assigned before each lookup, so after any break it still holds the id of the view
      // that was absent.
      id = R.id.include_error_container_main;
      FrameLayout includeErrorContainerMain = ViewBindings.findChildViewById(rootView, R.id.include_error_container_main);
      if (includeErrorContainerMain == null) {
        break missingId;
      }

      id = R.id.include_view_full_screen;
      View includeViewFullScreen = ViewBindings.findChildViewById(rootView, R.id.include_view_full_screen);
      if (includeViewFullScreen == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind is never handed a null
      // view.
      EditwatchlistErrorDetailBinding binding_includeViewFullScreen = EditwatchlistErrorDetailBinding.bind(includeViewFullScreen);

      id = R.id.rv_watchlist;
      RecyclerView rvWatchlist = ViewBindings.findChildViewById(rootView, R.id.rv_watchlist);
      if (rvWatchlist == null) {
        break missingId;
      }

      id = R.id.tv_exit_pos;
      AppCompatTextView tvExitPos = ViewBindings.findChildViewById(rootView, R.id.tv_exit_pos);
      if (tvExitPos == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are absent only the first one,
      // starting from include_error_container_main, is reported.
      return new FragmentExitPositionsBinding((ConstraintLayout) rootView, equityParent,
          includeErrorContainerMain, binding_includeViewFullScreen, rvWatchlist, tvExitPos);
    }
    // Reached only through a break, so id is always assigned here; getResourceName turns the int
    // id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

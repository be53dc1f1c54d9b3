/*
 * Holds typed references to the thirteen required child views of the layout_sort_watchlist layout
 * together with its ConstraintLayout root. inflate builds the view tree and hands it to bind. bind
 * finds every child by ID and builds the object only when all of them are present; otherwise it
 * throws, naming the first absent ID. The constructor is private and only bind calls it, so every
 * public field is non-null once an instance exists.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class LayoutSortWatchlistBinding implements ViewBinding {
  /**
   * This is the root of the tree passed to bind. getRoot returns it, and it is also the view whose
   * tree every child lookup searches.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView editWatchList;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView tvChange;

  /**
   * Each base text view for change, ltp and name has HL and LH companions. bind requires all three
   * of each triple, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatTextView tvChangeHL;

  @NonNull
  public final AppCompatTextView tvChangeLH;

  @NonNull
  public final AppCompatTextView tvLtp;

  @NonNull
  public final AppCompatTextView tvLtpHL;

  @NonNull
  public final AppCompatTextView tvLtpLH;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameHL;

  @NonNull
  public final AppCompatTextView tvNameLH;

  /**
   * viewLine and viewTop are typed as plain View, so a view of any class under these IDs satisfies
   * bind.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Parameter order must match the call at the end of bind. Every argument is non-null there
   * because each lookup has already succeeded.
   */
  private LayoutSortWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView editWatchList, @NonNull Guideline guideline,
      @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView tvChangeHL,
      @NonNull AppCompatTextView tvChangeLH, @NonNull AppCompatTextView tvLtp,
      @NonNull AppCompatTextView tvLtpHL, @NonNull AppCompatTextView tvLtpLH,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNameHL,
      @NonNull AppCompatTextView tvNameLH, @NonNull View viewLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.editWatchList = editWatchList;
    this.guideline = guideline;
    this.tvChange = tvChange;
    this.tvChangeHL = tvChangeHL;
    this.tvChangeLH = tvChangeLH;
    this.tvLtp = tvLtp;
    this.tvLtpHL = tvLtpHL;
    this.tvLtpLH = tvLtpLH;
    this.tvName = tvName;
    this.tvNameHL = tvNameHL;
    this.tvNameLH = tvNameLH;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout parameters, then adds the
   * view itself when attachToParent is true. In that case parent must not be null, since addView
   * is called on it. Binding happens after attaching.
   */
  @NonNull
  public static LayoutSortWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sort_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in declaration order inside the labelled block. A null result breaks out
   * early with id still holding that view's ID, so only the first absent view is reported.
   * Example: if tv_ltp is absent, editWatchList through tvChangeLH are found, id is left as
   * R.id.tv_ltp, and the exception names that resource.
   */
  @NonNull
  public static LayoutSortWatchlistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its ID in id.
    int id;
    missingId: {
      id = R.id.edit_watchList;
      AppCompatTextView editWatchList = ViewBindings.findChildViewById(rootView, id);
      if (editWatchList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_change;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_change_h_l;
      AppCompatTextView tvChangeHL = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHL == null) {
        break missingId;
      }

      id = R.id.tv_change_l_h;
      AppCompatTextView tvChangeLH = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLH == null) {
        break missingId;
      }

      id = R.id.tv_ltp;
      AppCompatTextView tvLtp = ViewBindings.findChildViewById(rootView, id);
      if (tvLtp == null) {
        break missingId;
      }

      id = R.id.tv_ltp_h_l;
      AppCompatTextView tvLtpHL = ViewBindings.findChildViewById(rootView, id);
      if (tvLtpHL == null) {
        break missingId;
      }

      id = R.id.tv_ltp_l_h;
      AppCompatTextView tvLtpLH = ViewBindings.findChildViewById(rootView, id);
      if (tvLtpLH == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_h_l;
      AppCompatTextView tvNameHL = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHL == null) {
        break missingId;
      }

      id = R.id.tv_name_l_h;
      AppCompatTextView tvNameLH = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLH == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutSortWatchlistBinding((ConstraintLayout) rootView, editWatchList, guideline,
          tvChange, tvChangeHL, tvChangeLH, tvLtp, tvLtpHL, tvLtpLH, tvName, tvNameHL, tvNameLH,
          viewLine, viewTop);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
